// Stand-in for the consent SDK: consent is what the user answered in ConsentDialogHelper's dialog, and it is never marked not required.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentUtil {
    public static final ConsentUtil instance = new ConsentUtil();

    public boolean isConsentGiven(Context context) {
        return prefs(context).getBoolean("given", false);
    }

    public boolean isConsentNotRequired(Context context) {
        return false;
    }

    public void setConsentGiven(Context context) {
        prefs(context).edit().putBoolean("given", true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }
}
