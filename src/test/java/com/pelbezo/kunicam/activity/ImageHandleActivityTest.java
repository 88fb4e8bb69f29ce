/*
 * Robolectric tests of ImageHandleActivity, opened the way the edit card opens it: with an intent
 * whose data is the file URI of a 300 by 200 red photo written for each test. The @Before method
 * builds and resumes the editor and keeps its GroupFilter. Each test drives the tools through the
 * bottom bar and the TestScreens helpers, then checks that filter and the views. Screens started
 * for a result are built from the editor's own request by started and answered by handBack. The
 * edited bitmap passes through SharedBitmapHolder and EditCache. The @After method turns premium
 * off and destroys the editor.
 */
package com.pelbezo.kunicam.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestScreens.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.hipstamatic.pro.R;
import com.piclayout.comlib.view.NewImageTextButton;
import com.raed.drawingview.DrawingView;
import com.zaltevan.activity.activity.CircleFocusActionActivity;
import com.zaltevan.activity.activity.ImageCropActivity;
import com.zaltevan.activity.commonview.CollageBgItemView;
import com.zaltevan.activity.commonview.TCollageDrawView;
import com.zaltevan.activity.commonview.collageadjustview.view.AnimateButton;
import com.zaltevan.activity.commonview.collageview.TCollageHandleBGSingleView;
import com.zaltevan.activity.commonview.collageview.TCollageHandleEffectsSingleView;
import com.zaltevan.activity.commonview.collageview.TCollageHandleLayoutAndRatioSingleView;
import com.zaltevan.activity.commonview.colorview.THiComposeBGColorListView;
import com.zaltevan.activity.commonview.fontview.FontItemView;
import com.zaltevan.activity.commonview.fontview.FontTFontView;

import galdevio.camera.com.commonlib.TwoLineSeekBar;
import galdevio.camera.com.commonlib.view.TypeBtnRecylerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AdjustConfig;
import unnamed.BgColorRepository;
import unnamed.BrushSettings;
import unnamed.DimenUtil;
import unnamed.EditCache;
import unnamed.FilterListFactory;
import unnamed.FilterRepository;
import unnamed.FilterType;
import unnamed.FrameItemInfo;
import unnamed.GroupFilter;
import unnamed.LockType;
import unnamed.PurchaseManager;
import unnamed.SharedBitmapHolder;

/** The photo editor, started as the edit card starts it, one test per tool. */
@RunWith(RobolectricTestRunner.class)
public class ImageHandleActivityTest {
    private ActivityController<ImageHandleActivity> controller;
    private ImageHandleActivity editor;
    /**
     * The editor's current filter, taken once after setup. The checks read its fields, so they
     * hold only while the editor keeps changing this same instance.
     */
    private GroupFilter filter;
    private File photo;
    /**
     * Intent of the last screen started for a result. started sets it and handBack reads it, so
     * handBack must come after started.
     */
    private Intent request;

    @Before
    public void open() throws Exception {
        // The 3D filter store is a static singleton. It is emptied before each test so that a list
        // built by an earlier test does not carry over.
        FilterRepository.FilterStore.INSTANCE.getThreeDFilters().clear();
        // A 300 by 200 all-red photo. The crop, focus, background and layout tests check sizes and
        // colours derived from these numbers.
        photo = writePhoto("edit.png", 300, 200, Color.RED);
        // The class is set by name and the photo goes in as the intent's data. Without data the
        // editor closes at once, as the last test shows.
        Intent edit = new Intent().setClassName(RuntimeEnvironment.getApplication(), ImageHandleActivity.class.getName())
                .setData(Uri.fromFile(photo));
        // setup drives the activity through create, start, resume and becoming visible before any
        // tap.
        controller = Robolectric.buildActivity(ImageHandleActivity.class, edit).setup();
        editor = controller.get();
        filter = editor.getCurrentFilter();
        // Runs the work the editor posted to the main looper while starting, before any test step.
        idle();
    }

    /** Unpaid again; destroying detaches the font rows, so they unregister from the static EventBus. */
    @After
    public void close() {
        PurchaseManager.Companion.setPremium(false);
        controller.destroy();
    }

    private <T extends View> T find(int id) {
        // Unchecked cast to the caller's type. A view of another type fails with
        // ClassCastException where it is used.
        return editor.findViewById(id);
    }

    private void bar(int label) {
        // Presses the bottom-bar tool whose label is the given string resource.
        tool(editor, R.id.bottom_bar, label);
    }

    private RecyclerView list(int id) {
        // A TypeBtnRecylerView wraps its list together with a blend-type button, so the inner
        // RecyclerView is returned for taps and view-holder lookups.
        View v = find(id);
        return v instanceof TypeBtnRecylerView ? ((TypeBtnRecylerView) v).recyclerView : (RecyclerView) v;
    }

    private Bitmap shown() {
        // The bitmap on the main image view. This fails with ClassCastException if that view is
        // not showing a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) find(R.id.handle_image)).getDrawable()).getBitmap();
    }

    private String frameRatio() {
        // The frame's ConstraintLayout ratio string, written width:height, for example 300:200 for
        // the starting photo.
        return ((ConstraintLayout.LayoutParams) find(R.id.photo_frame).getLayoutParams()).dimensionRatio;
    }

    private static void touch(View view, int action, float x) {
        // A single event at x and a height of 5, with zero down and event times and no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 5, 0));
    }

    /** Touches a 0..100 slider at the value and lets go there. */
    private static void slideTo(TwoLineSeekBar bar, float value) {
        // Half of a 12 dp margin is kept at each end of the track, and the value maps linearly
        // between those margins.
        float half = bar.dpToPx(12) / 2f;
        // For example, on a 300 px bar with a 15 px half margin, value 25 gives 15 + 0.25 * 270 =
        // 82.5.
        float x = half + value / 100 * (bar.getWidth() - 2 * half);
        touch(bar, MotionEvent.ACTION_DOWN, x);
        touch(bar, MotionEvent.ACTION_UP, x);
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        // The root itself is checked too, then every descendant depth first, so out lists the
        // matches in child order.
        if (type.isInstance(view)) out.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    /** The screen that the editor started for a result, opened with the editor's request. */
    private <T extends Activity> T started(Class<T> type) {
        // Takes the record off the shadow's queue. If nothing was started for a result the record
        // is null, and the test fails here.
        request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), request.getComponent().getClassName());
        // Built from the same intent, so the screen sees whatever the editor put in its request.
        T screen = Robolectric.buildActivity(type, request).setup().get();
        idle();
        return screen;
    }

    private void handBack(Activity screen) {
        // The screen's own result code goes back with no data intent, because the edited bitmap
        // travels through SharedBitmapHolder.
        shadowOf(editor).receiveResult(request, shadowOf(screen).getResultCode(), null);
    }

    /** Runs the main looper (the focus screen's worker threads post back to it) until done holds. */
    private static void runUntil(BooleanSupplier done) {
        // Needs Robolectric's paused looper mode; otherwise this cast fails.
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // At most 200 rounds. Each round moves the clock on 50 ms, then waits up to 5 seconds for
        // a message posted from another thread.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            looper.idleFor(Duration.ofMillis(50));
            if (!done.getAsBoolean()) looper.poll(5000);
        }
        // Fails if the condition never held within those rounds.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void filterBarToolsOpenTheirTabAndAFreeItemChangesThePhotosFilterAndRendersIt() {
        // Each pair is a bar tool's label and the container it shows. Label 0 marks the Edit tab's
        // adjust buttons, which are reached through the title strip.
        int[][] toolList = {{R.string.cv_filter, R.id.lookupfilterlistview}, {R.string.cv_lightleak, R.id.leaklistcontianer},
                {R.string.cv_threed, R.id.threedlistview2}, {R.string.cv_dust, R.id.dustlistview2},
                {R.string.cv_gradient, R.id.gradientfiltercontainer}, {0, R.id.adjustbuttonscrollview}};
        for (int[] pair : toolList) {
            if (pair[0] == 0) tap(find(R.id.titlerecylerview), 1); // the Edit tab has no bar tool
            else bar(pair[0]);
            assertEquals(View.VISIBLE, find(R.id.filter_panel).getVisibility());
            for (int[] other : toolList) {
                // Compared by reference, so exactly the chosen tool's container is visible and
                // every other one is not.
                assertEquals(other == pair, find(other[1]).getVisibility() == View.VISIBLE);
            }
        }
        bar(R.string.cv_gradient);
        View image = find(R.id.handle_image);
        // Cleared first, so the later check proves that the gradient tap redrew the image.
        shadowOf(image).clearWasInvalidated();
        // Position 1 gives the first gradient asset, with a default strength of 0.5.
        tap(list(R.id.gradientfiltercontainer), 1);
        assertEquals("gradient/gradient0.png", filter.gradientPath);
        assertEquals(0.5f, filter.getFilterConfig(FilterType.Gradient).value, 0);
        assertTrue(shadowOf(image).wasInvalidated());
        TextView tip = find(R.id.value_tip);
        assertEquals("G 0", tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The tip shows only briefly after a tap, and five idle rounds are enough for it to hide
        // again.
        for (int i = 0; i < 5; i++) idle();
        assertEquals(View.GONE, tip.getVisibility());

        bar(R.string.cv_filter);
        tap(list(R.id.lookupfilterlistview), 2);
        assertEquals("lookup/lookup_pro1.jpg", filter.lookupPath);
        bar(R.string.cv_lightleak);
        tap(list(R.id.leaklistcontianer), 2);
        assertEquals("lightleak/lightleak_normal1.webp", filter.lightLeakPath);
        bar(R.string.cv_threed);
        tap(list(R.id.threedlistview2), 0);
        // assertSame: the filter keeps the list's own item object, not a copy.
        assertSame(FilterListFactory.getFilterList(FilterType.ThreeD_Effect).get(0), filter.threeDFilter);
        assertEquals(0.5f, filter.getFilterConfig(FilterType.ThreeD_Effect).value, 0);
        bar(R.string.cv_dust);
        tap(list(R.id.dustlistview2), 1);
        assertEquals("dust/dust_1.webp", filter.dustPath);
    }

    @Test
    public void lockedItemsAreNeitherAppliedNorSelectedUntilEverythingIsBought() {
        bar(R.string.cv_filter);
        RecyclerView lookup = list(R.id.lookupfilterlistview);
        // The tenth lookup item is locked. A second tap on it must not open its slider either.
        tap(lookup, 10);
        tap(lookup, 10);
        bar(R.string.cv_threed);
        tap(list(R.id.threedlistview2), 3);
        // Still the starting path, so the locked lookup was not applied.
        assertEquals("", filter.lookupPath);
        assertNull(filter.threeDFilter);
        assertNotEquals(View.VISIBLE, find(R.id.filterseekbarcontainer).getVisibility());

        // Premium unlocks every item, and the @After method turns it off again.
        PurchaseManager.Companion.setPremium(true);
        tap(list(R.id.threedlistview2), 3);
        bar(R.string.cv_filter);
        tap(lookup, 10);
        // Now both taps apply: lookup position 10 is lookup_pro9, and 3D position 3 is named 3D 3.
        assertEquals("lookup/lookup_pro9.jpg", filter.lookupPath);
        assertEquals("3D 3", filter.threeDFilter.name);
    }

    @Test
    public void theSliderSetsTheSelectedTypesValueAndCompleteClosesItBeforeTheTool() {
        bar(R.string.cv_dust);
        // The first tap applies dust item 1, and a second tap on the selected item opens its
        // slider.
        tap(list(R.id.dustlistview2), 1);
        tap(list(R.id.dustlistview2), 1);
        assertEquals(View.VISIBLE, find(R.id.filterseekbarcontainer).getVisibility());
        TwoLineSeekBar bar = find(R.id.filterSeekBar2);
        drag(bar, 0.5f);
        float value = bar.getValue();
        // The dust slider writes the Grain config, and the slider and config values must match
        // exactly.
        assertEquals(value, filter.getFilterConfig(FilterType.Grain).value, 0);
        assertEquals(0.5f, value, 0.1f);
        TextView tip = find(R.id.value_tip);
        // The tip shows the value with two decimals. String.format uses the default locale, so
        // both sides match under any locale.
        assertEquals(String.format("%.2f", value), tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());

        // Complete steps back twice: the first press closes only the slider, and the second closes
        // the tool panel.
        find(R.id.filterconpletebutton).performClick();
        idle();
        assertEquals(View.GONE, find(R.id.filterseekbarcontainer).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.filter_panel).getVisibility());
        find(R.id.filterconpletebutton).performClick();
        assertEquals(View.GONE, find(R.id.filter_panel).getVisibility());
    }

    @Test
    public void typeButtonsCycleTheBlendTypeOfThePhotosFilterAndShowItsName() {
        bar(R.string.cv_lightleak);
        TextView leak = ((TypeBtnRecylerView) find(R.id.leaklistcontianer)).typeButton;
        TextView gradient = ((TypeBtnRecylerView) find(R.id.gradientfiltercontainer)).typeButton;
        // The types at the start: the light-leak button shows SCREEN and the gradient button shows
        // OVERLAY.
        assertEquals("SCREEN OVERLAY", leak.getText() + " " + gradient.getText());
        // Seven presses walk the whole cycle and wrap around: SCREEN, OVERLAY, LIGHTEN, DARKEN,
        // NORMAL, MULTIPLY, SCREEN, OVERLAY.
        for (String name : "OVERLAY LIGHTEN DARKEN NORMAL MULTIPLY SCREEN OVERLAY".split(" ")) {
            leak.performClick();
            assertEquals(name, leak.getText().toString());
            // The filter stores the name in mixed case, for example Lighten, so it is upper-cased
            // before comparing.
            assertEquals(name, filter.getLightLeakTypeName().toUpperCase());
        }
        bar(R.string.cv_gradient);
        // The gradient button keeps its own place in the cycle: one press from OVERLAY gives
        // LIGHTEN.
        gradient.performClick();
        assertEquals("LIGHTEN", gradient.getText().toString());
        assertEquals("Lighten", filter.getGradientTypeName());
    }

    @Test
    public void eachAdjustButtonOpensItsPanelWhoseSlidersShowAndSetTheirTypesValue() {
        // Each row holds the adjust button, the panel it opens, and the FilterType names its
        // sliders set. The names are written in sorted order so they can be compared with the
        // sorted list gathered below.
        Object[][] buttons = {
                {R.id.contrast_tv, R.id.normalAdjustView, "CONTRAST"}, {R.id.brightness_tv, R.id.normalAdjustView, "BRIGHTNESS"},
                {R.id.exposure_tv, R.id.normalAdjustView, "EXPOSURE"}, {R.id.SHARPEN_tv, R.id.normalAdjustView, "SHARPEN"},
                {R.id.VIGNETTE_tv, R.id.vignetteAdjustView, "VIGNETTE_LOW VIGNETTE_RANGE"},
                {R.id.HSL_tv, R.id.hslAdjustView, "HSL_HUE HSL_LUMINANCE HSL_SATURATION"},
                {R.id.HSV_tv, R.id.hsvAdjustView, "HSV_BLUE HSV_CYAN HSV_GREEN HSV_MEGENTA HSV_RED HSV_YELLOW"},
                {R.id.shadowhighlight_tv, R.id.shadowhighlightAdjustView, "Shadowhighlight_Hightlight Shadowhighlight_Shadow"},
                {R.id.colorbalance_tv, R.id.colorbalanceAdjustView, "COLORBALANCE_BLUESHIFT COLORBALANCE_GREENSHIFT COLORBALANCE_REDSHIFT"},
                {R.id.haze_tv, R.id.hazeAdjustView, "HAZE_B HAZE_DISTANCE HAZE_G HAZE_R HAZE_SLOPE"},
                {R.id.color_multiply_tv, R.id.colormulAdjustView, "COLORM_BLUE COLORM_GREEN COLORM_RED"},
                {R.id.white_balance_tv, R.id.whitebalanceAdjustView, "Whitebalance_Temp Whitebalance_Tint"}};
        // Every config starts at its maximum, so a slider that shows the maximum proves it reads
        // the filter's value.
        for (FilterType type : FilterType.values()) {
            filter.getFilterConfig(type).value = filter.getFilterConfig(type).maxValue;
        }
        bar(R.string.cv_filter);
        // Tab 1 of the title strip holds the adjust buttons.
        tap(find(R.id.titlerecylerview), 1);
        View image = find(R.id.handle_image);
        TextView tip = find(R.id.value_tip);
        for (Object[] button : buttons) {
            NewImageTextButton adjust = find((Integer) button[0]);
            adjust.performClick();
            idle();
            assertEquals(View.VISIBLE, find(R.id.adjustviewcontainer).getVisibility());
            for (Object[] other : buttons) {
                // Compared with equals because several buttons share normalAdjustView. Only the
                // button's own panel is visible.
                assertEquals(other[1].equals(button[1]), find((Integer) other[1]).getVisibility() == View.VISIBLE);
            }
            // The panel header repeats the pressed button's label.
            assertEquals(adjust.getTextView().getText().toString(), ((TextView) find(R.id.adjustTextView)).getText().toString());
            List<TwoLineSeekBar> bars = new ArrayList<>();
            collect(find((Integer) button[1]), TwoLineSeekBar.class, bars);
            List<AnimateButton> tabs = new ArrayList<>();
            collect(find((Integer) button[1]), AnimateButton.class, tabs);
            List<String> types = new ArrayList<>();
            for (TwoLineSeekBar bar : bars) {
                // A slider in a hidden group is reached by pressing the panel's unselected tab
                // buttons until it shows, as in the haze and HSV panels.
                for (AnimateButton tab : tabs) {
                    if (!bar.isShown() && !tab.isSelected()) tab.performClick();
                }
                idle();
                // A slider tagged with an AdjustConfig names its own type. An untagged one, in the
                // shared normal panel, takes the single type of the row.
                FilterType type = bar.getTag() instanceof AdjustConfig ? ((AdjustConfig) bar.getTag()).filterType
                        : FilterType.valueOf((String) button[2]);
                types.add(type.name());
                AdjustConfig config = filter.getFilterConfig(type);
                assertEquals(config.maxValue, bar.getValue(), 0);
                shadowOf(image).clearWasInvalidated();
                // Only a down event is sent: the value and the tip update live, before the finger
                // lifts.
                touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f);
                float value = bar.getValue();
                assertEquals(value, config.value, 0);
                // A touch at mid width lands within a tenth of the range from its middle. For a
                // range of -1 to 1 that is 0 ± 0.2.
                assertEquals((config.minValue + config.maxValue) / 2, value, (config.maxValue - config.minValue) / 10);
                assertEquals(String.format("%.2f", value), tip.getText().toString());
                assertEquals(View.VISIBLE, tip.getVisibility());
                touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f);
                // Lifting hides the tip at once, while the redraw is checked only after idling.
                assertEquals(View.GONE, tip.getVisibility());
                idle();
                assertTrue(shadowOf(image).wasInvalidated());
            }
            // Natural order. The equality then shows that each slider set a different type and
            // that no type of the row was missed.
            types.sort(null);
            assertEquals(Arrays.asList(((String) button[2]).split(" ")), types);
            // Closes the adjust panel, so the next button starts from the button list.
            find(R.id.filterconpletebutton).performClick();
            idle();
            assertEquals(View.GONE, find(R.id.adjustviewcontainer).getVisibility());
        }
    }

    @Test
    public void hazeAndHsvTabButtonsSwitchTheirSliderGroups() {
        // Each row holds the panel's button and view, then two tab buttons, each followed by the
        // container of its sliders.
        Object[][] panels = {
                {R.id.haze_tv, R.id.hazeAdjustView, R.id.colorItemView, R.id.colorSeekbarContainer,
                        R.id.intensityItemView, R.id.intensitySeekbarContainer},
                {R.id.HSV_tv, R.id.hsvAdjustView, R.id.rgbItemView, R.id.rgbSeekbarContainer,
                        R.id.cmyItemView, R.id.cmySeekbarContainer}};
        bar(R.string.cv_filter);
        tap(find(R.id.titlerecylerview), 1);
        for (Object[] ids : panels) {
            find((Integer) ids[0]).performClick();
            idle();
            View panel = find((Integer) ids[1]);
            // Index 4 or 2 picks a tab, and its container sits at the next index. The order
            // second, first, second checks the switch in both directions.
            for (int shown : new int[] {4, 2, 4}) {
                panel.findViewById((Integer) ids[shown]).performClick();
                idle();
                for (int tab = 2; tab <= 4; tab += 2) {
                    AnimateButton button = panel.findViewById((Integer) ids[tab]);
                    assertEquals(tab == shown, button.isSelected());
                    // The selected tab's text is scaled to 1.2 and drawn in bgcolor. The other tab
                    // stays at scale 1 in collage_textcolor.
                    assertEquals(tab == shown ? 1.2f : 1f, button.textView.getScaleX(), 0.001f);
                    assertEquals(editor.getColor(tab == shown ? R.color.bgcolor : R.color.collage_textcolor),
                            button.textView.getCurrentTextColor());
                    assertEquals(tab == shown ? View.VISIBLE : View.GONE, panel.findViewById((Integer) ids[tab + 1]).getVisibility());
                }
            }
            // Closes the panel before the next row opens its own.
            find(R.id.filterconpletebutton).performClick();
            idle();
        }
    }

    @Test
    public void theFilterToolShowsThePhotoInTheLookupAnd3DItems() {
        for (int[] toolList : new int[][] {{R.string.cv_threed, R.id.threedlistview2}, {R.string.cv_filter, R.id.lookupfilterlistview}}) {
            bar(toolList[0]);
            // The item at position 2 of each list shows a thumbnail made from the photo.
            ImageView icon = list(toolList[1]).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.filter_icon);
            Bitmap thumb = ((BitmapDrawable) icon.getDrawable()).getBitmap();
            // Square and red in the middle, which a centre cut of the all-red photo gives.
            assertEquals(thumb.getWidth(), thumb.getHeight());
            assertEquals(Color.RED, thumb.getPixel(thumb.getWidth() / 2, thumb.getHeight() / 2));
        }
    }

    @Test
    public void cropResultReplacesThePhotoAndCloseLeavesIt() {
        Bitmap original = EditCache.current;
        assertSame(original, shown());
        // The frame's ratio starts as the photo's pixel size.
        assertEquals("300:200", frameRatio());
        bar(R.string.cv_crop);
        ImageCropActivity crop = started(ImageCropActivity.class);
        crop.findViewById(R.id.closebutton).performClick();
        // Closing crop hands back a result that leaves both the current photo and the holder
        // untouched.
        handBack(crop);
        assertSame(original, EditCache.current);
        assertNull(SharedBitmapHolder.pendingBitmap);

        bar(R.string.cv_crop);
        crop = started(ImageCropActivity.class);
        crop.ratioRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick(); // 1:1
        crop.findViewById(R.id.surebutton).performClick();
        // Read before handBack, because the editor takes the bitmap out of the holder when the
        // result arrives.
        Bitmap cropped = SharedBitmapHolder.pendingBitmap;
        handBack(crop);
        // A 1:1 crop of 300 by 200 keeps the shorter side, giving 200 by 200.
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        assertSame(cropped, EditCache.current);
        assertSame(cropped, shown());
        // The frame ratio follows the new photo.
        assertEquals("200:200", frameRatio());
        assertNull(SharedBitmapHolder.pendingBitmap);
    }

    @Test
    public void focusResultReplacesThePhotoAndCloseLeavesIt() {
        bar(R.string.cv_focus);
        CircleFocusActionActivity focus = started(CircleFocusActionActivity.class);
        // The focus screen prepares off the main thread, so the test waits until the third value
        // of its circle array turns positive.
        runUntil(() -> focus.focusImageView.getCircle()[2] > 0);
        focus.findViewById(R.id.filterconpletebutton).performClick();
        // Complete finishes only after worker threads post back to the main looper, so the test
        // waits for it.
        runUntil(focus::isFinishing);
        Bitmap focused = SharedBitmapHolder.pendingBitmap;
        handBack(focus);
        // The focused bitmap keeps the photo's width of 300.
        assertEquals(300, focused.getWidth());
        assertSame(focused, EditCache.current);
        assertSame(focused, shown());

        bar(R.string.cv_focus);
        CircleFocusActionActivity closed = started(CircleFocusActionActivity.class);
        runUntil(() -> closed.focusImageView.getCircle()[2] > 0);
        closed.findViewById(R.id.filterclosebutton).performClick();
        runUntil(closed::isFinishing);
        handBack(closed); // RESULT_OK, with nothing in the holder
        // An OK result with an empty holder keeps the earlier focused photo.
        assertSame(focused, EditCache.current);
        assertSame(focused, shown());
    }

    @Test
    public void backgroundColourAndBlurFillTheFrameAndConfirmClosesThePanel() {
        bar(R.string.cv_background);
        TCollageHandleBGSingleView panel = find(R.id.bg_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        View frame = find(R.id.photo_frame);
        // Colour swatch 2 fills the frame's background with that colour.
        tap(panel.colorList, 2);
        List<FrameItemInfo> colors = BgColorRepository.getInstance().getColorList();
        assertEquals(colors.get(2).color, ((ColorDrawable) frame.getBackground()).getColor());
        // Background item 0 is a blurred copy of the photo at a quarter of each side: 300 by 200
        // gives 75 by 50.
        tap(panel.bgList, 0);
        Bitmap blurred = ((BitmapDrawable) frame.getBackground()).getBitmap();
        assertEquals(75, blurred.getWidth());
        assertEquals(50, blurred.getHeight());
        // A blur of a single colour keeps that colour, and 37, 25 is the centre pixel of 75 by 50.
        assertEquals(Color.RED, blurred.getPixel(37, 25));
        panel.confirmButton.performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void effectsSetTheFramesSpaceThePhotosCornersAndTheFramesEdge() {
        bar(R.string.cv_effects);
        TCollageHandleEffectsSingleView panel = find(R.id.effects_panel);
        // Space 100 gives 24 dp of frame padding. Corner 50 gives a 12 dp outline radius on the
        // image. Edge 25 gives a 6 dp stroke on the frame's foreground.
        slideTo(panel.spaceSlider.seekBar, 100);
        slideTo(panel.cornerSlider.seekBar, 50);
        slideTo(panel.edgeSlider.seekBar, 25);
        View frame = find(R.id.photo_frame);
        assertEquals(DimenUtil.dpToPx(editor, 24), frame.getPaddingLeft());
        assertEquals(DimenUtil.dpToPx(editor, 24), frame.getPaddingBottom());
        View image = find(R.id.handle_image);
        Outline outline = new Outline();
        // The radius is read from the image's own outline provider. Clipping to that outline must
        // be on for the corners to show.
        image.getOutlineProvider().getOutline(image, outline);
        assertEquals(DimenUtil.dpToPx(editor, 12), outline.getRadius(), 0);
        assertTrue(image.getClipToOutline());
        assertEquals(DimenUtil.dpToPx(editor, 6), shadowOf((GradientDrawable) frame.getForeground()).getStrokeWidth());
        panel.findViewById(R.id.filterconpletebutton).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void aLayoutShowsThePhotoInEveryArea() {
        bar(R.string.cv_layout);
        TCollageHandleLayoutAndRatioSingleView panel = find(R.id.layout_panel);
        // Layout 3 has three areas, and each is filled with the current photo on a 300 by 200
        // canvas.
        tap(panel.frameList, 3);
        Bitmap composed = shown();
        assertEquals(300, composed.getWidth());
        assertEquals(200, composed.getHeight());
        String drawn = shadowOf(composed).getDescription(); // as the legacy canvas describes it
        // Each drawing of the photo appears in the description as a new line: the photo's own
        // description, followed by at and its position.
        String piece = "\n" + shadowOf(EditCache.current).getDescription() + " at ";
        // Splitting with limit -1 keeps empty trailing parts, so the number of parts minus one is
        // the number of times the photo was drawn.
        assertEquals(3, drawn.split(piece, -1).length - 1); // once per area of the three
        assertTrue(drawn.contains(piece + "(150.0,100.0)")); // the lower right quarter
        panel.confirmButton.performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void drawToolSetsTheBrushAndDrawsOnThePhotoOnlyWhileOpen() {
        DrawingView drawing = find(R.id.drawing_view);
        stroke(drawing); // the tool is closed: the touches go past the drawing
        bar(R.string.cv_draw);
        TCollageDrawView panel = find(R.id.draw_panel);
        // Undo starts disabled, which proves the stroke made while the tool was closed left no
        // history.
        assertFalse(panel.undoButton.isEnabled());
        // The drawing view's live settings object. Later checks read it directly.
        BrushSettings brush = drawing.getBrushSettings();
        assertTrue(panel.penButton.isSelected());
        panel.pencilButton.performClick();
        // Selecting one brush deselects all the others, including the pencil picked just before.
        panel.calligraphyButton.performClick();
        assertEquals(BrushSettings.CALLIGRAPHY, brush.getSelectedBrush());
        for (View other : new View[] {panel.penButton, panel.pencilButton, panel.eraserButton, panel.airBrushButton}) {
            assertFalse(other.isSelected());
        }
        touch(panel.sizeSeekBar, MotionEvent.ACTION_DOWN, 0);
        assertEquals(0f, brush.getSelectedBrushSize(), 0f); // live
        // Letting go at the right end gives size 1, so the size slider runs from 0 to 1.
        touch(panel.sizeSeekBar, MotionEvent.ACTION_UP, panel.sizeSeekBar.getWidth());
        assertEquals(1f, brush.getSelectedBrushSize(), 0f);
        panel.eraserButton.performClick(); // the slider shows the eraser's own size
        assertEquals(BrushSettings.ERASER, brush.getSelectedBrush());
        assertEquals(10f, panel.sizeSeekBar.getValue(), 0f);

        ViewGroup cells = (ViewGroup) panel.colorListView.getChildAt(0);
        CollageBgItemView cell = (CollageBgItemView) cells.getChildAt(5);
        // Cell 1 is picked first, so the checks below prove that picking cell 5 clears its
        // selection and check mark.
        cells.getChildAt(1).performClick();
        cell.performClick();
        assertEquals(cell.getFrameItemInfo().color, brush.getColor());
        assertEquals(View.VISIBLE, cell.checkImageView.getVisibility());
        assertFalse(cells.getChildAt(1).isSelected());
        assertEquals(View.INVISIBLE, ((CollageBgItemView) cells.getChildAt(1)).checkImageView.getVisibility());

        // A stroke while the tool is open enables undo, and undoing it moves that step to redo.
        stroke(drawing);
        assertTrue(panel.undoButton.isEnabled());
        assertFalse(panel.redoButton.isEnabled());
        panel.undoButton.performClick();
        assertFalse(panel.undoButton.isEnabled());
        assertTrue(panel.redoButton.isEnabled());
        // down_iv closes the draw panel. A stroke after that again records nothing, so undo stays
        // off.
        panel.findViewById(R.id.down_iv).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        stroke(drawing);
        assertFalse(panel.undoButton.isEnabled());
    }

    /**
     * A down at x 10 and an up at x 60, with no move events between them.
     */
    private static void stroke(View drawing) {
        touch(drawing, MotionEvent.ACTION_DOWN, 10);
        touch(drawing, MotionEvent.ACTION_UP, 60);
    }

    @Test
    public void textToolShowsTheTextAndEachColourModeStylesItAndKeepsItsOwnChoice() {
        EditText text = find(R.id.text_edit);
        assertEquals(View.GONE, text.getVisibility());
        bar(R.string.cv_text);
        assertEquals(View.VISIBLE, text.getVisibility());
        // Opening the text tool shows the edit field with its default text.
        assertEquals("Text", text.getText().toString());
        THiComposeBGColorListView colors = find(R.id.text_colors);
        List<FrameItemInfo> swatches = BgColorRepository.getInstance().getColorList();
        assertTrue(colors.textColorButton.isSelected());
        assertEquals(View.INVISIBLE, colors.seekBar.getVisibility()); // text mode has no value
        tap(colors.colorGridView, 1);
        assertEquals(swatches.get(1).color, text.getCurrentTextColor());

        colors.textShadowColorButton.performClick();
        assertEquals(View.VISIBLE, colors.seekBar.getVisibility());
        // Each colour mode keeps its own slider value: shadow starts at 70 and corner at 10.
        assertEquals(70f, colors.seekBar.getValue(), 0f);
        assertFalse(cell(colors.colorGridView, 1).isSelected()); // no shadow colour yet
        slideTo(colors.seekBar, 0); // radius |0 - 50| / 5
        tap(colors.colorGridView, 2); // the colour keeps the radius
        assertEquals(10f, text.getShadowRadius(), 0f);
        assertEquals(swatches.get(2).color, text.getShadowColor());
        // 30 gives |30 - 50| / 5 = 4.
        slideTo(colors.seekBar, 30); // the radius keeps the colour
        assertEquals(4f, text.getShadowRadius(), 0f);
        assertEquals(swatches.get(2).color, text.getShadowColor());

        colors.textCornerColorButton.performClick();
        assertEquals(10f, colors.seekBar.getValue(), 0f);
        GradientDrawable corner = (GradientDrawable) text.getBackground();
        // The corner radius follows the slider: 100 gives 20 dp, 50 gives 10 dp, 47 gives 9 dp.
        slideTo(colors.seekBar, 100);
        assertEquals(DimenUtil.dpToPx(editor, 20), corner.getCornerRadius(), 0f);
        slideTo(colors.seekBar, 48); // within three of 50: snaps to 50
        assertEquals(DimenUtil.dpToPx(editor, 10), corner.getCornerRadius(), 0f);
        slideTo(colors.seekBar, 47);
        assertEquals(DimenUtil.dpToPx(editor, 9), corner.getCornerRadius(), 0f);
        tap(colors.colorGridView, 3);
        // The background's colour state list holds the chosen corner colour as its default.
        assertEquals(swatches.get(3).color, corner.getColor().getDefaultColor());

        // Back in shadow mode, the slider and grid show that mode's saved value 30 and colour 2,
        // not the corner mode's.
        colors.textShadowColorButton.performClick();
        assertEquals(30f, colors.seekBar.getValue(), 0f);
        assertTrue(cell(colors.colorGridView, 2).isSelected());
        assertFalse(cell(colors.colorGridView, 3).isSelected());
        colors.textColorButton.performClick();
        // Text mode again shows its own colour 1, and only its mode button is selected.
        assertTrue(cell(colors.colorGridView, 1).isSelected());
        assertFalse(colors.textShadowColorButton.isSelected());
    }

    private static View cell(RecyclerView list, int position) {
        // Idles first so the grid rebinds after a mode change, before the row at position is read.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private FontItemView fontRow(FontTFontView fonts, int position) {
        // setSelection brings the row on screen. A ListView's children are only its visible rows,
        // so the child index is the position minus the first visible one.
        fonts.setSelection(position);
        idle();
        return (FontItemView) fonts.getChildAt(position - fonts.getFirstVisiblePosition());
    }

    @Test
    public void fontsSetTheTextsTypefaceAndALockedFontWaitsUntilEverythingIsBought() {
        bar(R.string.cv_text);
        EditText text = find(R.id.text_edit);
        FontTFontView fonts = find(R.id.text_fonts);
        assertEquals("System", fontRow(fonts, 0).fontLabel.getText().toString());
        // A System entry followed by seven fonts.
        assertEquals(1 + 7, fonts.getCount());
        // performItemClick with no view, using the position as the id too.
        fonts.performItemClick(null, 2, 2);
        assertEquals(Typeface.create("monospace", Typeface.NORMAL), text.getTypeface());
        // The selected row's label turns the main colour.
        assertEquals(editor.getColor(R.color.new_main_color), fontRow(fonts, 2).fontLabel.getCurrentTextColor());

        assertEquals(LockType.LOCK_WATCHADVIDEO, fonts.fontList.get(5).lockType);
        assertEquals(View.VISIBLE, fontRow(fonts, 5).lockView.getVisibility());
        fonts.performItemClick(null, 5, 5); // goes to the ad unlock, which has no ad
        // The adapter's selection stays on font 2, and the typeface does not change.
        assertEquals(2, fonts.adapter.selectedIndex);
        assertEquals(Typeface.create("monospace", Typeface.NORMAL), text.getTypeface());
        // With premium, the same click applies the cursive font and hides its lock.
        PurchaseManager.Companion.setPremium(true);
        fonts.performItemClick(null, 5, 5);
        assertEquals(Typeface.create("cursive", Typeface.NORMAL), text.getTypeface());
        assertEquals(View.GONE, fontRow(fonts, 5).lockView.getVisibility());
        // Position 0, System, resets the text to the default typeface.
        fonts.performItemClick(null, 0, 0);
        assertEquals(Typeface.DEFAULT, text.getTypeface());
    }

    @Test
    public void saveOpensTheShareScreenWithTheFrameWrittenAsAJpegAndBackCloses() throws Exception {
        View frame = find(R.id.photo_frame);
        find(R.id.edit_save).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen gets the saved file's URI as a string extra, and the file is written
        // next to the photo.
        File saved = new File(Uri.parse(share.getStringExtra("PhotoShareActivity_ToShareImageUri")).getPath());
        assertEquals(photo.getParentFile(), saved.getParentFile());
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        // Java bytes are signed, so each is masked with 0xFF before the first is shifted up. 0xFF
        // then 0xD8 gives 0xFFD8.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF); // the JPEG start marker
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(frame.getWidth(), written.getWidth());
        assertEquals(frame.getHeight(), written.getHeight());
        find(R.id.edit_back).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void withoutAPhotoItClosesAtOnce() {
        // Started with no data intent, the editor finishes during setup.
        assertTrue(Robolectric.buildActivity(ImageHandleActivity.class).setup().get().isFinishing());
    }
}
