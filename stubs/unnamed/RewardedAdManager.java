// Stand-in for the rewarded ad SDK: no ad is ever available, so no reward is granted.
package unnamed;

import android.app.Activity;

public class RewardedAdManager {
    private static final RewardedAdManager INSTANCE = new RewardedAdManager();

    public static RewardedAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
    }

    public void destroy() {
    }
}
