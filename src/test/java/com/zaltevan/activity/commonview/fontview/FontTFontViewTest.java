package com.zaltevan.activity.commonview.fontview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.camera.hipstamatic.pro.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.FilterChangedEvent;
import unnamed.FilterLockUtil;
import unnamed.FontInfo;
import unnamed.LockType;

@RunWith(RobolectricTestRunner.class)
public class FontTFontViewTest {
    private final List<FontInfo> chosen = new ArrayList<>();
    private ActivityController<Activity> controller;
    private Activity activity;
    private FontTFontView list;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        list = new FontTFontView(activity, null);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        list.setCallback(chosen::add);
    }

    /** Detaches the rows, so they unregister from the static EventBus. */
    @After
    public void tearDown() {
        controller.destroy();
    }

    private FontItemView row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return (FontItemView) list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private void tap(int position) {
        list.performItemClick(row(position), position, position);
    }

    private void unlock(FontInfo font) {
        activity.getSharedPreferences(FilterLockUtil.PREFS, 0).edit().putBoolean(font.getLockKey(), true).commit();
    }

    @Test
    public void systemFontComesFirstAFreeFontIsSelectedAndAnEventRebindsItsRow() {
        assertEquals("System", list.fontList.get(0).displayName);
        assertEquals("System", row(0).fontLabel.getText().toString());
        assertEquals(1 + 7, list.getCount());
        tap(2);
        assertEquals(List.of(list.fontList.get(2)), chosen);
        assertEquals(activity.getColor(R.color.new_main_color), row(2).fontLabel.getCurrentTextColor());

        FontInfo locked = list.fontList.get(6);
        assertEquals(View.VISIBLE, row(6).lockView.getVisibility());
        unlock(locked);
        EventBus.getDefault().post(new FilterChangedEvent(locked));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row(6).lockView.getVisibility());
    }

    @Test
    public void aLockedFontStaysLockedAndUnselectedUntilUnlocked() {
        FontInfo locked = list.fontList.get(5);
        assertEquals(LockType.LOCK_WATCHADVIDEO, locked.lockType);
        tap(1);
        tap(5); // goes to the ad unlock, which has no ad
        assertEquals(List.of(list.fontList.get(1)), chosen);
        assertEquals(1, list.adapter.selectedIndex);
        assertEquals(View.VISIBLE, row(5).lockView.getVisibility());
        unlock(locked);
        tap(5);
        assertEquals(List.of(list.fontList.get(1), locked), chosen);
        assertEquals(5, list.adapter.selectedIndex);
    }
}
