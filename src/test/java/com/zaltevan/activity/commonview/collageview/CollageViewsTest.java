package com.zaltevan.activity.commonview.collageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.hipstamatic.pro.R;
import com.raed.drawingview.DrawingView;
import com.zaltevan.activity.commonview.CollageBgItemView;
import com.zaltevan.activity.commonview.TCollageBottomViewForSingle;
import com.zaltevan.activity.commonview.TCollageShapeView;
import com.zaltevan.activity.commonview.TCollageSliderView;

import galdevio.camera.com.commonlib.TwoLineSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.List;

import unnamed.AspectRatioItem;
import unnamed.BgColorRepository;
import unnamed.CollageBgInfo;
import unnamed.CollageLayoutInfo;
import unnamed.ComposeInfo;
import unnamed.FilterLockUtil;
import unnamed.FrameItemInfo;
import unnamed.LockType;
import unnamed.PendingBgSelection;
import unnamed.RatioType;

@RunWith(RobolectricTestRunner.class)
public class CollageViewsTest {
    private final List<Object> got = new ArrayList<>();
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

    private static void click(RecyclerView list, int position) {
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Touches a 0..100 slider at the values: down at the first, moves, up at the last. */
    private static void slide(TwoLineSeekBar bar, float... values) {
        float half = bar.dpToPx(12) / 2f;
        for (int i = 0; i <= values.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == values.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = half + values[Math.min(i, values.length - 1)] / 100 * (bar.getWidth() - 2 * half);
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 1, 0));
        }
    }

    private static void stroke(DrawingView drawing) {
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 30, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40, 30, 0));
    }

    @Test
    public void bottomBarsReportTheTappedButtonsLabel() {
        TCollageBottomButtonView multi = new TCollageBottomButtonView(activity, null);
        multi.setListener(got::add);
        multi.findViewById(R.id.addimage_tv).performClick();
        TCollageBottomButtonSingleView single = new TCollageBottomButtonSingleView(activity, null);
        single.setListener(got::add);
        single.findViewById(R.id.mosaic_tv).performClick();
        TCollageBottomViewForSingle older = new TCollageBottomViewForSingle(activity, null);
        older.setListener(got::add);
        older.findViewById(R.id.dust_tv_tv).performClick();
        assertEquals(List.of("Add Photo", "Mosaic", "Dust"), got);
    }

    @Test
    public void originViewAnimatesTheFourButtonsAwayAndBackAndSwapsTheFitButton() {
        ValueAnimator.setDurationScale(0); // no animation time: idle() runs them to the end
        TCollageBottomButtonSingleView bar = show(new TCollageBottomButtonSingleView(activity, null));
        View[] four = {bar.backgroundButton, bar.ratioButton, bar.layoutButton, bar.effectButton};
        bar.setIsOriginView(true);
        assertEquals("Fit", bar.fitOriginButton.getTextView().getText().toString());
        assertEquals(R.drawable.icon_new_squareratio,
                shadowOf(bar.fitOriginButton.getImageView().getDrawable()).getCreatedFromResId());
        idle();
        for (View button : four) {
            assertEquals(View.GONE, button.getVisibility());
            assertEquals(0f, button.getScaleX(), 0f);
        }
        bar.setIsOriginView(false);
        idle();
        for (View button : four) {
            assertEquals(View.VISIBLE, button.getVisibility());
            assertEquals(1f, button.getScaleY(), 0f);
        }
        assertEquals("Original", bar.fitOriginButton.getTextView().getText().toString());
        assertEquals(R.drawable.icon_new_rectratio,
                shadowOf(bar.fitOriginButton.getImageView().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void undoAndRedoEnableEachOtherByTheDrawingHistory() {
        DrawingView drawing = new DrawingView(activity, null);
        TCollageDrawView panel = show(new TCollageDrawView(activity));
        panel.setListener(new TCollageDrawView.DrawViewListener() {
            public void onDownClick() {
                got.add("down");
            }

            public DrawingView getDrawingView2() {
                return drawing;
            }
        });
        assertFalse(panel.undoView.isEnabled());
        assertFalse(panel.redoView.isEnabled());
        stroke(drawing);
        stroke(drawing);
        assertTrue(panel.undoView.isEnabled());
        assertFalse(panel.redoView.isEnabled());
        panel.undoView.performClick();
        assertTrue(panel.undoView.isEnabled());
        assertTrue(panel.redoView.isEnabled());
        panel.undoView.performClick();
        assertFalse(panel.undoView.isEnabled());
        assertTrue(panel.redoView.isEnabled());
        panel.redoView.performClick();
        assertTrue(panel.undoView.isEnabled());
        assertTrue(panel.redoView.isEnabled());
        stroke(drawing); // a new stroke drops what could be redone
        assertTrue(panel.undoView.isEnabled());
        assertFalse(panel.redoView.isEnabled());
        panel.findViewById(R.id.down_iv).performClick();
        assertEquals(List.of("down"), got);
    }

    @Test
    public void backgroundPickersReportTheChosenItemAndFillTheListOnce() {
        TCollageHandleBGSingleView picker = show(new TCollageHandleBGSingleView(activity));
        picker.setListener(new TCollageHandleBGSingleView.Listener() {
            public void onItemSelected(FrameItemInfo item) {
                got.add(item);
            }

            public void onConfirm() {
                got.add("confirm");
            }
        });
        picker.loadData(false);
        picker.loadData(true);
        idle();
        RecyclerView.Adapter<?> rows = picker.bgList.getAdapter();
        assertEquals(3, rows.getItemCount()); // Blur, Color, MORE
        click(picker.bgList, 0); // blur: an empty item
        FrameItemInfo blur = (FrameItemInfo) got.get(0);
        assertNull(blur.name);
        assertNull(blur.itemKey);
        List<FrameItemInfo> colors = BgColorRepository.getInstance().getColorList();
        click(picker.bgList, 1); // opens the colour group
        assertEquals(3 + colors.size(), rows.getItemCount());
        click(picker.bgList, 3);
        click(picker.colorList, 2);
        picker.confirmButton.performClick();
        assertEquals(List.of(blur, colors.get(1), colors.get(2), "confirm"), got);

        TCollageHandleBGView other = show(new TCollageHandleBGView(activity));
        other.setListener(got::add);
        CollageBgInfo colorGroup = new CollageBgInfo();
        colorGroup.name = "Color";
        PendingBgSelection.clickedInfo = colorGroup;
        other.loadData(false);
        assertNull(PendingBgSelection.clickedInfo);
        assertEquals(3 + colors.size(), other.bgList.getAdapter().getItemCount()); // the pending group is open
        PendingBgSelection.clickedInfo = colorGroup;
        other.loadData(true);
        assertEquals(3 + colors.size(), other.bgList.getAdapter().getItemCount()); // and stays open
        click(other.colorList, 0);
        assertSame(colors.get(0), got.get(4));
    }

    @Test
    public void bgItemViewShowsPreviewCheckMarkAndLockBadge() {
        FrameItemInfo item = new FrameItemInfo();
        item.name = "gold";
        item.color = Color.YELLOW;
        item.lockType = LockType.LOCK_WATCHADVIDEO;
        CollageBgItemView cell = show(new CollageBgItemView(activity));
        cell.bind(item, true);
        Bitmap preview = ((BitmapDrawable) cell.bgImageView.getDrawable()).getBitmap();
        assertEquals(55, preview.getWidth()); // a named item: 55dp
        assertEquals(View.VISIBLE, cell.checkImageView.getVisibility());
        assertEquals(View.VISIBLE, cell.lockImageView.getVisibility());
        activity.getSharedPreferences(FilterLockUtil.PREFS, 0).edit().putBoolean("gold", true).commit();
        cell.bind(item, false);
        assertEquals(View.INVISIBLE, cell.checkImageView.getVisibility());
        assertEquals(View.GONE, cell.lockImageView.getVisibility());
    }

    @Test
    public void effectsSlidersReportFractionsWithTheirEffect() {
        TCollageHandleEffectsSingleView panel = show(new TCollageHandleEffectsSingleView(activity));
        panel.setListener(new TCollageHandleEffectsSingleView.Listener() {
            public void onEffectValue(float value, TCollageHandleEffectsView.Effect effect) {
                got.add(effect + " " + value);
            }

            public void onConfirm() {
                got.add("confirm");
            }
        });
        slide(panel.edgeSlider.seekBar, 10, 30); // live 10 and 30, committed 30
        assertEquals("30", panel.edgeSlider.valueText.getText().toString());
        panel.findViewById(R.id.filterconpletebutton).performClick();
        panel.setProgressValues(0.25f, 0.5f, 0.757f);
        assertEquals(25f, panel.spaceSlider.seekBar.getValue(), 0f);
        assertEquals(50f, panel.edgeSlider.seekBar.getValue(), 0f);
        assertEquals(75f, panel.cornerSlider.seekBar.getValue(), 0f);

        TCollageHandleEffectsView multi = show(new TCollageHandleEffectsView(activity));
        multi.setListener((value, effect) -> got.add(effect + " " + value));
        slide(multi.spaceSlider.seekBar, 60);
        slide(multi.cornerSlider.seekBar, 100);
        assertEquals(List.of("Effect_Edge 0.1", "Effect_Edge 0.3", "Effect_Edge 0.3", "confirm",
                "Effect_Space 0.6", "Effect_Space 0.6", "Effect_Corner 1.0", "Effect_Corner 1.0"), got);
    }

    @Test
    public void layoutRatioShapeAndSliderReportTheirChoices() {
        TCollageHandleLayoutAndRatioSingleView panel = show(new TCollageHandleLayoutAndRatioSingleView(activity));
        panel.setOnItemClickListener(new TCollageHandleLayoutAndRatioSingleView.ItemClickListener() {
            public void onLayoutSelected(CollageLayoutInfo info, int position) {
                got.add("layout " + position + " of " + info.getAreaCount());
            }

            public void onConfirm() {
                got.add("confirm");
            }

            public void onRatioSelected(AspectRatioItem item, int position) {
                got.add("ratio " + item.name + " " + position);
            }
        });
        panel.loadLayoutItems();
        panel.setIsRatioView(false);
        assertEquals("Layout", panel.titleText.getText().toString());
        assertEquals(View.GONE, panel.ratioList.getVisibility());
        click(panel.frameList, 3);
        panel.setIsRatioView(true);
        assertEquals("Ratio", panel.titleText.getText().toString());
        assertEquals(View.GONE, panel.frameList.getVisibility());
        click(panel.ratioList, 2);
        panel.confirmButton.performClick();

        TCollageShapeView shape = new TCollageShapeView(activity);
        shape.setOnItemClickListener((ratio, value) -> got.add(ratio + " " + value));
        shape.findViewById(R.id.collage_16_9).performClick();
        shape.findViewById(R.id.collage_down).performClick(); // closes: no new ratio
        assertEquals(RatioType.Ratio_16_9, shape.ratio);
        assertTrue(shape.ratio169Button.isSelected());
        assertFalse(shape.ratio1x1Button.isSelected());

        TCollageSliderView slider = show(new TCollageSliderView(activity, null));
        slider.bindListener(new TCollageSliderView.SliderValueListener() {
            public void onProgressChanged(float progress, int id) {
                got.add("final " + progress + " " + id);
            }

            public void onProgressChanging(float progress, int id) {
                got.add("live " + progress + " " + id);
            }
        }, 200);
        slide(slider.seekBar, 40);
        assertEquals(List.of("layout 3 of 3", "ratio 4:3 2", "confirm", "Ratio_16_9 1", "Ratio_None 0",
                "live 0.4 200", "final 0.4 200"), got);
    }

    @Test
    public void collageItemLaysTheBitmapIntoEveryAreaAndRecoloursWhenSelected() {
        ImageCollageItemView tile = new ImageCollageItemView(activity);
        activity.setContentView(tile, new android.view.ViewGroup.LayoutParams(320, 320));
        idle();
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(photo).setDescription("photo");
        tile.showCompose(new ComposeInfo(0, 0, 0.5f, 1, 0.5f, 0, 1, 0.5f, 0.5f, 0.5f, 1, 1), photo);
        String drawn = draw(tile);
        assertEquals(3, drawn.split("\nphoto at ", -1).length - 1); // once per area
        assertTrue(drawn.contains("photo at (161.0,161.0)")); // the lower right quarter
        tile.setSelected(true);
        assertTrue(draw(tile).contains("draw color " + activity.getColor(R.color.bgcolor)));
        tile.setSelected(false);
        assertTrue(draw(tile).contains("draw color " + activity.getColor(R.color.bgcolor_gray_depth)));
    }

    /** What the tile's puzzle view draws, as the legacy canvas describes it. */
    private static String draw(ImageCollageItemView tile) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888));
        tile.puzzleView.draw(canvas);
        return ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDescription();
    }
}
