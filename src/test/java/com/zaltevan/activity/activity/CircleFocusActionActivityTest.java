/*
 * Tests the focus-blur editor. start puts a striped photo in SharedBitmapHolder.pendingBitmap,
 * opens CircleFocusActionActivity through its own start method from a caller activity, and waits
 * for the first blur pass. The blur work runs on worker threads that post back to the main looper,
 * so runUntil pumps that looper until a condition holds. The result comes back through the same
 * static holder. detail measures sharpness as the red spread over 16 pixels of a row: sharp
 * stripes give 255 and smoothed areas give values near 0.
 */
package com.zaltevan.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedLooper;

import unnamed.IdRes;
import unnamed.SharedBitmapHolder;

@RunWith(RobolectricTestRunner.class)
public class CircleFocusActionActivityTest {

    /** 600x400 photo of vertical stripes, 4px black and 4px white. */
    private static Bitmap stripes() {
        // Pixels are laid out row after row, 600 to a row. Because 600 is a multiple of 8, every
        // row starts with a black run and the stripes line up vertically: i = 0..3 is black, 4..7
        // is white.
        int[] pixels = new int[600 * 400];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i % 8 < 4 ? Color.BLACK : Color.WHITE;
        }
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        // The stride of 600 equals the width, so the array fills the bitmap row by row.
        bitmap.setPixels(pixels, 0, 600, 0, 0, 600, 400);
        return bitmap;
    }

    /** Opens the editor with start, as a caller does, and lets its first blur pass finish. */
    private static CircleFocusActionActivity start(Bitmap photo) {
        // The editor takes its photo from this static holder, so it is set before the activity is
        // built. The first test checks that the holder is cleared once it has been read.
        SharedBitmapHolder.pendingBitmap = photo;
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start launches for a result, so the Intent is fetched with
        // getNextStartedActivityForResult. The 3 is passed as given.
        CircleFocusActionActivity.start(caller, 3);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        CircleFocusActionActivity activity =
                Robolectric.buildActivity(CircleFocusActionActivity.class, intent).setup().get();
        // The third element of getCircle turning positive is the sign used here that the first
        // pass has finished.
        runUntil(() -> activity.focusImageView.getCircle()[2] > 0);
        return activity;
    }

    /** Runs the main looper (the worker threads post back to it) until done holds. */
    private static void runUntil(BooleanSupplier done) {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // Runs at most 200 rounds. Each round advances 50 ms of looper time and, if still not
        // done, blocks up to 5000 ms for a message posted from a worker. The final assert fails
        // the test rather than hanging when done never holds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            looper.idleFor(Duration.ofMillis(50));
            if (!done.getAsBoolean()) {
                looper.poll(5000);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Spread of the red channel over 16 pixels of row y around x: 255 for sharp stripes. */
    private static int detail(Bitmap bitmap, int x, int y) {
        // Starting min at 255 and max at 0 lets the first pixel set both.
        int min = 255, max = 0;
        // Covers x-8 to x+7, 16 pixels, which spans two black and two white runs of 4. An
        // unblurred row therefore gives 255 - 0 = 255. x must lie between 8 and width - 8.
        for (int i = x - 8; i < x + 8; i++) {
            int red = Color.red(bitmap.getPixel(i, y));
            min = Math.min(min, red);
            max = Math.max(max, red);
        }
        return max - min;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0. The event comes from a pool, hence the
        // recycle after dispatch.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void completeKeepsDetailInTheFocusAndSmoothsTheRest() {
        CircleFocusActionActivity activity = start(stripes());
        assertNull(SharedBitmapHolder.pendingBitmap);

        // Drag the circle from the middle up to 1/8 of the height: image point (300, 50).
        View overlay = activity.focusImageView;
        float x = overlay.getWidth() / 2f;
        touch(overlay, MotionEvent.ACTION_DOWN, x, overlay.getHeight() / 2f);
        touch(overlay, MotionEvent.ACTION_MOVE, x, overlay.getHeight() / 8f);
        touch(overlay, MotionEvent.ACTION_UP, x, overlay.getHeight() / 8f);
        // filterconpletebutton applies the effect. The full-size render finishes on a worker, so
        // the test waits for the activity to finish.
        activity.findViewById(IdRes.filterconpletebutton).performClick();
        runUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap result = SharedBitmapHolder.pendingBitmap;
        assertEquals(600, result.getWidth());
        assertEquals(400, result.getHeight());
        // The circle, moved to image point (300, 50), keeps that point sharp (over 200). The
        // points (300, 350) and (40, 380) lie far from it and are smoothed (under 40).
        assertTrue(detail(result, 300, 50) > 200);
        assertTrue(detail(result, 300, 350) < 40);
        assertTrue(detail(result, 40, 380) < 40);
    }

    @Test
    public void linearModeKeepsDetailAlongTheBandOnly() {
        CircleFocusActionActivity activity = start(stripes());
        // Switching to linear mode without dragging leaves the band across the middle row.
        activity.findViewById(IdRes.linearbutton).performClick();
        activity.findViewById(IdRes.filterconpletebutton).performClick();
        runUntil(activity::isFinishing);

        // The band lies across the middle row, from edge to edge.
        Bitmap result = SharedBitmapHolder.pendingBitmap;
        assertTrue(detail(result, 40, 200) > 200);
        assertTrue(detail(result, 560, 200) > 200);
        assertTrue(detail(result, 300, 10) < 40);
        assertTrue(detail(result, 300, 390) < 40);
    }

    @Test
    public void withoutInputItFinishesAtOnce() {
        // With no pending bitmap the editor has nothing to edit and finishes during setup.
        SharedBitmapHolder.pendingBitmap = null;
        assertTrue(Robolectric.buildActivity(CircleFocusActionActivity.class).setup().get().isFinishing());
    }

    @Test
    public void closeGivesNoBitmap() {
        CircleFocusActionActivity activity = start(stripes());
        activity.findViewById(IdRes.filterclosebutton).performClick();
        runUntil(activity::isFinishing);
        // Close still reports RESULT_OK, so the caller tells close from apply only by the holder
        // being null.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(SharedBitmapHolder.pendingBitmap);
    }

    @Test
    public void strengthZeroReusesTheScaledCopyUnblurred() {
        CircleFocusActionActivity activity = start(stripes());
        Bitmap scaled = activity.scaledBitmap;
        Bitmap firstBlur = activity.filteredBitmap;
        // The working copy is half the 600x400 photo on each side, 300x200, and the first blur
        // already smooths its centre.
        assertEquals(300, scaled.getWidth());
        assertEquals(200, scaled.getHeight());
        assertTrue(detail(firstBlur, 150, 100) < 40);

        // Slide the blur bar to its left end: strength 0.
        touch(activity.blurSeekBar, MotionEvent.ACTION_DOWN, 0, 1);
        touch(activity.blurSeekBar, MotionEvent.ACTION_UP, 0, 1);
        assertEquals(0f, activity.blurSeekBar.getValue(), 0f);
        // Waits for a different filteredBitmap object, because the pass for the new strength is
        // posted back from a worker.
        runUntil(() -> activity.filteredBitmap != firstBlur);

        // At strength 0 the same scaled object is kept and the filtered bitmap has its exact
        // pixels, so the stripes stay sharp.
        assertSame(scaled, activity.scaledBitmap);
        assertTrue(activity.filteredBitmap.sameAs(scaled));
        assertTrue(detail(activity.filteredBitmap, 150, 100) > 200);
    }
}
