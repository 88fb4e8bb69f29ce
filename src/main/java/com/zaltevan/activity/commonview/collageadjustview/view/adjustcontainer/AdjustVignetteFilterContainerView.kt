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

    init {
        inflateLayout(LayoutIds.collage_adjust_container_view_vignette)
    }

    override fun onProgressChanged(seekBar: TwoLineSeekBar?, value: Float, value2: Float) {
        super.onProgressChanged(seekBar, value, value2)

        // Bars without an AdjustConfig tag are ignored. While dragging this applies with false, the release
        // with true for the tagged filter type.
        val tag = seekBar?.tag
        if (tag is AdjustConfig) {
            val adjustInfo = tag as AdjustConfig
            applyFilterValue(adjustInfo.filterType, value, false)
        }
    }

    override fun onStopTrackingTouch(seekBar: TwoLineSeekBar?, value: Float, value2: Float) {
        super.onStopTrackingTouch(seekBar, value, value2)

        val tag = seekBar?.tag
        if (tag is AdjustConfig) {
            val adjustInfo = tag as AdjustConfig
            applyFilterValue(adjustInfo.filterType, value, true)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    override fun inflateLayout(layoutId: Int) {
        super.inflateLayout(layoutId)
        // Listeners are wired once here. onDelegateChanged only refreshes range, value and tag.
        findViewById<AdjustItemView>(IdRes.rangeItemView).seekBar.setOnSeekChangeListenerNew(this)
        findViewById<AdjustItemView>(IdRes.lowItemView).seekBar.setOnSeekChangeListenerNew(this)
    }

    override fun onDelegateChanged() {
        super.onDelegateChanged()

        // getFilterInfo must return a config for both VIGNETTE_RANGE and VIGNETTE_LOW, or the !!
        // throws NullPointerException.
        val filterInfo1 = getFilterInfo(FilterType.VIGNETTE_RANGE)
        // Reset comes before setRange and setValue, the same order the other containers use.
        findViewById<AdjustItemView>(IdRes.rangeItemView).seekBar.reset()
        findViewById<AdjustItemView>(IdRes.rangeItemView).seekBar.setSeekRange(filterInfo1!!.minValue, filterInfo1!!.maxValue, filterInfo1!!.originValue, filterInfo1!!.stepValue)
        findViewById<AdjustItemView>(IdRes.rangeItemView).seekBar.setValue(filterInfo1!!.value)
        // The tag lets the seek callbacks map this bar back to its filter type.
        findViewById<AdjustItemView>(IdRes.rangeItemView).seekBar.tag = filterInfo1!!

        val filterInfo2 = getFilterInfo(FilterType.VIGNETTE_LOW)
        findViewById<AdjustItemView>(IdRes.lowItemView).seekBar.reset()
        findViewById<AdjustItemView>(IdRes.lowItemView).seekBar.setSeekRange(filterInfo2!!.minValue, filterInfo2!!.maxValue, filterInfo2!!.originValue, filterInfo2!!.stepValue)
        findViewById<AdjustItemView>(IdRes.lowItemView).seekBar.setValue(filterInfo2!!.value)
        findViewById<AdjustItemView>(IdRes.lowItemView).seekBar.tag = filterInfo2!!
    }
}
