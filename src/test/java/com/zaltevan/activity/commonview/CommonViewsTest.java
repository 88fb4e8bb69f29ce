package com.zaltevan.activity.commonview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.camera.hipstamatic.pro.R;
import com.raed.drawingview.DrawingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.BrushSettings;

@RunWith(RobolectricTestRunner.class)
public class CommonViewsTest {
    private final List<Object> got = new ArrayList<>();
    private Activity activity;
    private final DrawingView[] drawing = new DrawingView[1];

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T extends View> T show(T view) {
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private TCollageDrawView drawPanel() {
        drawing[0] = new DrawingView(activity, null);
        TCollageDrawView panel = show(new TCollageDrawView(activity));
        panel.setListener(new TCollageDrawView.DrawingProvider() {
            public DrawingView provideDrawingView() {
                return drawing[0];
            }

            public void onDownClicked() {
                got.add("down");
            }
        });
        return panel;
    }

    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 5, 0));
    }

    private static List<Object> tags(ShareHorizentalScrollView strip) {
        int[] ids = {R.id.shareImage1, R.id.shareImage2, R.id.shareImage3, R.id.shareImage4,
                R.id.shareImage5, R.id.shareImage6, R.id.shareImage7, R.id.shareImage8};
        List<Object> tags = new ArrayList<>();
        for (int id : ids) {
            tags.add(strip.findViewById(id).getTag());
        }
        return tags;
    }

    @Test
    public void drawPanelSetsBrushSizeAndColourAndActsOnTheDrawing() {
        TCollageDrawView panel = drawPanel();
        BrushSettings brush = drawing[0].getBrushSettings();
        panel.calligraphyButton.performClick();
        assertEquals(BrushSettings.CALLIGRAPHY, brush.getSelectedBrush());
        // drag the size slider from 0 to its end, i.e. 0..100
        touch(panel.sizeSeekBar, MotionEvent.ACTION_DOWN, 0);
        assertEquals(0f, brush.getSelectedBrushSize(), 0f); // live
        touch(panel.sizeSeekBar, MotionEvent.ACTION_UP, panel.sizeSeekBar.getWidth());
        assertEquals(1f, brush.getSelectedBrushSize(), 0f);
        panel.eraserButton.performClick(); // the slider shows the eraser's own size
        assertEquals(BrushSettings.ERASER, brush.getSelectedBrush());
        assertEquals(10f, panel.sizeSeekBar.getValue(), 0f);

        CollageBgItemView cell = (CollageBgItemView) ((ViewGroup) panel.colorListView.getChildAt(0)).getChildAt(5);
        cell.performClick();
        assertEquals(cell.getFrameItemInfo().color, brush.getColor());
        assertEquals(View.VISIBLE, cell.checkImageView.getVisibility());

        touch(drawing[0], MotionEvent.ACTION_DOWN, 10);
        touch(drawing[0], MotionEvent.ACTION_UP, 60);
        assertTrue(panel.undoButton.isEnabled());
        assertFalse(panel.redoButton.isEnabled());
        panel.undoButton.performClick();
        assertFalse(panel.undoButton.isEnabled());
        assertTrue(panel.redoButton.isEnabled());
        panel.findViewById(R.id.down_iv).performClick();
        assertEquals(List.of("down"), got);
    }

    @Test
    public void shareStripOffersEightTargetsByLanguageAndKeepsOnlyTheTappedOneSelected() {
        ShareHorizentalScrollView strip = show(new ShareHorizentalScrollView(activity, null));
        assertEquals(List.of("sync_more", "sync_messenger", "sync_facebook", "sync_instagram", "sync_twitter",
                "sync_line", "sync_moment", "sync_sina"), tags(strip));
        strip.setmCallback((tag, source) -> {
            got.add(tag);
            assertSame(strip, source);
        });
        View facebook = strip.findViewWithTag("sync_facebook");
        View twitter = strip.findViewWithTag("sync_twitter");
        facebook.performClick();
        twitter.performClick();
        twitter.performClick(); // a second tap keeps it and reports again
        assertFalse(facebook.isSelected());
        assertTrue(twitter.isSelected());
        assertSame(twitter, strip.selectedView);
        assertEquals(List.of("sync_facebook", "sync_twitter", "sync_twitter"), got);

        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        try {
            assertEquals(List.of("sync_more", "sync_moment", "sync_wechat", "sync_qqzone", "sync_qq",
                    "sync_sina", "sync_facebook", "sync_instagram"), tags(new ShareHorizentalScrollView(activity, null)));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void onlyTheLastTappedBrushAndColourStaySelected() {
        TCollageDrawView panel = drawPanel();
        assertTrue(panel.penButton.isSelected()); // the drawing's brush, from the start
        panel.pencilButton.performClick();
        panel.airBrushButton.performClick();
        View[] brushes = {panel.penButton, panel.pencilButton, panel.calligraphyButton, panel.eraserButton};
        for (View other : brushes) {
            assertFalse(other.isSelected());
        }
        assertTrue(panel.airBrushButton.isSelected());

        ViewGroup cells = (ViewGroup) panel.colorListView.getChildAt(0);
        cells.getChildAt(1).performClick();
        cells.getChildAt(2).performClick();
        assertFalse(cells.getChildAt(1).isSelected());
        assertEquals(View.INVISIBLE, ((CollageBgItemView) cells.getChildAt(1)).checkImageView.getVisibility());
        assertTrue(cells.getChildAt(2).isSelected());
    }
}
