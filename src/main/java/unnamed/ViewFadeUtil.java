/*
 * Fades views in or out from their current alpha, stopping any fade already running.
 */
package unnamed;

import android.view.View;

/** Short alpha fades that also switch visibility. */
public final class ViewFadeUtil {
    private static final long DURATION = 200;

    private ViewFadeUtil() {
    }

    public static void fadeIn(View view) {
        // Cancelling drops a pending fade-out's end action, which would otherwise hide the view
        // again.
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION).start();
    }

    public static void fadeOut(View view) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(DURATION)
                .withEndAction(() -> view.setVisibility(View.INVISIBLE)).start();
    }
}
