/*
 * Controls two vignette seek bars, range and low, each bound to its own FilterType. Inflation
 * makes this view the listener of both bars. onDelegateChanged resets each bar, loads its range
 * and value from getFilterInfo and tags it with that config. Seek callbacks take the filter type
 * from the tag, so moves made before the first onDelegateChanged are ignored.
 */
package com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer

import android.content.Context
import android.util.AttributeSet
import unnamed.AdjustConfig
import unnamed.FilterType
import unnamed.IdRes
import unnamed.LayoutIds
import galdevio.camera.com.commonlib.TwoLineSeekBar

/**
 * 暗角滤镜选择界面
 *
 */
class AdjustVignetteFilterContainerView(context: Context, attrs: AttributeSet) : AdjustFilterContainerBaseView(context, attrs, 0) {

    /**
     * Runs after the base constructor, so the override below attaches the listeners.
     */
    init {
        inflateLayout(LayoutIds.collage_adjust_container_view_vignette)
    }

    override fun onProgressChanged(seekBar: TwoLineSeekBar?, value: Float, percent: Float) {
        super.onProgressChanged(seekBar, value, percent)

        // Bars without an AdjustConfig tag are ignored. While dragging this applies with false, the release
        // with true for the tagged filter type.
        val tag = seekBar?.tag
        if (tag is AdjustConfig) {
            applyFilterValue(tag.filterType, value, false)
        }
    }

    override fun onStopTrackingTouch(seekBar: TwoLineSeekBar?, value: Float, percent: Float) {
        super.onStopTrackingTouch(seekBar, value, percent)

        val tag = seekBar?.tag
        if (tag is AdjustConfig) {
            applyFilterValue(tag.filterType, value, true)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    override fun inflateLayout(layoutId: Int) {
        super.inflateLayout(layoutId)
        // The listeners are attached once here; ranges and tags are set later, in
        // onDelegateChanged.
        findViewById<AdjustItemView>(IdRes.rangeItemView).seekBar.setOnSeekChangeListenerNew(this)
        findViewById<AdjustItemView>(IdRes.lowItemView).seekBar.setOnSeekChangeListenerNew(this)
    }

    override fun onDelegateChanged() {
        super.onDelegateChanged()

        // The !! below requires a config for VIGNETTE_RANGE. If the result is null,
        // NullPointerException is thrown at setSeekRange, after reset has already run.
        val range = getFilterInfo(FilterType.VIGNETTE_RANGE)
        findViewById<AdjustItemView>(IdRes.rangeItemView).seekBar.reset()
        findViewById<AdjustItemView>(IdRes.rangeItemView).seekBar.setSeekRange(range!!.minValue, range.maxValue, range.originValue, range.stepValue)
        findViewById<AdjustItemView>(IdRes.rangeItemView).seekBar.setValue(range.value)
        // This tag routes the range bar's seek events to VIGNETTE_RANGE.
        findViewById<AdjustItemView>(IdRes.rangeItemView).seekBar.tag = range

        // Same steps for the low bar, whose tag routes its events to VIGNETTE_LOW.
        val low = getFilterInfo(FilterType.VIGNETTE_LOW)
        findViewById<AdjustItemView>(IdRes.lowItemView).seekBar.reset()
        findViewById<AdjustItemView>(IdRes.lowItemView).seekBar.setSeekRange(low!!.minValue, low.maxValue, low.originValue, low.stepValue)
        findViewById<AdjustItemView>(IdRes.lowItemView).seekBar.setValue(low.value)
        findViewById<AdjustItemView>(IdRes.lowItemView).seekBar.tag = low
    }
}
