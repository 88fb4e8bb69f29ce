// Stand-in for the ad SDK's timed ad display: no ad is ever shown.
package unnamed

import android.app.Activity

object AdDisplayHelper {
    fun start(activity: Activity) {
    }

    fun pause() {
    }
}
