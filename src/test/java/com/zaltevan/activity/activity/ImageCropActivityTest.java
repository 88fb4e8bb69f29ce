/*
 * Robolectric tests for the crop screen. Its input photo is placed in the static
 * `SharedBitmapHolder.pendingBitmap` before the activity is built. After the sure tap, the result
 * is read from the same field along with RESULT_OK. Every test uses a 400x200 bitmap split into
 * four coloured quarters, so the colours at a result's corners show which part of the source was
 * kept and how it was turned. `crop` opens a new activity with a new bitmap on each call, so the
 * transforms in one test never stack.
 */
package com.zaltevan.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.IdRes;
import unnamed.SharedBitmapHolder;

@RunWith(RobolectricTestRunner.class)
public class ImageCropActivityTest {

    /** 400x200 photo in quarters: red top left, green top right, blue bottom left, yellow bottom right. */
    private static Bitmap quarters() {
        // `eraseColor` paints everything red, which leaves the top-left quarter red. Each
        // `corners` entry is the top-left x,y of one 200x100 quarter that the loops then repaint.
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        int[] colors = {Color.GREEN, Color.BLUE, Color.YELLOW};
        int[][] corners = {{200, 0}, {0, 100}, {200, 100}};
        for (int i = 0; i < 3; i++) {
            for (int y = corners[i][1]; y < corners[i][1] + 100; y++) {
                for (int x = corners[i][0]; x < corners[i][0] + 200; x++) {
                    bitmap.setPixel(x, y, colors[i]);
                }
            }
        }
        return bitmap;
    }

    private static ImageCropActivity open(Bitmap photo) {
        SharedBitmapHolder.pendingBitmap = photo;
        ImageCropActivity activity = Robolectric.buildActivity(ImageCropActivity.class).setup().get();
        // Idling runs any work the activity posted during setup before the test starts tapping.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the given buttons, then sure; returns the bitmap handed back. */
    private static Bitmap crop(int... buttons) {
        ImageCropActivity activity = open(quarters());
        for (int id : buttons) {
            activity.findViewById(id).performClick();
        }
        activity.findViewById(IdRes.surebutton).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return SharedBitmapHolder.pendingBitmap;
    }

    @Test
    public void chosenRatioGivesACropOfThatRatio() {
        ImageCropActivity activity = open(quarters());
        // Six ratio rows are expected.
        assertEquals(6, activity.ratioAdapter.getItemCount());
        // Row 2 is 3:4 (after Free and 1:1): the largest centred 3:4 window of 400x200 is 150x200.
        activity.ratioRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        activity.findViewById(IdRes.surebutton).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap result = SharedBitmapHolder.pendingBitmap;
        // The window is 200 high, so a 3:4 ratio gives 150 wide, centred from x 125 to 274. Result
        // pixel (0,0) is source (125,0), which is red. Result pixel (149,199) is source (274,199),
        // which is yellow because x ≥ 200 and y ≥ 100.
        assertEquals(150, result.getWidth());
        assertEquals(200, result.getHeight());
        assertEquals(Color.RED, result.getPixel(0, 0));
        assertEquals(Color.YELLOW, result.getPixel(149, 199));
    }

    @Test
    public void freeAfterAFixedRatioFreesTheWindow() {
        ImageCropActivity activity = open(quarters());
        activity.ratioRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Idle between the two ratio taps so the window change from the first tap settles before
        // Free is chosen.
        shadowOf(Looper.getMainLooper()).idle();
        activity.ratioRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(IdRes.surebutton).performClick();

        Bitmap result = SharedBitmapHolder.pendingBitmap;
        // After Free the window covers the whole 400x200 source again.
        assertEquals(400, result.getWidth());
        assertEquals(200, result.getHeight());
    }

    @Test
    public void rotateTurnsAndFlipsMirrorTheResult() {
        Bitmap rotated = crop(IdRes.rotatebutton);
        // Width and height swap. Blue, from the source bottom-left, at the result's top-left and
        // red at its top-right match a clockwise quarter turn.
        assertEquals(200, rotated.getWidth());
        assertEquals(400, rotated.getHeight());
        assertEquals(Color.BLUE, rotated.getPixel(0, 0));
        assertEquals(Color.RED, rotated.getPixel(199, 0));

        // The horizontal flip swaps left and right, so green comes to the top-left and blue to the
        // bottom-right.
        Bitmap mirrored = crop(IdRes.horizonflipbutton);
        assertEquals(400, mirrored.getWidth());
        assertEquals(Color.GREEN, mirrored.getPixel(0, 0));
        assertEquals(Color.BLUE, mirrored.getPixel(399, 199));

        // The vertical flip swaps top and bottom, so blue comes to the top-left and green to the
        // bottom-right.
        Bitmap upsideDown = crop(IdRes.vertivalflipbutton);
        assertEquals(200, upsideDown.getHeight());
        assertEquals(Color.BLUE, upsideDown.getPixel(0, 0));
        assertEquals(Color.GREEN, upsideDown.getPixel(399, 199));
    }

    @Test
    public void closeSetsNoResultAndLeavesTheHolder() {
        Bitmap photo = quarters();
        ImageCropActivity activity = open(photo);
        // Close must finish with RESULT_CANCELED. `assertSame` shows the holder still references
        // the very input bitmap, untouched.
        activity.findViewById(IdRes.closebutton).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertSame(photo, SharedBitmapHolder.pendingBitmap);
    }
}
