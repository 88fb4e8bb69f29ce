package unnamed;

import android.view.View;

/** What the colour-type and blend-type lists tell their panel. */
public interface SliderStateListener {
    void onBlendModeChanged(BlendType blendType, int position);

    void onIndexChanged(int position);

    void setCurSliderState(View view);
}
