// Stand-in for the view animator's entry point (ViewAnimator library not served).
package unnamed;

import android.view.View;

/** Starts a fluent animation of views: Animations.animate(view).scale(1f, 0f).duration(300).start(). */
public class Animations {

    public static PropertyAnimator animate(View view) {
        return new PropertyAnimator(view);
    }
}
