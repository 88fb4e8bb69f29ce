package unnamed;

import androidx.constraintlayout.widget.ConstraintSet;

/** A set of constraints for a ConstraintLayout, taken with clone() and applied with applyTo(). */
public class ConstraintSnapshot extends ConstraintSet {
}
