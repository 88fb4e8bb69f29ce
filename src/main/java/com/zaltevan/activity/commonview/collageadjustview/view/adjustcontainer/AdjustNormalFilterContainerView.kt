/*
 * Controls a single filter-strength seek bar whose target filter type is chosen by the caller.
 * setCurrentFilterInfo records the type, registers this view as the bar's listener, loads the
 * bar's range and value from getFilterInfo and restyles it. Seek callbacks then apply each value
 * to currentFilterType, passing false while dragging and true on release.
 */
package com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer

import android.content.Context
import android.util.AttributeSet
import com.zaltevan.activity.commonview.NormalTwoLineSeekBar
import unnamed.ColorIds
import unnamed.DimenUtil
import unnamed.FilterType
import unnamed.IdRes
import unnamed.LayoutIds
import galdevio.camera.com.commonlib.TwoLineSeekBar

/**
 * 选择滤镜后控制界面
 *
 */
class AdjustNormalFilterContainerView(context: Context, attrs: AttributeSet) : AdjustFilterContainerBaseView(context, attrs, 0) {

    /**
     * Every seek callback targets this type. Assigning it directly changes where values go but
     * does not reload the bar's range or value; setCurrentFilterInfo does both. It stays
     * FILTER_NONE until one of them runs.
     */
    var currentFilterType : FilterType = FilterType.FILTER_NONE

    init {
        inflateLayout(LayoutIds.collage_adjust_container_view_nornalfilter)
    }

    override fun onProgressChanged(seekBar: TwoLineSeekBar?, value: Float, percent: Float) {
        super.onProgressChanged(seekBar, value, percent)

        // This bar carries no config tag, so the value is applied to currentFilterType instead.
        applyFilterValue(currentFilterType, value, false)
    }

    override fun onStopTrackingTouch(seekBar: TwoLineSeekBar?, value: Float, percent: Float) {
        super.onStopTrackingTouch(seekBar, value, percent)

        // On release the same type gets the final value, this time with true.
        applyFilterValue(currentFilterType, value, true)
    }

    /**
     * Seek events go to the new type at once. A type with no config gets getFilterInfo's default
     * AdjustConfig range and value. Colours and line width are reapplied on every call.
     */
    fun setCurrentFilterInfo(filterType : FilterType) {
        currentFilterType = filterType

        // In this class the listener is attached only here, so the bar reports to this view after
        // the first setCurrentFilterInfo.
        findViewById<NormalTwoLineSeekBar>(IdRes.filterSeekBar).setOnSeekChangeListenerNew(this)

        val filterInfo = getFilterInfo(filterType)
        if (filterInfo != null) {
            // The order is reset, then range, then value, as in the other containers.
            findViewById<NormalTwoLineSeekBar>(IdRes.filterSeekBar).reset()
            findViewById<NormalTwoLineSeekBar>(IdRes.filterSeekBar).setSeekRange(filterInfo.minValue, filterInfo.maxValue, filterInfo.originValue, filterInfo.stepValue)
            findViewById<NormalTwoLineSeekBar>(IdRes.filterSeekBar).setValue(filterInfo.value)
        }

        // Styling runs after the range is loaded and again on every call, so each filter switch
        // leaves the bar with the same colours and a 3dp line.
        findViewById<NormalTwoLineSeekBar>(IdRes.filterSeekBar).setLineColor(resources.getColor(ColorIds.bgcolor))
        findViewById<NormalTwoLineSeekBar>(IdRes.filterSeekBar).setThumbColor(resources.getColor(ColorIds.bgcolor))
        findViewById<NormalTwoLineSeekBar>(IdRes.filterSeekBar).setBaseLineColor(resources.getColor(ColorIds.ios7_gray))
        findViewById<NormalTwoLineSeekBar>(IdRes.filterSeekBar).setLineWidth(DimenUtil.dpToPx(context, 3f))
    }

    override fun inflateLayout(layoutId: Int) {
        super.inflateLayout(layoutId)
    }
}
