/*
 * Tests the collage editor end to end. open picks 40x30 single-colour photos in the collage
 * picker, then builds the CollageComposeActitivy that the picker's done button starts, keeping its
 * photo_frame in frame. Tools are opened through TestScreens.tool on either the multi-photo or the
 * single-photo bar, and tapCollage selects a piece by tapping at fractions of frame's size. draw
 * renders the collage view onto a recording Canvas that fills pieces and areas from each
 * drawBitmap and sets radius from clipPath, so layout, order and colour are checked without screen
 * pixels. choose and reply build a screen the collage started and deliver its result back.
 */
package com.zaltevan.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestScreens.drag;
import static unnamed.TestScreens.idle;
import static unnamed.TestScreens.tap;
import static unnamed.TestScreens.tool;
import static unnamed.TestScreens.writePhoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.hipstamatic.pro.R;
import com.pelbezo.kunicam.activity.PhotoShareActivity;
import com.zaltevan.activity.commonview.MagFilterHandleContainerView;
import com.zaltevan.activity.commonview.TCollageAdjustContainerView;
import com.zaltevan.activity.commonview.collageview.ImageCollageItemView;
import com.zaltevan.activity.commonview.collageview.TCollageBottomButtonSingleView;
import com.zaltevan.activity.commonview.collageview.TCollageDrawView;
import com.zaltevan.activity.commonview.collageview.TCollageHandleBGView;
import com.zaltevan.activity.commonview.collageview.TCollageHandleEffectsSingleView;
import com.zaltevan.activity.commonview.collageview.TCollageHandleEffectsView;
import com.zaltevan.activity.commonview.collageview.TCollageHandleLayoutAndRatioSingleView;

import galdevio.camera.com.commonlib.TwoLineSeekBar;
import galdevio.camera.com.commonlib.view.TypeBtnRecylerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BgColorRepository;
import unnamed.BlendType;
import unnamed.FilterType;
import unnamed.FrameItemInfo;
import unnamed.GroupFilter;
import unnamed.PhotoItem;
import unnamed.PurchaseManager;
import unnamed.ThumbnailCache;

/** The collage editor's tools, on 40x30 photos picked in the collage picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi") // the collage keeps its 720 px beside the tallest panel; 2 px a dp
public class CollageComposeActitivyTest {
    /**
     * Replaced by every open call. Tests that call open twice go on working with the second
     * screen.
     */
    private CollageComposeActitivy collage;
    /**
     * The collage's photo_frame. Its padding carries the edge spacing, its background the chosen
     * background and its layout params the ratio, and it receives the test's touches.
     */
    private View frame;
    /** What the collage view last drew: each piece's bitmap and area, and the pieces' corner radius. */
    private final List<Bitmap> pieces = new ArrayList<>();
    /**
     * areas[i] is the destination rectangle used to draw pieces[i], in draw order.
     */
    private final List<RectF> areas = new ArrayList<>();
    /**
     * Set by the last clipPath call; it keeps an older value when a draw clips nothing.
     */
    private float radius;

    @After
    public void unpaid() {
        // The premium flag is global, so it is reset or later tests would see locked items as
        // bought.
        PurchaseManager.Companion.setPremium(false);
    }

    @Test
    public void layoutPanelListsLayoutsOfThePhotoCountAndShapesAndSpacesTheCollage() throws IOException {
        // Two photos start as a side-by-side split of the 720 px square: two areas 360 px wide,
        // red then blue.
        open(photo(Color.RED), photo(Color.BLUE));
        draw();
        assertEquals(List.of(new RectF(0, 0, 360, 720), new RectF(360, 0, 720, 720)), areas);
        assertEquals(List.of(Color.RED, Color.BLUE), colours());
        Bitmap first = pieces.get(0);
        tool(collage, R.id.collage_bar, R.string.cv_layout);
        RecyclerView layouts = collage.findViewById(R.id.layout_list);
        // Only layouts with as many areas as there are photos are listed, so two here.
        assertEquals(2, layouts.getAdapter().getItemCount()); // the layouts of two areas
        // Drawing a list item's own puzzleView checks its preview: both tiles draw the first
        // photo's bitmap object.
        draw(((ImageCollageItemView) layouts.getChildAt(1)).puzzleView);
        assertEquals(List.of(first, first), pieces); // each tile shows the first photo
        // Tapping the second layout selects it alone and turns the collage into a top and bottom
        // split, with the photos kept in order.
        tap(layouts, 1);
        assertTrue(layouts.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertFalse(layouts.findViewHolderForAdapterPosition(0).itemView.isSelected());
        draw();
        assertEquals(List.of(new RectF(0, 0, 720, 360), new RectF(0, 360, 720, 720)), areas);
        assertEquals(List.of(Color.RED, Color.BLUE), colours());

        TCollageHandleEffectsView effects = collage.findViewById(R.id.collage_effects);
        // Half the space slider insets each piece by 12 dp, which is 24 px at 2 px a dp, on every
        // side. The gap between the pieces is therefore 384 - 336 = 48 px.
        drag(effects.spaceSlider.seekBar, 0.5f); // 12 dp between the pieces
        // The full corner slider gives 24 dp, so 48 px, which is what clipPath reports as radius.
        drag(effects.cornerSlider.seekBar, 1f); // 24 dp corners
        draw();
        assertEquals(List.of(new RectF(24, 24, 696, 336), new RectF(24, 384, 696, 696)), areas);
        assertEquals(48, radius, 0);
        // The edge slider pads frame instead of insetting pieces: half gives 24 px on each side.
        drag(effects.edgeSlider.seekBar, 0.5f); // 12 dp around the collage
        assertEquals(List.of(24, 24, 24, 24),
                List.of(frame.getPaddingLeft(), frame.getPaddingTop(), frame.getPaddingRight(), frame.getPaddingBottom()));

        collage.findViewById(R.id.collage_fav).performClick();
        // collage_fav sets the frame's ratio to the first photo's 40:30. After choosing 16:9,
        // closing the panel keeps both that ratio and the 16:9 button's selection.
        assertEquals("40:30", ratio()); // the first photo's own
        collage.findViewById(R.id.collage_16_9).performClick();
        assertEquals("16:9", ratio());
        collage.findViewById(R.id.collage_down).performClick();
        assertFalse(shown(R.id.collage_layout_panel));
        assertEquals("16:9", ratio());
        assertTrue(collage.findViewById(R.id.collage_16_9).isSelected());
    }

    @Test
    public void backgroundListBlursOrColoursTheFrame() throws IOException {
        open(photo(Color.RED), photo(Color.BLUE));
        tool(collage, R.id.collage_bar, R.string.cv_layout);
        TCollageHandleBGView backgrounds = collage.findViewById(R.id.collage_bg);
        // The background list starts with three entries.
        assertEquals(3, backgrounds.bgList.getAdapter().getItemCount()); // Blur, Color, MORE
        tap(backgrounds.bgList, 0);
        assertTrue(frame.getBackground() instanceof BitmapDrawable); // the blurred photo
        List<FrameItemInfo> colors = BgColorRepository.getInstance().getColorList();
        // The Color entry expands its group inline, adding one row per repository colour.
        tap(backgrounds.bgList, 1); // opens the colour group
        assertEquals(3 + colors.size(), backgrounds.bgList.getAdapter().getItemCount());
        // The colours are inserted right after the Color entry, so colour i sits at position 2 + i
        // and position 3 is colour 1. The separate colorList is indexed directly, so its position
        // 2 is colour 2.
        tap(backgrounds.bgList, 3);
        assertEquals(colors.get(1).color, ((ColorDrawable) frame.getBackground()).getColor());
        tap(backgrounds.colorList, 2);
        assertEquals(colors.get(2).color, ((ColorDrawable) frame.getBackground()).getColor());
        // Reopening the panel doesn't fill the list again: the count stays at 3 plus the number of
        // colours.
        tool(collage, R.id.collage_bar, R.string.cv_layout); // opened again, the list is filled once
        assertEquals(3 + colors.size(), backgrounds.bgList.getAdapter().getItemCount());
    }

    @Test
    public void filterItemOpacityAndFilterAllStartFromTheTappedPiecesPhotoAndLockedItemsWaitUntilBought()
            throws IOException {
        open(photo(Color.RED), photo(Color.BLUE));
        // One GroupFilter per photo, in pick order. lookups reads each one's lookupPath.
        List<GroupFilter> filters = collage.getGroupFilters();
        tool(collage, R.id.collage_bar, R.string.cv_filter);
        MagFilterHandleContainerView panel = collage.findViewById(R.id.mag_panel);
        // With no piece tapped, a filter tap changes nothing and both paths stay empty.
        tap(panel.filterListView, 3); // no piece tapped: no photo to filter
        assertEquals(List.of("", ""), lookups(filters));

        // The middle of the right half lies in the second photo's piece, which makes it the target
        // of filter changes.
        tapCollage(0.75f, 0.5f); // the second photo's piece
        tap(panel.filterListView, 2);
        assertEquals(List.of("", "lookup/lookup_pro1.jpg"), lookups(filters));
        // The opacity bar runs to 100 and starts full. Dragging it to half writes 0.5 into the
        // second photo's lookup config only.
        assertEquals(1f, panel.opacitySlider.seekBar.getValue() / 100, 0);
        drag(panel.opacitySlider.seekBar, 0.5f);
        assertEquals(0.5f, filters.get(1).getFilterConfig(FilterType.FILTER_LOOKUP).value, 0);
        assertEquals(0f, filters.get(0).getFilterConfig(FilterType.FILTER_LOOKUP).value, 0);
        tapCollage(0.25f, 0.5f); // the first photo's piece takes the same filter
        tap(panel.filterListView, 2);
        assertEquals(List.of("lookup/lookup_pro1.jpg", "lookup/lookup_pro1.jpg"), lookups(filters));
        // Item 10 is locked for unpaid users, so the tap leaves both paths as they are. Once
        // premium is on, the same tap applies lookup_pro9 to the selected first photo.
        tap(panel.filterListView, 10);
        assertEquals(List.of("lookup/lookup_pro1.jpg", "lookup/lookup_pro1.jpg"), lookups(filters));
        PurchaseManager.Companion.setPremium(true);
        tap(panel.filterListView, 10);
        assertEquals(List.of("lookup/lookup_pro9.jpg", "lookup/lookup_pro1.jpg"), lookups(filters));
        // Filter all copies the selected piece's lookup to every photo.
        panel.filterAllButton.performClick();
        assertEquals(List.of("lookup/lookup_pro9.jpg", "lookup/lookup_pro9.jpg"), lookups(filters));
        panel.filterOkButton.performClick();
        assertFalse(shown(R.id.mag_panel));
    }

    @Test
    public void rotateFlipsAndChoosePhotoReplaceTheTappedPiecesPhoto() throws IOException {
        // The red corner of markedPhoto shows how the second piece is turned. green waits for the
        // photo selector.
        open(photo(Color.RED), markedPhoto());
        File green = photo(Color.GREEN);
        tool(collage, R.id.collage_bar, R.string.cv_filter);
        draw();
        List<Bitmap> before = new ArrayList<>(pieces);
        // With no piece tapped, rotate changes no bitmap and choose photo starts no screen.
        collage.findViewById(R.id.btn_rotate_photo).performClick();
        collage.findViewById(R.id.btn_choosephoto).performClick();
        draw();
        assertEquals(before, pieces); // no piece tapped: nothing to turn or replace
        assertNull(shadowOf(collage).getNextStartedActivityForResult());

        tapCollage(0.75f, 0.5f);
        collage.findViewById(R.id.btn_rotate_photo).performClick();
        draw();
        // A quarter turn clockwise makes the 40x30 bitmap 30x40 and moves pixel (0, 0) to (29, 0).
        // A horizontal flip then brings it to (0, 0), and a vertical flip to (0, 39).
        assertEquals(30, pieces.get(1).getWidth()); // a quarter turn clockwise: the mark goes top right
        assertEquals(40, pieces.get(1).getHeight());
        assertEquals(Color.RED, pieces.get(1).getPixel(29, 0));
        collage.findViewById(R.id.btn_horizon_flip).performClick();
        draw();
        assertEquals(Color.RED, pieces.get(1).getPixel(0, 0));
        collage.findViewById(R.id.btn_vertical_flip).performClick();
        draw();
        assertEquals(Color.RED, pieces.get(1).getPixel(0, 39));
        // The untouched first piece keeps the very same bitmap object.
        assertSame(before.get(0), pieces.get(0));

        collage.findViewById(R.id.btn_choosephoto).performClick();
        // choose runs the single photo selector and returns green, which replaces only the tapped
        // second piece.
        choose(green);
        draw();
        assertEquals(List.of(Color.RED, Color.GREEN), colours());
    }

    @Test
    public void editChangesTheTappedPiecesFilterAndCompleteCloses() throws IOException {
        open(photo(Color.RED), photo(Color.BLUE));
        // The second piece is tapped before the edit panel opens, so the changes go to
        // getGroupFilters().get(1).
        tapCollage(0.75f, 0.5f);
        tool(collage, R.id.collage_bar, R.string.cv_edit);
        TCollageAdjustContainerView panel = collage.findViewById(R.id.adjust_panel);
        GroupFilter filter = collage.getGroupFilters().get(1);
        // Position 3 of the blend list sets OVERLAY in both blendType and lastBlendType.
        tap(panel.findViewById(R.id.blendtypelistview2), 3);
        assertEquals(BlendType.OVERLAY, filter.blendType);
        assertEquals(BlendType.OVERLAY, filter.lastBlendType);
        RecyclerView colors = panel.findViewById(R.id.colortypelistview2);
        // Tapping colour 0 and then colour 1 moves the expanded item to 1, and the expanded child
        // is laid out wider than the others.
        tap(colors, 0);
        tap(colors, 1);
        assertEquals(1, panel.getCurExpandPos());
        assertTrue(colors.getChildAt(1).getWidth() > colors.getChildAt(0).getWidth());
        tap(panel.findViewById(R.id.dustlistview2), 1);
        assertEquals("dust/dust_1.webp", filter.dustPath);
        tap(((TypeBtnRecylerView) panel.findViewById(R.id.leaklistcontianer)).recyclerView, 2);
        assertEquals("lightleak/lightleak_normal1.webp", filter.lightLeakPath);
        RecyclerView threeD = panel.findViewById(R.id.threedlistview2);
        // The first 3D item sets threeDFilter and a config value of 0.5.
        tap(threeD, 0);
        assertEquals("3D 0", filter.threeDFilter.name);
        assertEquals(0.5f, filter.getFilterConfig(FilterType.ThreeD_Effect).value, 0);

        TwoLineSeekBar bar = panel.findViewById(R.id.filterSeekBar2);
        // Dragging to 0.75 writes about that value, within 0.1, into the config of the panel's
        // current type. value_tip then shows the bar's value with two decimals.
        drag(bar, 0.75f);
        assertEquals(0.75f, filter.getFilterConfig(panel.getFilterType()).value, 0.1f);
        assertEquals(String.format("%.2f", bar.getValue()), ((TextView) collage.findViewById(R.id.value_tip)).getText());
        assertTrue(shown(R.id.value_tip));
        // The unselected first photo's filter keeps its defaults for blend, dust, light leak, 3D
        // and value.
        GroupFilter other = collage.getGroupFilters().get(0);
        assertEquals(BlendType.NORMAL, other.blendType);
        assertEquals("", other.dustPath + other.lightLeakPath);
        assertNull(other.threeDFilter);
        assertEquals(0f, other.getFilterConfig(panel.getFilterType()).value, 0);

        // draw fills pieces so the first photo's bitmap is at hand. The 3D icon must show
        // ThumbnailCache's thumbnail of it at the icon's layout width.
        draw(); // the 3D list previews the first photo
        View icon = threeD.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.filter_icon);
        assertSame(ThumbnailCache.getInstance().get(pieces.get(0), icon.getLayoutParams().width),
                ((BitmapDrawable) ((ImageView) icon).getDrawable()).getBitmap());
        panel.findViewById(R.id.filterconpletebutton).performClick();
        assertFalse(shown(R.id.adjust_panel));
        // Reopening the edit panel resets the selected filter's blend to NORMAL.
        tool(collage, R.id.collage_bar, R.string.cv_edit); // opening it starts the blend again
        assertEquals(BlendType.NORMAL, filter.blendType);
        // Tapping the first piece moves the target, so the same dust item now sets the first
        // photo's dustPath.
        tapCollage(0.25f, 0.5f); // the first photo's piece takes the same dust
        tap(panel.findViewById(R.id.dustlistview2), 1);
        assertEquals("dust/dust_1.webp", other.dustPath);
    }

    @Test
    public void editWithNoPieceTappedChangesEveryPhotosFilterAndLockedItemsWaitUntilBought() throws IOException {
        open(photo(Color.RED), photo(Color.BLUE));
        List<GroupFilter> filters = collage.getGroupFilters();
        tool(collage, R.id.collage_bar, R.string.cv_edit);
        TCollageAdjustContainerView panel = collage.findViewById(R.id.adjust_panel);
        // Both lists carry a type button, starting as SCREEN for light leak and MULTIPLY for mask.
        TypeBtnRecylerView leaks = panel.findViewById(R.id.leaklistcontianer);
        TextView mask = ((TypeBtnRecylerView) panel.findViewById(R.id.lomomaskcontianer)).typeButton;
        assertEquals("SCREEN MULTIPLY", leaks.typeButton.getText() + " " + mask.getText());
        // With no piece tapped, dust 2, blend 1 and one mask click reach both photos. The mask
        // click turns each filter's mask type to Screen.
        tap(panel.findViewById(R.id.dustlistview2), 2);
        tap(panel.findViewById(R.id.blendtypelistview2), 1);
        mask.performClick();
        for (GroupFilter f : filters) {
            assertEquals("dust/dust_2.webp Multiply Screen", f.dustPath + " " + f.blendType.label + " " + f.getMaskTypeName());
        }

        // Once a piece is tapped, the type buttons change only that photo: both read OVERLAY for
        // the second photo, while the first keeps Screen.
        tapCollage(0.75f, 0.5f); // from now on the second photo's only
        leaks.typeButton.performClick();
        mask.performClick();
        assertEquals("OVERLAY OVERLAY", leaks.typeButton.getText() + " " + mask.getText());
        assertEquals("Overlay Overlay", filters.get(1).getLightLeakTypeName() + " " + filters.get(1).getMaskTypeName());
        assertEquals("Screen Screen", filters.get(0).getLightLeakTypeName() + " " + filters.get(0).getMaskTypeName());
        // Light leak 10 is locked for unpaid users, so two taps still leave the path empty. After
        // premium is set, one tap applies lightleak_normal9 to the second photo only.
        tap(leaks.recyclerView, 10);
        tap(leaks.recyclerView, 10);
        assertEquals("", filters.get(1).lightLeakPath);
        PurchaseManager.Companion.setPremium(true);
        tap(leaks.recyclerView, 10);
        assertEquals("lightleak/lightleak_normal9.webp", filters.get(1).lightLeakPath);
        assertEquals("", filters.get(0).lightLeakPath);
    }

    @Test
    public void drawPanelUndoAndRedoFollowTheDrawingHistoryAndDownCloses() throws IOException {
        open(photo(Color.RED), photo(Color.BLUE));
        tool(collage, R.id.collage_bar, R.string.cv_draw);
        TCollageDrawView panel = collage.findViewById(R.id.collage_draw_panel);
        // A fresh drawing has no history, so undo and redo both start disabled.
        assertFalse(panel.undoView.isEnabled());
        assertFalse(panel.redoView.isEnabled());
        // With the draw panel open, each drag on frame adds one stroke.
        drag(frame, 0.5f);
        drag(frame, 0.75f);
        assertTrue(panel.undoView.isEnabled());
        assertFalse(panel.redoView.isEnabled());
        // After two strokes, one undo leaves both buttons enabled and a second undo empties the
        // undo history.
        panel.undoView.performClick();
        assertTrue(panel.undoView.isEnabled());
        assertTrue(panel.redoView.isEnabled());
        panel.undoView.performClick();
        assertFalse(panel.undoView.isEnabled());
        assertTrue(panel.redoView.isEnabled());
        panel.redoView.performClick();
        assertTrue(panel.undoView.isEnabled());
        assertTrue(panel.redoView.isEnabled());
        drag(frame, 0.5f); // a new stroke drops what could be redone
        assertTrue(panel.undoView.isEnabled());
        assertFalse(panel.redoView.isEnabled());
        // down_iv closes the draw panel. The next drag reaches the collage, and its touch selects
        // the second photo's piece.
        panel.findViewById(R.id.down_iv).performClick();
        assertFalse(shown(R.id.collage_draw_panel));
        drag(frame, 0.75f); // the drawing no longer takes touches: the collage does
        assertSame(collage.getGroupFilters().get(1), collage.getCurrentFilter());
    }

    @Test
    public void textToolShowsTheTextOverTheCollage() throws IOException {
        open(photo(Color.RED), photo(Color.BLUE));
        tool(collage, R.id.collage_bar, R.string.cv_text);
        // The text tool shows both the edit field and its panel.
        assertTrue(shown(R.id.text_edit));
        assertTrue(shown(R.id.text_panel));
    }

    @Test
    public void addPhotoAddsAPieceAndTheLayoutFollowsTheCount() throws IOException {
        open(photo(Color.RED), photo(Color.BLUE));
        File green = photo(Color.GREEN);
        tool(collage, R.id.collage_bar, R.string.cv_addimage);
        // Add image starts a picker for a result. A RESULT_CANCELED reply with no data keeps the
        // two pieces.
        Intent request = shadowOf(collage).getNextStartedActivityForResult().intent;
        shadowOf(collage).receiveResult(request, Activity.RESULT_CANCELED, null); // backed out
        draw();
        assertEquals(2, pieces.size());
        tool(collage, R.id.collage_bar, R.string.cv_addimage);
        choose(green);
        draw();
        assertEquals(List.of(Color.RED, Color.BLUE, Color.GREEN), colours());
        // Three photos default to the first on the left half and the other two stacked on the
        // right. The layout list then offers three layouts.
        assertEquals(List.of(new RectF(0, 0, 360, 720), new RectF(360, 0, 720, 360), new RectF(360, 360, 720, 720)), areas);
        tool(collage, R.id.collage_bar, R.string.cv_layout);
        assertEquals(3, ((RecyclerView) collage.findViewById(R.id.layout_list)).getAdapter().getItemCount());
    }

    @Test
    public void fiveToNinePhotosAreEachDrawnInRowsAndAddPhotoStopsAtNine() throws IOException {
        File[] nine = new File[9];
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < nine.length; i++) {
            // Red rises by 20 and blue falls by 20 from photo to photo (red 0..160, blue 255..95),
            // so every file and colour is distinct and pick order can be checked.
            colours.add(Color.rgb(20 * i, 0, 255 - 20 * i));
            nine[i] = photo(colours.get(i));
        }
        // Six photos fill two rows of three 240x360 areas, and only one layout is listed.
        open(Arrays.copyOf(nine, 6)); // two rows of three
        draw();
        assertEquals(List.of(new RectF(0, 0, 240, 360), new RectF(240, 0, 480, 360), new RectF(480, 0, 720, 360),
                new RectF(0, 360, 240, 720), new RectF(240, 360, 480, 720), new RectF(480, 360, 720, 720)), areas);
        tool(collage, R.id.collage_bar, R.string.cv_layout);
        assertEquals(1, ((RecyclerView) collage.findViewById(R.id.layout_list)).getAdapter().getItemCount());

        // A second open builds a new picker and collage, this time with all nine photos.
        open(nine);
        draw();
        assertEquals(colours, colours());
        tool(collage, R.id.collage_bar, R.string.cv_addimage);
        // At nine photos, add image starts no picker and shows the limit toast instead.
        assertNull(shadowOf(collage).getNextStartedActivityForResult()); // no picker
        assertEquals("You can select up to 9 photos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onePhotoBarTogglesOriginalAndItsPanelsLayOutAndFrameTheCollage() throws IOException {
        // A single photo uses collage_single_bar in place of collage_bar.
        open(photo(Color.RED));
        assertFalse(shown(R.id.collage_bar));
        TCollageBottomButtonSingleView bar = collage.findViewById(R.id.collage_single_bar);
        // These four buttons hide, scaled to 0, in Original mode and return, scaled to 1, in Fit
        // mode.
        View[] four = {bar.backgroundButton, bar.ratioButton, bar.layoutButton, bar.effectButton};
        // Original sets the photo's own 40:30 ratio and the square icon on the toggle. Fit then
        // sets 1:1 and the rect icon.
        tool(collage, R.id.collage_single_bar, R.string.original);
        assertEquals("40:30", ratio()); // the photo's own
        assertEquals(R.drawable.icon_new_squareratio,
                shadowOf(bar.fitOriginButton.getImageView().getDrawable()).getCreatedFromResId());
        for (View button : four) {
            assertEquals(View.GONE, button.getVisibility());
            assertEquals(0f, button.getScaleX(), 0f);
        }
        tool(collage, R.id.collage_single_bar, R.string.fit);
        assertEquals("1:1", ratio());
        assertEquals(R.drawable.icon_new_rectratio,
                shadowOf(bar.fitOriginButton.getImageView().getDrawable()).getCreatedFromResId());
        for (View button : four) {
            assertEquals(View.VISIBLE, button.getVisibility());
            assertEquals(1f, button.getScaleY(), 0f);
        }

        tool(collage, R.id.collage_single_bar, R.string.cv_background);
        assertTrue(shown(R.id.bg_panel));
        // One panel serves both ratio and layout: it switches its title and hides the list that
        // doesn't belong.
        TCollageHandleLayoutAndRatioSingleView layouts = collage.findViewById(R.id.layout_panel);
        tool(collage, R.id.collage_single_bar, R.string.cv_ratio);
        assertEquals("Ratio", layouts.titleText.getText().toString());
        assertEquals(View.GONE, layouts.frameList.getVisibility());
        tool(collage, R.id.collage_single_bar, R.string.cv_layout);
        assertEquals("Layout", layouts.titleText.getText().toString());
        assertEquals(View.GONE, layouts.ratioList.getVisibility());
        // Frame layout 3 splits into one left and two right areas, each drawing the single photo.
        tap(layouts.frameList, 3);
        draw();
        assertEquals(List.of(new RectF(0, 0, 360, 720), new RectF(360, 0, 720, 360), new RectF(360, 360, 720, 720)), areas);
        assertEquals(List.of(Color.RED, Color.RED, Color.RED), colours()); // the photo in every area

        tool(collage, R.id.collage_single_bar, R.string.cv_effects);
        TCollageHandleEffectsSingleView effects = collage.findViewById(R.id.effects_panel);
        // Half the edge slider reads 50 and pads frame by 24 px, which is 12 dp.
        drag(effects.edgeSlider.seekBar, 0.5f);
        assertEquals("50", effects.edgeSlider.valueText.getText().toString());
        assertEquals(24, frame.getPaddingLeft());
        effects.findViewById(R.id.filterconpletebutton).performClick();
        assertFalse(shown(R.id.effects_panel));
    }

    @Test
    public void onePhotoCropReplacesThePhotoAndDoodleAndDrawShareTheDrawing() throws IOException {
        open(photo(Color.RED));
        tool(collage, R.id.collage_single_bar, R.string.cv_crop);
        // Crop runs ImageCropActivity for a result. Rotating and confirming there makes the piece
        // 30x40 once reply hands the result back.
        ShadowActivity.IntentForResult request = shadowOf(collage).getNextStartedActivityForResult();
        Activity crop = Robolectric.buildActivity(ImageCropActivity.class, request.intent).setup().get();
        idle();
        crop.findViewById(R.id.rotatebutton).performClick();
        crop.findViewById(R.id.surebutton).performClick();
        reply(request, crop);
        draw();
        assertEquals(30, pieces.get(0).getWidth());
        assertEquals(40, pieces.get(0).getHeight());

        // The doodle panel and the draw panel share one drawing: a stroke made under the doodle
        // also enables undo in the draw panel.
        tool(collage, R.id.collage_single_bar, R.string.cv_drawtwo);
        com.zaltevan.activity.commonview.TCollageDrawView doodle = collage.findViewById(R.id.draw_panel);
        assertTrue(shown(R.id.draw_panel));
        drag(frame, 0.5f);
        assertTrue(doodle.undoButton.isEnabled());
        tool(collage, R.id.collage_single_bar, R.string.cv_draw);
        assertTrue(((TCollageDrawView) collage.findViewById(R.id.collage_draw_panel)).undoView.isEnabled());
    }

    @Test
    public void saveStartsTheShareScreenWithTheWrittenFile() throws IOException {
        open(photo(Color.RED), photo(Color.BLUE));
        // Saving writes the collage to a file and starts the share screen with that file's Uri
        // string. The decoded file is the full 720x720 collage.
        collage.findViewById(R.id.edit_save).performClick();
        Intent share = shadowOf(collage).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        String saved = Uri.parse(share.getStringExtra("PhotoShareActivity_ToShareImageUri")).getPath();
        Bitmap bitmap = BitmapFactory.decodeFile(saved);
        assertEquals(720, bitmap.getWidth());
        assertEquals(720, bitmap.getHeight());
    }

    @Test
    public void unreadablePhotosAreLeftOutAndWithNoneLeftTheScreenCloses() throws IOException {
        // Robolectric is made to reject invalid image bytes, so the 3-byte file decodes to no
        // bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: not an image, no bitmap
        File broken = new File(photo(Color.RED).getParentFile(), "broken.png");
        Files.write(broken.toPath(), new byte[] {1, 2, 3});
        // Of the two photos only the readable red one is kept, so the single-photo bar shows. With
        // no readable photo the screen finishes.
        open(photo(Color.RED), broken);
        assertTrue(shown(R.id.collage_single_bar));
        draw();
        assertEquals(1, pieces.size());
        open(broken);
        assertTrue(collage.isFinishing());
    }

    /** Picks the photos in this order in the collage picker and opens the collage that its done starts. */
    private void open(File... photos) {
        // Every open builds a new picker, so selections never carry over between calls.
        Activity picker = Robolectric.buildActivity(ComposeCollagePhotoSelectorActivity_Normal.class).setup().get();
        for (File photo : photos) {
            // Pick order sets the order of the photos, of getGroupFilters and of pieces.
            pick(picker, photo);
        }
        picker.findViewById(R.id.photo_done).performClick();
        Intent start = shadowOf(picker).getNextStartedActivity();
        shadowOf(picker).clearNextStartedActivities();
        collage = Robolectric.buildActivity(CollageComposeActitivy.class, start).setup().get();
        frame = collage.findViewById(R.id.photo_frame);
        // Runs the posted loading and layout work before the test touches frame.
        idle();
    }

    private static File photo(int color) throws IOException {
        // The file is named after the colour in hex, so equal colours share one file and the nine
        // colours give nine files.
        return writePhoto(Integer.toHexString(color) + ".png", 40, 30, color);
    }

    /** A 40x30 blue photo with a red top left pixel, so that turns and mirrors show. */
    private static File markedPhoto() throws IOException {
        // Written in the same directory as the other photos, so the picker's grid lists it too.
        File file = new File(photo(Color.BLUE).getParentFile(), "marked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        bitmap.setPixel(0, 0, Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the photo's cell in the picker's grid. */
    private static void pick(Activity picker, File photo) {
        GridView grid = picker.findViewById(R.id.photo_fragment);
        // Matches grid items by path and clicks with a null view, using i as both position and id.
        // A file that isn't in the grid is silently left unpicked.
        for (int i = 0; i < grid.getCount(); i++) {
            if (((PhotoItem) grid.getItemAtPosition(i)).path.equals(photo.getPath())) {
                grid.performItemClick(null, i, i);
            }
        }
    }

    /** Picks the photo in the photo selector that the collage started, which hands it back. */
    private void choose(File photo) {
        ShadowActivity.IntentForResult request = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(SinglePhotoSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity selector = Robolectric.buildActivity(SinglePhotoSelectorActivity.class, request.intent).setup().get();
        pick(selector, photo);
        reply(request, selector);
    }

    /** Hands the finished screen's result back to the collage. */
    private void reply(ShadowActivity.IntentForResult request, Activity screen) {
        // The screen must already have finished. Its result code and Intent are then delivered to
        // the collage as its activity result.
        assertTrue(screen.isFinishing());
        shadowOf(collage).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** Taps the collage at these fractions of its width and height. */
    private void tapCollage(float x, float y) {
        // Sends down then up at one point with zero times. The fractions are scaled by frame's
        // current width and height.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * frame.getWidth(), y * frame.getHeight(), 0));
        }
    }

    private void draw() {
        draw(collage.findViewById(R.id.collage_view));
    }

    /** Draws the collage view, keeping what it draws. */
    private void draw(View puzzle) {
        // Both lists are cleared first, so they hold only this pass.
        pieces.clear();
        areas.clear();
        // The anonymous Canvas records rather than paints. Only this drawBitmap overload and
        // clipPath(Path) are overridden, so draws through other overloads go unrecorded.
        puzzle.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                pieces.add(bitmap);
                areas.add(dst);
            }

            @Override
            public boolean clipPath(Path path) {
                // A rounded area's outline starts below its top left corner by the radius.
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                // approximate(1) returns fraction, x, y triples, so element 2 is the y of the
                // path's first point. Subtracting the path's top from it gives the corner radius,
                // 48 for 24 dp corners.
                radius = path.approximate(1)[2] - bounds.top;
                return true;
            }
        });
    }

    /** The colour in the middle of each piece. */
    private List<Integer> colours() {
        List<Integer> colours = new ArrayList<>();
        for (Bitmap piece : pieces) {
            // Reads the middle pixel of each recorded bitmap: (20, 15) for a 40x30 photo.
            colours.add(piece.getPixel(piece.getWidth() / 2, piece.getHeight() / 2));
        }
        return colours;
    }

    private static List<String> lookups(List<GroupFilter> filters) {
        List<String> paths = new ArrayList<>();
        for (GroupFilter filter : filters) {
            paths.add(filter.lookupPath);
        }
        return paths;
    }

    private String ratio() {
        // The ratio is the frame's ConstraintLayout dimensionRatio string, such as "16:9".
        return ((ConstraintLayout.LayoutParams) frame.getLayoutParams()).dimensionRatio;
    }

    private boolean shown(int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
        return collage.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
