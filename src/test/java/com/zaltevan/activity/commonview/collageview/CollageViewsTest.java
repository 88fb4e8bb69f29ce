/*
 * Robolectric tests of three collage views, each placed in an empty Activity. They cover
 * CollageBgItemView's preview, check mark and lock badge, the sliders of
 * TCollageHandleEffectsSingleView, and what ImageCollageItemView draws. The show helper sets a
 * view as the content and idles the main looper. The draw helper renders the tile's puzzleView
 * onto a 320 by 320 bitmap and returns the text the legacy canvas shadow records, so drawing is
 * checked as strings.
 */
package com.zaltevan.activity.commonview.collageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.camera.hipstamatic.pro.R;
import com.zaltevan.activity.commonview.CollageBgItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import unnamed.ComposeInfo;
import unnamed.FilterLockUtil;
import unnamed.FrameItemInfo;
import unnamed.LockType;

/** The collage views' own rules; what they report is tested through the collage editor. */
@RunWith(RobolectricTestRunner.class)
public class CollageViewsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T extends View> T show(T view) {
        activity.setContentView(view);
        idle();
        return view;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bgItemViewShowsPreviewCheckMarkAndLockBadge() {
        FrameItemInfo item = new FrameItemInfo();
        item.name = "gold";
        item.color = Color.YELLOW;
        item.lockType = LockType.LOCK_WATCHADVIDEO;
        CollageBgItemView cell = show(new CollageBgItemView(activity));
        // The second argument marks the cell as selected, which shows the check mark.
        cell.bind(item, true);
        Bitmap preview = ((BitmapDrawable) cell.bgImageView.getDrawable()).getBitmap();
        assertEquals(55, preview.getWidth()); // a named item: 55dp
        assertEquals(View.VISIBLE, cell.checkImageView.getVisibility());
        assertEquals(View.VISIBLE, cell.lockImageView.getVisibility());
        // Storing true under the item's name in FilterLockUtil.PREFS unlocks it: on the next bind
        // the badge is GONE, and the unselected check is only INVISIBLE.
        activity.getSharedPreferences(FilterLockUtil.PREFS, 0).edit().putBoolean("gold", true).commit();
        cell.bind(item, false);
        assertEquals(View.INVISIBLE, cell.checkImageView.getVisibility());
        assertEquals(View.GONE, cell.lockImageView.getVisibility());
    }

    @Test
    public void effectsPanelShowsFractionsAsWholePercents() {
        TCollageHandleEffectsSingleView panel = show(new TCollageHandleEffectsSingleView(activity));
        // Each fraction is scaled by 100 with the fraction part dropped: 0.757 shows as 75, not
        // 76.
        panel.setProgressValues(0.25f, 0.5f, 0.757f);
        assertEquals(25f, panel.spaceSlider.seekBar.getValue(), 0f);
        assertEquals(50f, panel.edgeSlider.seekBar.getValue(), 0f);
        assertEquals(75f, panel.cornerSlider.seekBar.getValue(), 0f);
    }

    @Test
    public void collageItemLaysTheBitmapIntoEveryAreaAndRecoloursWhenSelected() {
        ImageCollageItemView tile = new ImageCollageItemView(activity);
        // The 320 by 320 layout size matches the canvas used by draw, so the drawn coordinates are
        // in the same pixels.
        activity.setContentView(tile, new android.view.ViewGroup.LayoutParams(320, 320));
        idle();
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The description is what the canvas shadow prints for this bitmap, as in "photo at
        // (x,y)".
        shadowOf(photo).setDescription("photo");
        // The compose info lays out three areas, as the count below confirms.
        tile.showCompose(new ComposeInfo(0, 0, 0.5f, 1, 0.5f, 0, 1, 0.5f, 0.5f, 0.5f, 1, 1), photo);
        String drawn = draw(tile);
        // split with limit -1 keeps trailing empty pieces, so the number of pieces minus one is
        // the number of times the photo was drawn.
        assertEquals(3, drawn.split("\nphoto at ", -1).length - 1); // once per area
        assertTrue(drawn.contains("photo at (161.0,161.0)")); // the lower right quarter
        tile.setSelected(true);
        // A selected tile draws R.color.bgcolor; after deselection it draws bgcolor_gray_depth
        // instead.
        assertTrue(draw(tile).contains("draw color " + activity.getColor(R.color.bgcolor)));
        tile.setSelected(false);
        assertTrue(draw(tile).contains("draw color " + activity.getColor(R.color.bgcolor_gray_depth)));
    }

    /** What the tile's puzzle view draws, as the legacy canvas describes it. */
    private static String draw(ImageCollageItemView tile) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888));
        tile.puzzleView.draw(canvas);
        // Shadow.extract gives the shadow that recorded every call made on this canvas.
        return ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDescription();
    }
}
