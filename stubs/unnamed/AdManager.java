// Stand-in for the rewarded-ad unlock flow: no ad is ever available, so nothing unlocks.
package unnamed;

import android.app.Activity;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Would offer an ad that unlocks the item; there is none, so the item stays locked. */
    public void showLockDialog(Activity activity, FilterItem item) {
    }

    public void release(Activity activity) {
    }
}
