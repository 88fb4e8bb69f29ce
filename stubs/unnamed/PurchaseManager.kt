// Stand-in for the billing library: nothing can be bought, so every answer is unpaid.
package unnamed

import android.app.Activity
import android.content.Context

class PurchaseManager {
    companion object {
        private var paid = false

        /** For tests only: nothing in the app calls it. */
        fun setPremium(value: Boolean) {
            paid = value
        }

        fun isPremium(context: Context, refresh: Boolean): Boolean = paid

        /** Asks to buy everything; no purchase can happen, so this answers the current state. */
        fun purchase(activity: Activity): Boolean = paid
    }
}
