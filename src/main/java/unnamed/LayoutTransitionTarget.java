package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The layout whose children a TransitionHelper transition animates. */
public class LayoutTransitionTarget {
    public final ConstraintLayout sceneRoot;

    public LayoutTransitionTarget(ConstraintLayout sceneRoot) {
        this.sceneRoot = sceneRoot;
    }
}
