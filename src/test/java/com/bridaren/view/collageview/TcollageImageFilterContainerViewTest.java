package com.bridaren.view.collageview;

import static org.junit.Assert.*;
import static unnamed.TestAdjustDelegate.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.hipstamatic.pro.R;
import com.piclayout.comlib.view.NewImageTextButton;

import galdevio.camera.com.commonlib.TwoLineSeekBar;
import galdevio.camera.com.commonlib.view.TypeBtnRecylerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.FilterListFactory;
import unnamed.FilterRepository;
import unnamed.FilterType;
import unnamed.GroupFilter;
import unnamed.PurchaseManager;
import unnamed.TestAdjustDelegate;

@RunWith(RobolectricTestRunner.class)
public class TcollageImageFilterContainerViewTest {
    private final TestAdjustDelegate delegate = new TestAdjustDelegate();
    private final Activity activity = activity();
    private TcollageImageFilterContainerView view;

    @Before
    public void setUp() {
        FilterRepository.FilterStore.INSTANCE.getThreeDFilters().clear();
        view = new TcollageImageFilterContainerView(activity);
        activity.setContentView(view);
        view.setListener(delegate);
        idle();
    }

    @After
    public void unpaid() {
        PurchaseManager.Companion.setPremium(false);
    }

    private View find(int id) {
        return view.findViewById(id);
    }

    private RecyclerView list(int id) {
        View v = find(id);
        return v instanceof TypeBtnRecylerView ? ((TypeBtnRecylerView) v).recyclerView : (RecyclerView) v;
    }

    private void tab(int position) {
        tap(find(R.id.titlerecylerview), position);
    }

    @Test
    public void eachTitleShowsItsOwnListAndATappedFreeFilterIsAppliedAndRendered() {
        int[] lists = {R.id.lookupfilterlistview, R.id.adjustbuttonscrollview, R.id.leaklistcontianer,
                R.id.threedlistview2, R.id.dustlistview2, R.id.gradientfiltercontainer};
        for (int i = 0; i < lists.length; i++) {
            tab(i);
            for (int j = 0; j < lists.length; j++) {
                assertEquals(i == j, find(lists[j]).getVisibility() == View.VISIBLE);
            }
        }
        GroupFilter filter = delegate.current;
        tap(list(R.id.gradientfiltercontainer), 1);
        assertEquals("gradient/gradient0.png", filter.gradientPath);
        assertEquals(0.5f, filter.getFilterConfig(FilterType.Gradient).value, 0);
        assertEquals(List.of("selected G 0", "render", "tip G 0 true", "render"), delegate.log);
        for (int i = 0; i < 5; i++) idle();
        assertEquals("tip G 0 false", delegate.log.get(4));

        tab(0);
        tap(list(R.id.lookupfilterlistview), 2);
        assertEquals("lookup/lookup_pro1.jpg", filter.lookupPath);
        tab(2);
        tap(list(R.id.leaklistcontianer), 2);
        assertEquals("lightleak/lightleak_normal1.webp", filter.lightLeakPath);
        tab(3);
        tap(list(R.id.threedlistview2), 0);
        assertSame(FilterListFactory.getFilterList(FilterType.ThreeD_Effect).get(0), filter.threeDFilter);
        assertEquals(0.5f, filter.getFilterConfig(FilterType.ThreeD_Effect).value, 0);
        tab(4);
        tap(list(R.id.dustlistview2), 1);
        assertEquals("dust/dust_1.webp", filter.dustPath);
        assertTrue(delegate.log.containsAll(List.of("selected FILM 1", "selected Normal 1", "selected 3D 0", "selected D 1")));
    }

    @Test
    public void aLockedFilterIsNeitherAppliedNorSelectedUntilEverythingIsBought() {
        RecyclerView lookup = list(R.id.lookupfilterlistview);
        tap(lookup, 10);
        tap(lookup, 10);
        tab(3);
        tap(list(R.id.threedlistview2), 3);
        assertEquals("", delegate.current.lookupPath);
        assertNull(delegate.current.threeDFilter);
        assertTrue(delegate.log.isEmpty());
        assertNotEquals(View.VISIBLE, find(R.id.filterseekbarcontainer).getVisibility());

        PurchaseManager.Companion.setPremium(true);
        tap(list(R.id.threedlistview2), 3);
        tab(0);
        tap(lookup, 10);
        assertEquals("lookup/lookup_pro9.jpg", delegate.current.lookupPath);
        assertEquals("3D 3", delegate.current.threeDFilter.name);
    }

    @Test
    public void eachAdjustButtonOpensItsPanelUnderTheButtonsLabelAndCompleteClosesIt() {
        int[][] buttonPanel = {{R.id.contrast_tv, R.id.normalAdjustView}, {R.id.brightness_tv, R.id.normalAdjustView},
                {R.id.exposure_tv, R.id.normalAdjustView}, {R.id.SHARPEN_tv, R.id.normalAdjustView},
                {R.id.VIGNETTE_tv, R.id.vignetteAdjustView}, {R.id.HSL_tv, R.id.hslAdjustView},
                {R.id.HSV_tv, R.id.hsvAdjustView}, {R.id.shadowhighlight_tv, R.id.shadowhighlightAdjustView},
                {R.id.colorbalance_tv, R.id.colorbalanceAdjustView}, {R.id.haze_tv, R.id.hazeAdjustView},
                {R.id.color_multiply_tv, R.id.colormulAdjustView}, {R.id.white_balance_tv, R.id.whitebalanceAdjustView}};
        tab(1);
        for (int[] pair : buttonPanel) {
            NewImageTextButton button = (NewImageTextButton) find(pair[0]);
            button.performClick();
            idle();
            assertEquals(View.VISIBLE, find(R.id.adjustviewcontainer).getVisibility());
            for (int[] other : buttonPanel) {
                assertEquals(other[1] == pair[1], find(other[1]).getVisibility() == View.VISIBLE);
            }
            assertEquals(button.getTextView().getText().toString(), ((TextView) find(R.id.adjustTextView)).getText().toString());
            find(R.id.filterconpletebutton).performClick();
            idle();
            assertEquals(View.GONE, find(R.id.adjustviewcontainer).getVisibility());
        }
        assertTrue(delegate.log.isEmpty());
        find(R.id.filterconpletebutton).performClick();
        assertEquals(List.of("complete"), delegate.log);
    }

    @Test
    public void theSliderSetsTheValueOfTheSelectedTypeAndCompleteClosesItFirst() {
        tab(4);
        tap(list(R.id.dustlistview2), 1);
        tap(list(R.id.dustlistview2), 1);
        assertEquals(View.VISIBLE, find(R.id.filterseekbarcontainer).getVisibility());
        TwoLineSeekBar bar = (TwoLineSeekBar) find(R.id.filterSeekBar2);
        delegate.log.clear();
        drag(bar, 0.5f);
        float value = bar.getValue();
        assertEquals(value, delegate.current.getFilterConfig(FilterType.Grain).value, 0);
        assertEquals(0.5f, value, 0.1f);
        String tip = String.format("tip %.2f ", value);
        assertEquals(List.of("tip 0.00 false", "render", tip + "false", "render", tip + "true"), delegate.log);

        find(R.id.filterconpletebutton).performClick();
        idle();
        assertEquals(View.GONE, find(R.id.filterseekbarcontainer).getVisibility());
        find(R.id.filterconpletebutton).performClick();
        assertEquals("complete", delegate.log.get(5));

        tab(1);
        find(R.id.contrast_tv).performClick();
        idle();
        TwoLineSeekBar contrast = find(R.id.normalAdjustView).findViewById(R.id.filterSeekBar);
        assertEquals(1f, contrast.getValue(), 0);
        drag(contrast, 0.25f);
        assertEquals(contrast.getValue(), delegate.current.getFilterConfig(FilterType.CONTRAST).value, 0);
        assertEquals(0.5f, contrast.getValue(), 0.1f);
        assertEquals(value, delegate.current.getFilterConfig(FilterType.Grain).value, 0);
        assertTrue(delegate.log.containsAll(List.of("changed false", "changed true")));
    }

    @Test
    public void typeButtonsCycleTheBlendTypeOfEveryTargetFilterAndShowItsName() {
        GroupFilter first = new GroupFilter();
        GroupFilter second = new GroupFilter();
        delegate.current = null;
        delegate.group = List.of(first, second);
        view.selectTitle("Light Leak");
        TextView leak = ((TypeBtnRecylerView) find(R.id.leaklistcontianer)).typeButton;
        TextView gradient = ((TypeBtnRecylerView) find(R.id.gradientfiltercontainer)).typeButton;
        assertEquals("SCREEN OVERLAY", leak.getText() + " " + gradient.getText());
        for (String name : "OVERLAY LIGHTEN DARKEN NORMAL MULTIPLY SCREEN OVERLAY".split(" ")) {
            leak.performClick();
            assertEquals(name, leak.getText().toString());
            assertEquals(name, second.getLightLeakTypeName().toUpperCase());
        }
        tap(list(R.id.leaklistcontianer), 2);
        assertEquals("lightleak/lightleak_normal1.webp", second.lightLeakPath);
        assertEquals(first.lightLeakPath, second.lightLeakPath);

        delegate.current = new GroupFilter();
        gradient.performClick();
        assertEquals("LIGHTEN", gradient.getText().toString());
        assertEquals("Overlay", first.getGradientTypeName());
        tap(list(R.id.leaklistcontianer), 3);
        assertEquals("lightleak/lightleak_normal2.webp", delegate.current.lightLeakPath);
        assertEquals("lightleak/lightleak_normal1.webp", first.lightLeakPath);
    }

    @Test
    public void setRenderBmpShowsThePhotoInTheLookupAnd3DItems() {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        view.setRenderBmp(photo);
        for (int[] tabList : new int[][] {{3, R.id.threedlistview2}, {0, R.id.lookupfilterlistview}}) {
            tab(tabList[0]);
            ImageView icon = list(tabList[1]).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.filter_icon);
            Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
            assertEquals(shown.getWidth(), shown.getHeight());
            assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        }
    }
}
