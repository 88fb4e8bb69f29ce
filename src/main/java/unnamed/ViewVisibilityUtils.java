/*
 * Shows or hides views. Hiding uses GONE, so the view gives up its layout space.
 */
package unnamed;

import android.view.View;

public final class ViewVisibilityUtils {

    private ViewVisibilityUtils() {
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }
}
