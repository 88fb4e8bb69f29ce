package unnamed;

import android.app.Activity;

/**
 * Shows the dialog for a refused permission.
 */
public class PermissionDialogUtil {

    /** Shows the dialog (unless the activity is finishing) and returns it, so the caller can dismiss it. */
    public static PermissionSettingDialog showPermissionDeniedDialog(Activity activity) {
        PermissionSettingDialog dialog = new PermissionSettingDialog(activity);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
