/*
 * Screen sizes and layout helpers, read from the context's resources, with all sizes in physical
 * pixels.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class ScreenUtil {

    public static int dp(Context context, int dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which becomes 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Asks the whole window to lay out again. */
    public static void forceLayout(Activity activity) {
        activity.getWindow().getDecorView().requestLayout();
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
