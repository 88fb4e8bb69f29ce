package com.pelbezo.kunicam.activity;

import android.app.AlertDialog;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.camera.hipstamatic.pro.R;

import unnamed.PurchaseManager;

/**
 * Base of the app's screens: the offer to buy everything (ads off, every item unlocked).
 */
public class AppBaseActivity extends FragmentActivity {

    /** The unlock-all offer of the home screen. */
    public void showUnlockDialog() {
        showPurchaseOffer(R.string.unlock_all_title);
    }

    /** The pro offer of the share screen: the same purchase under the pro title. */
    public void showProPage() {
        showPurchaseOffer(R.string.pro_title);
    }

    /**
     * Buy asks the billing service. When it reports the purchase, the screen is rebuilt so its
     * premium checks hide the ad and unlock controls; otherwise a toast says nothing was bought.
     */
    private void showPurchaseOffer(int titleRes) {
        new AlertDialog.Builder(this)
                .setTitle(titleRes)
                .setMessage(R.string.unlock_all_message)
                .setPositiveButton(R.string.unlock_all_buy, (dialog, which) -> {
                    if (PurchaseManager.Companion.purchase(this)) {
                        recreate();
                    } else {
                        Toast.makeText(this, R.string.purchase_unavailable, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
