/*
 * Scales a panel between size 0 and full size around a pivot. The factories fix the direction, the
 * optional builder calls set the source view and duration, and start() runs the animation.
 */
package unnamed;

import android.view.View;

/**
 * Grows a panel out of the view that opened it (animateIn: visible at once) or shrinks it back
 * into that view (animateOut: gone at the end).
 */
public final class PanelAnimator {
    private final View panel;
    private final boolean in;
    private View from;
    /**
     * Milliseconds, used when duration() is not called.
     */
    private long duration = 300;

    private PanelAnimator(View panel, boolean in) {
        this.panel = panel;
        this.in = in;
    }

    public static PanelAnimator animateIn(View panel) {
        return new PanelAnimator(panel, true);
    }

    public static PanelAnimator animateOut(View panel) {
        return new PanelAnimator(panel, false);
    }

    public PanelAnimator fromView(View view) {
        from = view;
        return this;
    }

    public PanelAnimator duration(long millis) {
        duration = millis;
        return this;
    }

    public void start() {
        // Cancelling first stops any running scale. A cancelled ViewPropertyAnimator does not run
        // its end action, so animateIn during an animateOut keeps the panel visible.
        panel.animate().cancel();
        if (from != null) {
            int[] p = new int[2];
            int[] f = new int[2];
            panel.getLocationOnScreen(p);
            from.getLocationOnScreen(f);
            // The pivot is the source view's centre in the panel's own coordinates. Example: panel
            // at screen (0,100) and an 80x60 source at (40,300) give a pivot of (80,230).
            panel.setPivotX(f[0] - p[0] + from.getWidth() / 2f);
            panel.setPivotY(f[1] - p[1] + from.getHeight() / 2f);
        }
        if (in) {
            panel.setVisibility(View.VISIBLE);
            // The panel is made visible at scale 0 so nothing shows until the scale-up begins.
            panel.setScaleX(0f);
            panel.setScaleY(0f);
            panel.animate().scaleX(1f).scaleY(1f).setDuration(duration).start();
        } else {
            panel.animate().scaleX(0f).scaleY(0f).setDuration(duration).withEndAction(() -> {
                panel.setVisibility(View.GONE);
                // Scale is reset to 1 after hiding, so a later plain setVisibility(VISIBLE) shows
                // the panel at full size.
                panel.setScaleX(1f);
                panel.setScaleY(1f);
            }).start();
        }
    }
}
