/*
 * Binds three seek bars to the HSL_HUE, HSL_SATURATION and HSL_LUMINANCE filters. The init block
 * inflates the layout, and the inflateLayout override registers this view as listener on each bar.
 * onDelegateChanged loads each AdjustConfig, resets and configures the matching bar, and tags the
 * bar with the config. Seek callbacks read the tag and send its filterType with the value to
 * applyFilterValue, using false during a drag and true on release.
 */
package com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer

import android.content.Context
import android.util.AttributeSet
import unnamed.AdjustConfig
import unnamed.FilterType
import unnamed.IdRes
import unnamed.LayoutIds
import galdevio.camera.com.commonlib.TwoLineSeekBar

class AdjustHSLFilterContainerView(context: Context, attrs: AttributeSet) : AdjustFilterContainerBaseView(context, attrs, 0) {

    init {
        inflateLayout(LayoutIds.collage_adjust_container_view_hsl)
    }

    /**
     * An event from a bar with no AdjustConfig tag, such as one arriving before onDelegateChanged,
     * does nothing beyond the super call.
     */
    override fun onProgressChanged(seekBar: TwoLineSeekBar?, value: Float, percent: Float) {
        super.onProgressChanged(seekBar, value, percent)
        val tag = seekBar?.tag
        if (tag is AdjustConfig) {
            applyFilterValue(tag.filterType, value, false)
        }
    }

    /**
     * Release is the only path that passes true to applyFilterValue.
     */
    override fun onStopTrackingTouch(seekBar: TwoLineSeekBar?, value: Float, percent: Float) {
        super.onStopTrackingTouch(seekBar, value, percent)
        val tag = seekBar?.tag
        if (tag is AdjustConfig) {
            applyFilterValue(tag.filterType, value, true)
        }
    }

    /**
     * The luminance bar's view id is spelled luminaceItemView, and that spelling is used
     * throughout.
     */
    override fun inflateLayout(layoutId: Int) {
        super.inflateLayout(layoutId)

        findViewById<AdjustItemView>(IdRes.luminaceItemView).seekBar.setOnSeekChangeListenerNew(this)
        findViewById<AdjustItemView>(IdRes.hueItemView).seekBar.setOnSeekChangeListenerNew(this)
        findViewById<AdjustItemView>(IdRes.saturationItemView).seekBar.setOnSeekChangeListenerNew(this)
    }

    /**
     * Each config is forced with !!, so a missing one throws NullPointerException mid-setup. For
     * example, if HSL_SATURATION has no config, hue is set up while the saturation and luminance
     * bars keep their previous state and tags.
     */
    override fun onDelegateChanged() {
        super.onDelegateChanged()
        //设置Seekbar
        //Hue
        val hue = this.getFilterInfo(FilterType.HSL_HUE)!!
        // Reset comes first so that setSeekRange and setValue start from a clean bar, and the tag
        // is set last.
        findViewById<AdjustItemView>(IdRes.hueItemView).seekBar.reset()
        findViewById<AdjustItemView>(IdRes.hueItemView).seekBar.setSeekRange(hue.minValue,hue.maxValue,hue.originValue,hue.stepValue)
        findViewById<AdjustItemView>(IdRes.hueItemView).seekBar.setValue(hue.value)
        findViewById<AdjustItemView>(IdRes.hueItemView).seekBar.tag = hue

        //Saturation
        val saturation = this.getFilterInfo(FilterType.HSL_SATURATION)!!
        // Same order as hue.
        findViewById<AdjustItemView>(IdRes.saturationItemView).seekBar.reset()
        findViewById<AdjustItemView>(IdRes.saturationItemView).seekBar.setSeekRange(saturation.minValue,saturation.maxValue,saturation.originValue,saturation.stepValue)
        findViewById<AdjustItemView>(IdRes.saturationItemView).seekBar.setValue(saturation.value)
        findViewById<AdjustItemView>(IdRes.saturationItemView).seekBar.tag = saturation

        //Luminance
        val luminance = this.getFilterInfo(FilterType.HSL_LUMINANCE)!!
        // Same order again.
        findViewById<AdjustItemView>(IdRes.luminaceItemView).seekBar.reset()
        findViewById<AdjustItemView>(IdRes.luminaceItemView).seekBar.setSeekRange(luminance.minValue,luminance.maxValue,luminance.originValue,luminance.stepValue)
        findViewById<AdjustItemView>(IdRes.luminaceItemView).seekBar.setValue(luminance.value)
        findViewById<AdjustItemView>(IdRes.luminaceItemView).seekBar.tag = luminance
    }
}
