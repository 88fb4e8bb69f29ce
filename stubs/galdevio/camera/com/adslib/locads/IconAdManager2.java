// Stand-in for the second house-ad config: there is no config, so its card stays hidden.
package galdevio.camera.com.adslib.locads;

import android.widget.FrameLayout;

import galdevio.camera.com.commonlib.view.FontTextView;

public class IconAdManager2 {
    private static final IconAdManager2 INSTANCE = new IconAdManager2();

    public static IconAdManager2 instance() {
        return INSTANCE;
    }

    /** With no config there is nothing to fill in, and the card stays as the layout has it (hidden). */
    public void handleConfigViewForCardView(FrameLayout container, FontTextView textView) {
    }
}
