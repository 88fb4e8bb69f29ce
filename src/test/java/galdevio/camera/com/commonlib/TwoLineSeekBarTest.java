/*
 * Robolectric tests of TwoLineSeekBar with both of its listener interfaces registered. Each
 * listener appends to one calls list, so the order across the old and new listener is checked too.
 * setUp sizes the bar so its track is exactly 200 px: the width is dpToPx(16) + 200, and touch
 * puts x at dpToPx(8) + fraction × 200, so fraction 0 is the track's start and 1 its end. The
 * tests cover dragging, cancelling, and clamping and step snapping from both setters and touches.
 */
package galdevio.camera.com.commonlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TwoLineSeekBarTest {
    /**
     * Shared log of every listener call, in order, for both interfaces.
     */
    private final List<String> calls = new ArrayList<>();
    private TwoLineSeekBar bar;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        bar = new TwoLineSeekBar(activity, null);
        FrameLayout root = new FrameLayout(activity);
        // a 200 px track between the thumb's half-widths
        root.addView(bar, new FrameLayout.LayoutParams(bar.dpToPx(16) + 200, 40));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        bar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            public void onSeekStarted() {
                calls.add("started");
            }

            public void onSeekChanging(float value, float percent) {
                calls.add("changing " + value + " " + percent);
            }

            public void onSeekChanged(float value, float percent) {
                calls.add("changed " + value + " " + percent);
            }
        });
        bar.setOnSeekChangeListenerNew(new TwoLineSeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(TwoLineSeekBar b, float value, float percent) {
                calls.add("progress " + value + " " + (b == bar));
            }

            public void onStartTrackingTouch(TwoLineSeekBar b) {
                calls.add("start " + (b == bar));
            }

            public void onStopTrackingTouch(TwoLineSeekBar b, float value, float percent) {
                calls.add("stop " + value + " " + percent + " " + (b == bar));
            }
        });
    }

    /** Touches the track at a fraction of its length (outside 0..1 is beside the track). */
    private void touch(int action, float fraction) {
        // y = 20 is the middle of the 40 px height; downTime and eventTime are both 0.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.dpToPx(8) + fraction * 200, 20, 0));
    }

    @Test
    public void dragReportsLiveValuesAndReleaseTheFinalOneToBothListeners() {
        // The tests pass the minimum, maximum, default and step; here 0 to 100 in steps of 1, so
        // value and percent are equal.
        bar.setSeekRange(0, 100, 0, 1);
        touch(MotionEvent.ACTION_DOWN, 0.25f);
        touch(MotionEvent.ACTION_MOVE, 0.5f);
        touch(MotionEvent.ACTION_MOVE, 0.502f); // still 50: not reported again
        touch(MotionEvent.ACTION_UP, 0.5f);
        // For each event the old listener is called before the new one; 0.502 gives 50.2, which
        // snaps to the same 50 and so is not reported again.
        assertEquals(List.of("started", "start true",
                "changing 25.0 25.0", "progress 25.0 true",
                "changing 50.0 50.0", "progress 50.0 true",
                "changed 50.0 50.0", "stop 50.0 50.0 true"), calls);
        assertEquals(50f, bar.getValue(), 0f);

        touch(MotionEvent.ACTION_DOWN, 0.75f);
        // The list is cleared after the down, so only the cancel's output is checked: it reports
        // 75, the value set by the down.
        calls.clear();
        touch(MotionEvent.ACTION_CANCEL, 0.1f); // a parent took the gesture: the value stays
        assertEquals(List.of("changed 75.0 75.0", "stop 75.0 75.0 true"), calls);
    }

    @Test
    public void rangeAndStepClampTheValueFromSettersAndTouches() {
        // Range -10 to 10 with step 0.5; the default of 25 lies outside it.
        bar.setSeekRange(-10, 10, 25, 0.5f);
        assertEquals(10f, bar.getValue(), 0f); // default clamped into the range
        bar.setValue(3.3f);
        // 3.3 snaps to the nearest step, 3.5, which is 0.2 away; 3.0 is 0.3 away.
        assertEquals(3.5f, bar.getValue(), 1e-4f);
        bar.setValue(-99);
        assertEquals(-10f, bar.getValue(), 0f);
        // reset goes back to the clamped default of 10, not to 25.
        bar.reset();
        assertEquals(10f, bar.getValue(), 0f);
        assertEquals(List.of(), calls); // setters tell no listener

        touch(MotionEvent.ACTION_DOWN, 0.58f); // -10 + 11.6 = 1.6, snapped to 1.5
        touch(MotionEvent.ACTION_MOVE, 1.5f); // beyond the end: 10
        touch(MotionEvent.ACTION_UP, -0.5f); // released before the start: -10
        // The percent is (value − min) / (max − min) × 100: 1.5 gives 11.5 / 20 = 57.5, and -10
        // gives 0.
        assertEquals(List.of("started", "start true",
                "changing 1.5 57.5", "progress 1.5 true",
                "changing 10.0 100.0", "progress 10.0 true",
                "changing -10.0 0.0", "progress -10.0 true",
                "changed -10.0 0.0", "stop -10.0 0.0 true"), calls);
    }
}
