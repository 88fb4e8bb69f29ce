package com.zaltevan.activity.commonview;

import static org.junit.Assert.*;
import static unnamed.TestAdjustDelegate.*;

import android.app.Activity;

import com.camera.hipstamatic.pro.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.FilterInfo;
import unnamed.PurchaseManager;

@RunWith(RobolectricTestRunner.class)
public class MagFilterHandleContainerViewTest {
    private final List<String> calls = new ArrayList<>();

    @After
    public void unpaid() {
        PurchaseManager.Companion.setPremium(false);
    }

    @Test
    public void controlsReportToTheCallbackAndOnlyFreeOrBoughtFiltersAreApplied() {
        Activity activity = activity();
        MagFilterHandleContainerView view = new MagFilterHandleContainerView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(view);
        idle();
        view.setCallback(new MagFilterHandleContainerView.FilterHandleCallback() {
            public void onFilterOk(MagFilterHandleContainerView v) { calls.add("ok"); }
            public void onChoosePhoto(MagFilterHandleContainerView v) { calls.add("choose"); }
            public void onRotatePhoto(MagFilterHandleContainerView v) { calls.add("rotate"); }
            public void onFlip(MagFilterHandleContainerView v, boolean horizontal) { calls.add("flip " + horizontal); }
            public void onFilterAllClick(MagFilterHandleContainerView v) { calls.add("all"); }
            public void onFilterItemClick(MagFilterHandleContainerView v, FilterInfo info) { calls.add(info.name); }
            public void onOpacityChanged(MagFilterHandleContainerView v, float opacity) { calls.add("opacity " + opacity); }
        });
        for (int id : new int[] {R.id.btn_filter_ok, R.id.btn_choosephoto, R.id.btn_rotate_photo,
                R.id.btn_horizon_flip, R.id.btn_vertical_flip, R.id.filterAllButton}) {
            view.findViewById(id).performClick();
        }
        assertEquals(1f, view.opacitySlider.seekBar.getValue() / 100, 0);
        drag(view.opacitySlider.seekBar, 0.5f);
        drag(view.opacitySlider.seekBar, 1f);
        tap(view.filterListView, 2);
        tap(view.filterListView, 10);
        assertEquals(List.of("ok", "choose", "rotate", "flip true", "flip false", "all", "opacity 0.5", "opacity 1.0",
                "FILM 1"), calls);
        PurchaseManager.Companion.setPremium(true);
        tap(view.filterListView, 10);
        assertEquals("FILM 9", calls.get(9));
    }
}
