package unnamed;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

public class TransitionHelper {

    /** Animates the changes made to the target's children before its next layout. */
    public static void beginDelayedTransition(LayoutTransitionTarget target, Transition transition) {
        TransitionManager.beginDelayedTransition(target.sceneRoot, transition);
    }
}
