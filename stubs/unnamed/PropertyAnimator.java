// Stand-in for the view animator's builder (ViewAnimator library not served), built on android.animation.
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * Fluent animation of one or more views played together. scale applies to the view named last
 * (animate or andAnimate); duration, interpolator and onStop apply to the whole set.
 */
public class PropertyAnimator {
    private View view;
    private final ArrayList<Animator> animators = new ArrayList<>();
    private long duration = 300;
    private Interpolator interpolator;
    private AnimationStopListener stopListener;

    PropertyAnimator(View view) {
        this.view = view;
    }

    /** Scales the current view in x and y through the given values. */
    public PropertyAnimator scale(float... values) {
        animators.add(ObjectAnimator.ofFloat(view, View.SCALE_X, values));
        animators.add(ObjectAnimator.ofFloat(view, View.SCALE_Y, values));
        return this;
    }

    public PropertyAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public PropertyAnimator interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /** Further calls animate this view, together with the ones before. */
    public PropertyAnimator andAnimate(View view) {
        this.view = view;
        return this;
    }

    public PropertyAnimator onStop(AnimationStopListener listener) {
        this.stopListener = listener;
        return this;
    }

    public void start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        });
        set.start();
    }
}
