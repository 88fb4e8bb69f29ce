package com.zaltevan.activity.commonview;

import static org.junit.Assert.*;
import static unnamed.TestAdjustDelegate.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.hipstamatic.pro.R;

import galdevio.camera.com.commonlib.TwoLineSeekBar;
import galdevio.camera.com.commonlib.view.TypeBtnRecylerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.BlendType;
import unnamed.FilterType;
import unnamed.GroupFilter;
import unnamed.PurchaseManager;
import unnamed.TestAdjustDelegate;

@RunWith(RobolectricTestRunner.class)
public class TCollageAdjustContainerViewTest {
    private final TestAdjustDelegate delegate = new TestAdjustDelegate();
    private final Activity activity = activity();
    private TCollageAdjustContainerView view;

    @Before
    public void setUp() {
        view = new TCollageAdjustContainerView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(view);
        delegate.current.blendType = BlendType.DARKEN;
        view.setAdjustDelegate(delegate);
        idle();
    }

    @After
    public void unpaid() {
        PurchaseManager.Companion.setPremium(false);
    }

    private TypeBtnRecylerView typeList(int id) {
        return view.findViewById(id);
    }

    @Test
    public void listsApplyTheirFiltersTheSliderSetsTheTypesValueAndCompleteIsReported() {
        GroupFilter filter = delegate.current;
        assertEquals(BlendType.NORMAL, filter.blendType);
        tap(view.findViewById(R.id.blendtypelistview2), 3);
        assertEquals(BlendType.OVERLAY, filter.blendType);
        assertEquals(BlendType.OVERLAY, filter.lastBlendType);

        RecyclerView colors = view.findViewById(R.id.colortypelistview2);
        tap(colors, 0);
        tap(colors, 1);
        assertEquals(1, view.getCurExpandPos());
        assertTrue(colors.getChildAt(1).getWidth() > colors.getChildAt(0).getWidth());

        tap(view.findViewById(R.id.dustlistview2), 1);
        assertEquals("dust/dust_1.webp", filter.dustPath);
        tap(typeList(R.id.leaklistcontianer).recyclerView, 2);
        assertEquals("lightleak/lightleak_normal1.webp", filter.lightLeakPath);
        view.setFilterType(FilterType.ThreeD_Effect);
        tap(view.findViewById(R.id.threedlistview2), 0);
        assertEquals("3D 0", filter.threeDFilter.name);
        TwoLineSeekBar bar = view.findViewById(R.id.filterSeekBar2);
        assertEquals(0.5f, bar.getValue(), 0);

        delegate.log.clear();
        drag(bar, 0.75f);
        assertEquals(0.75f, filter.getFilterConfig(FilterType.ThreeD_Effect).value, 0.1f);
        String tip = String.format("tip %.2f ", bar.getValue());
        assertEquals(List.of("tip 0.00 false", "render", tip + "false", "render", tip + "true"), delegate.log);
        view.findViewById(R.id.filterconpletebutton).performClick();
        assertEquals("complete", delegate.log.get(5));
    }

    @Test
    public void typeButtonsCycleAndLabelTheFilterAndLockedItemsWaitUntilBought() {
        TextView leak = typeList(R.id.leaklistcontianer).typeButton;
        TextView mask = typeList(R.id.lomomaskcontianer).typeButton;
        assertEquals("SCREEN MULTIPLY", leak.getText() + " " + mask.getText());
        leak.performClick();
        mask.performClick();
        mask.performClick();
        assertEquals("OVERLAY OVERLAY", leak.getText() + " " + mask.getText());
        assertEquals("Overlay Overlay", delegate.current.getLightLeakTypeName() + " " + delegate.current.getMaskTypeName());

        RecyclerView leaks = typeList(R.id.leaklistcontianer).recyclerView;
        tap(leaks, 10);
        tap(leaks, 10);
        assertEquals("", delegate.current.lightLeakPath);
        PurchaseManager.Companion.setPremium(true);
        tap(leaks, 10);
        assertEquals("lightleak/lightleak_normal9.webp", delegate.current.lightLeakPath);
    }

    @Test
    public void withoutACurrentFilterEveryGroupFilterTakesTheChange() {
        GroupFilter first = new GroupFilter();
        GroupFilter second = new GroupFilter();
        delegate.current = null;
        delegate.group = List.of(first, second);
        view.setAdjustDelegate(delegate);
        tap(view.findViewById(R.id.dustlistview2), 2);
        tap(view.findViewById(R.id.blendtypelistview2), 1);
        typeList(R.id.lomomaskcontianer).typeButton.performClick();
        for (GroupFilter f : delegate.group) {
            assertEquals("dust/dust_2.webp Multiply Screen", f.dustPath + " " + f.blendType.label + " " + f.getMaskTypeName());
        }
    }

    @Test
    public void setRenderBmpHandsTheThumbnailToThe3DList() {
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        view.setRenderBmp(photo);
        idle();
        RecyclerView threeD = view.findViewById(R.id.threedlistview2);
        View icon = threeD.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.filter_icon);
        assertSame(unnamed.ThumbnailCache.getInstance().get(photo, icon.getLayoutParams().width),
                ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) icon).getDrawable()).getBitmap());
    }
}
