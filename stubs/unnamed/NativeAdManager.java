// Stand-in for the share screen's native ad SDK: no ad ever loads, so nothing is shown.
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

public class NativeAdManager {
    private static final NativeAdManager INSTANCE = new NativeAdManager();

    public static NativeAdManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoaded() {
        return false;
    }

    public void load(Activity activity) {
    }

    public void showIn(FrameLayout container) {
    }

    /** The listener is never called: no ad loads. */
    public void setListener(AdLoadListener listener) {
    }

    public void destroy() {
    }
}
