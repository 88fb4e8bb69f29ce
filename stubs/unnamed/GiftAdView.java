// Stand-in for the gift ad overlay: no ad is ever available, so nothing shows.
package unnamed;

import android.app.Activity;

public class GiftAdView {

    public GiftAdView(Activity activity, int containerId) {
    }

    public void show() {
    }

    public boolean isShowing() {
        return false;
    }

    public void hide(boolean animated) {
    }
}
