// Stand-in for the home screen's native ad SDK: no ad ever loads, so nothing is shown.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLibNewManagerNew {
    private static final NativeAdLibNewManagerNew INSTANCE = new NativeAdLibNewManagerNew();

    public static NativeAdLibNewManagerNew getInstance() {
        return INSTANCE;
    }

    /** The listener is never called: no ad loads. */
    public void setAdLoadListener(NativeAdLoadListener listener) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void loadAd(Context context) {
    }

    public void showAd(FrameLayout container) {
    }
}
