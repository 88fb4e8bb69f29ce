// Stand-in for the consent SDK's form: a plain dialog whose agree button records consent.
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.camera.hipstamatic.pro.R;

/**
 * Shows an alert dialog; agreeing records consent through ConsentUtil, while the later button only
 * closes it.
 */
public class ConsentDialogHelper {
    public static final ConsentDialogHelper instance = new ConsentDialogHelper();

    public void showConsentDialog(Activity activity, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.consent_message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.consent_agree, (dialog, which) -> ConsentUtil.instance.setConsentGiven(activity))
                .setNegativeButton(R.string.consent_later, null)
                .show();
    }
}
