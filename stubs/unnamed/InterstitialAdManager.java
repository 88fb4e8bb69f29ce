// Stand-in for the interstitial ad SDK: no ad is ever available, so nothing is shown.
package unnamed;

import android.content.Context;

public class InterstitialAdManager {
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void setEnabled(boolean enabled) {
    }

    public void load(Context context) {
    }

    public void destroy() {
    }
}
