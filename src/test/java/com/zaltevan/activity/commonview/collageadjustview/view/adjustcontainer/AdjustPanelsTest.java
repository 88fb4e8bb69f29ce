package com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer;

import static org.junit.Assert.*;
import static unnamed.TestAdjustDelegate.*;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.camera.hipstamatic.pro.R;
import com.zaltevan.activity.commonview.collageadjustview.view.AnimateButton;

import galdevio.camera.com.commonlib.TwoLineSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdjustConfig;
import unnamed.FilterType;
import unnamed.GroupFilter;
import unnamed.TestAdjustDelegate;

@RunWith(RobolectricTestRunner.class)
public class AdjustPanelsTest {
    private final Activity activity = activity();

    private View show(Class<?> type) throws Exception {
        View panel = (View) type.getConstructor(Context.class, AttributeSet.class)
                .newInstance(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(panel);
        idle();
        return panel;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    @Test
    public void eachPanelsSlidersShowTheirTypesConfigAndApplyTheDraggedValue() throws Exception {
        Object[][] panels = {
                {AdjustVignetteFilterContainerView.class, "VIGNETTE_LOW VIGNETTE_RANGE"},
                {AdjustWhitebalanceFilterContainerView.class, "Whitebalance_Temp Whitebalance_Tint"},
                {AdjustShadowHighlightFilterContainerView.class, "Shadowhighlight_Hightlight Shadowhighlight_Shadow"},
                {AdjustColorlevelGammaFilterContainerView.class, "LEVEL_Dark LEVEL_GAMMA LEVEL_Light"},
                {AdjustColorMulFilterContainerView.class, "COLORM_BLUE COLORM_GREEN COLORM_RED"},
                {AdjustColorBalanceFilterContainerView.class, "COLORBALANCE_BLUESHIFT COLORBALANCE_GREENSHIFT COLORBALANCE_REDSHIFT"},
                {AdjustHSLFilterContainerView.class, "HSL_HUE HSL_LUMINANCE HSL_SATURATION"},
                {AdjustHazeFilterContainerView.class, "HAZE_B HAZE_DISTANCE HAZE_G HAZE_R HAZE_SLOPE"},
                {AdjustHSVFilterContainerView.class, "HSV_BLUE HSV_CYAN HSV_GREEN HSV_MEGENTA HSV_RED HSV_YELLOW"}};
        for (int p = 0; p < panels.length; p++) {
            TestAdjustDelegate delegate = new TestAdjustDelegate();
            GroupFilter other = new GroupFilter();
            if (p % 2 == 1) {
                delegate.group = List.of(delegate.current, other);
                delegate.current = null;
            }
            GroupFilter target = p % 2 == 1 ? delegate.group.get(0) : delegate.current;
            for (FilterType type : FilterType.values()) {
                target.getFilterConfig(type).value = target.getFilterConfig(type).maxValue;
            }
            View panel = show((Class<?>) panels[p][0]);
            ((AdjustFilterContainerBaseView) panel).setFilterDelegate(delegate);
            List<TwoLineSeekBar> bars = new ArrayList<>();
            collect(panel, TwoLineSeekBar.class, bars);
            List<AnimateButton> tabs = new ArrayList<>();
            collect(panel, AnimateButton.class, tabs);
            List<String> types = new ArrayList<>();
            for (TwoLineSeekBar bar : bars) {
                AdjustConfig config = (AdjustConfig) bar.getTag();
                types.add(config.filterType.name());
                assertSame(target.getFilterConfig(config.filterType), config);
                assertEquals(config.maxValue, bar.getValue(), 0);
                for (AnimateButton tab : tabs) {
                    if (!bar.isShown() && !tab.isSelected()) tab.performClick();
                }
                idle();
                delegate.log.clear();
                drag(bar, 0.5f);
                float value = bar.getValue();
                assertEquals(value, config.value, 0);
                assertEquals((config.minValue + config.maxValue) / 2, value, (config.maxValue - config.minValue) / 10);
                AdjustConfig untouched = other.getFilterConfig(config.filterType);
                assertEquals(p % 2 == 1 ? value : untouched.originValue, untouched.value, 0);
                String tip = String.format("tip %.2f true", value);
                assertEquals(List.of(String.format("tip %.2f true", config.minValue), "changed false", tip,
                        "changed false", "tip  false", "changed true"), delegate.log);
            }
            types.sort(null);
            assertEquals(Arrays.asList(((String) panels[p][1]).split(" ")), types);
        }
    }

    @Test
    public void hazeAndHsvTabButtonsSwitchTheirSliderGroups() throws Exception {
        Object[][] panels = {
                {AdjustHazeFilterContainerView.class, R.id.colorItemView, R.id.colorSeekbarContainer,
                        R.id.intensityItemView, R.id.intensitySeekbarContainer},
                {AdjustHSVFilterContainerView.class, R.id.rgbItemView, R.id.rgbSeekbarContainer,
                        R.id.cmyItemView, R.id.cmySeekbarContainer}};
        for (Object[] ids : panels) {
            View panel = show((Class<?>) ids[0]);
            for (int shown : new int[] {1, 3, 1}) {
                panel.findViewById((Integer) ids[shown]).performClick();
                idle();
                for (int tab = 1; tab <= 3; tab += 2) {
                    AnimateButton button = panel.findViewById((Integer) ids[tab]);
                    assertEquals(tab == shown, button.isSelected());
                    assertEquals(tab == shown ? 1.2f : 1f, button.textView.getScaleX(), 0.001f);
                    assertEquals(activity.getColor(tab == shown ? R.color.bgcolor : R.color.collage_textcolor),
                            button.textView.getCurrentTextColor());
                    assertEquals(tab == shown ? View.VISIBLE : View.GONE, panel.findViewById((Integer) ids[tab + 1]).getVisibility());
                }
            }
        }
    }
}
