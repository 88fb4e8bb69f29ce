/*
 * Sets the system bar colours, and the shade of the status bar icons, on an activity's window.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Colours of the system bars.
 */
public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int color) {
        // The window draws the bar backgrounds only with this flag, so without it the colour would
        // not show.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setNavigationBarColor(color);
    }

    /** Dark icons and text in the status bar, for a light bar colour. */
    public static void setDarkStatusBarFont(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // Reading the current flags and writing them back keeps the other system UI flags. Only
        // the light-status-bar bit changes.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
