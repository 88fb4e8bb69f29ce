/*
 * Converts dp to pixels with the display density, asks PackageManager whether a package is
 * installed, and returns an activity's display metrics.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

/**
 * Screen sizes and installed-app checks.
 */
public class DimenUtil {

    /** dp to whole pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        // For example 4dp at density 1.5 is 6 px, and 3dp gives 4.5, rounded to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        return activity.getResources().getDisplayMetrics();
    }
}
