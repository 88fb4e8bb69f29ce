package com.zaltevan.activity.commonview.colorview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import galdevio.camera.com.commonlib.TwoLineSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class THiComposeBGColorListViewTest {
    private final List<String> got = new ArrayList<>();
    private THiComposeBGColorListView view;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new THiComposeBGColorListView(activity, null);
        activity.setContentView(view);
        view.setDelete(new THiComposeBGColorListView.ColorSelectListener() {
            public void onColorSelected(Object color, THiComposeBGColorListView.ColorTarget target) {
                got.add(target + " " + Integer.toHexString((Integer) color));
            }

            public void onValueChanged(int value, THiComposeBGColorListView.ColorTarget target) {
                got.add(target + " " + value);
            }
        });
        view.loadColorList();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View cell(int position) {
        idle();
        return view.colorGridView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Touches the 0..100 slider at one value and lets go there. */
    private void slideTo(float value) {
        TwoLineSeekBar bar = view.seekBar;
        float half = bar.dpToPx(12) / 2f;
        float x = half + value / 100 * (bar.getWidth() - 2 * half);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
    }

    @Test
    public void eachModeReportsItsColourAndValueAndKeepsItsOwn() {
        assertTrue(view.textColorButton.isSelected());
        assertEquals(View.INVISIBLE, view.seekBar.getVisibility()); // text mode has no value
        cell(1).performClick();
        view.textShadowColorButton.performClick();
        assertEquals(View.VISIBLE, view.seekBar.getVisibility());
        assertEquals(70f, view.seekBar.getValue(), 0f);
        assertFalse(cell(1).isSelected()); // no shadow colour yet
        slideTo(0); // live, then on release
        cell(2).performClick();
        view.textCornerColorButton.performClick();
        assertEquals(10f, view.seekBar.getValue(), 0f);
        slideTo(100);
        cell(3).performClick();
        assertEquals(List.of("Text ff000000", "TextShadow -10", "TextShadow -10", "TextShadow ff9e9e9e",
                "TextCorner 20", "TextCorner 20", "TextCorner ff607d8b"), got);

        view.textShadowColorButton.performClick();
        assertEquals(0f, view.seekBar.getValue(), 0f);
        assertTrue(cell(2).isSelected());
        assertFalse(cell(3).isSelected());
        view.textColorButton.performClick();
        assertTrue(cell(1).isSelected());
        assertFalse(view.textShadowColorButton.isSelected());
    }

    @Test
    public void valuesWithinThreeOfFiftySnapToFifty() {
        view.textCornerColorButton.performClick();
        slideTo(48);
        assertEquals(50f, view.textCornerValue, 0f);
        slideTo(47);
        assertEquals(47f, view.textCornerValue, 0f);
        view.textShadowColorButton.performClick();
        slideTo(52);
        assertEquals(50f, view.textShadowValue, 0f);
        slideTo(53);
        assertEquals(List.of("TextCorner 10", "TextCorner 10", "TextCorner 9", "TextCorner 9",
                "TextShadow 0", "TextShadow 0", "TextShadow 0", "TextShadow 0"), got);
        assertEquals(53f, view.textShadowValue, 0f);
    }
}
