// Stand-in for the view animator's stop listener (ViewAnimator library not served).
package unnamed;

/** Told when an animation set has ended. */
public interface AnimationStopListener {
    void onStop();
}
