package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Usage-count gate for the premium effects (colour blend, 3D, glitch): they stay locked until the
 * user has bought everything. The usage count lives in SharedPreferences "app_unlock".
 */
public final class AppUnlockHelper {
    private static final String PREFS = "app_unlock";
    private static final String KEY_USAGE_COUNT = "usage_count";

    private AppUnlockHelper() {
    }

    public static int getUsageCount(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_USAGE_COUNT, 0);
    }

    /** Tells the user that the free uses are over and the effect needs an unlock. */
    public static void showPrompt(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.unlock_prompt)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
