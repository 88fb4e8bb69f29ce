/*
 * Sets up three seek bars for the COLORM red, green and blue filters through one shared routine.
 * onDelegateChanged calls setupItem once per bar. setupItem works out which bar it was given,
 * picks that bar's filter type and gradient, registers this view as listener, and tags the bar
 * with its AdjustConfig. The seek callbacks then pass the tagged filterType and the value to
 * applyFilterValue, with true only when tracking stops.
 */
package com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import unnamed.AdjustConfig
import unnamed.DimenUtil
import unnamed.FilterType
import unnamed.IdRes
import unnamed.LayoutIds
import galdevio.camera.com.commonlib.TwoLineSeekBar

class AdjustColorMulFilterContainerView(context: Context, attrs: AttributeSet) : AdjustFilterContainerBaseView(context, attrs, 0) {

    init {
        inflateLayout(LayoutIds.collage_adjust_container_view_colormul)
    }

    override fun onProgressChanged(seekBar: TwoLineSeekBar?, value: Float, percent: Float) {
        super.onProgressChanged(seekBar, value, percent)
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

    /**
     * The bar is matched with == against the three looked-up item views. Any other view keeps
     * FILTER_NONE and an empty gradient array.
     */
    fun setupItem(adjustItemView: AdjustItemView) {
        var filterType = FilterType.FILTER_NONE
        var colorIntArray = IntArray(0)
        val colorW = Color.WHITE
        if (adjustItemView == findViewById<AdjustItemView>(IdRes.redItemView)) {
            filterType = FilterType.COLORM_RED
            colorIntArray = intArrayOf(Color.CYAN,colorW,Color.RED)
        } else if (adjustItemView == findViewById<AdjustItemView>(IdRes.greenItemView)){
            filterType = FilterType.COLORM_GREEN
            colorIntArray = intArrayOf(Color.MAGENTA,colorW,Color.GREEN)
        } else if (adjustItemView == findViewById<AdjustItemView>(IdRes.blueItemView)) {
            filterType = FilterType.COLORM_BLUE
            colorIntArray = intArrayOf(Color.YELLOW,colorW,Color.BLUE)
        }
        //设置Seekbar
        val lineW = DimenUtil.getDisplayMetrics(context as Activity).widthPixels - DimenUtil.dpToPx(context,130f)
        // lineW is the screen width minus 130 dp. On a 1080-px screen where dpToPx(130) gives 390,
        // the gradient spans 690 px.
        adjustItemView.seekBar.setLineGradient(lineW, colorIntArray,null)
        adjustItemView.seekBar.setLineColor("#00000000")
        // The listener is attached here rather than in inflateLayout, so a bar gets seek events
        // only after setupItem has run for it.
        adjustItemView.seekBar.setOnSeekChangeListenerNew(this)
        val filterInfo = this.getFilterInfo(filterType)
        // getFilterInfo never returns null: a type with no config gets a fresh default
        // AdjustConfig, which is applied and tagged.
        if (filterInfo != null) {
            adjustItemView.seekBar.reset()
            adjustItemView.seekBar.setSeekRange(filterInfo.minValue,filterInfo.maxValue,filterInfo.originValue,filterInfo.stepValue)
            adjustItemView.seekBar.setValue(filterInfo.value)
            adjustItemView.seekBar.tag = filterInfo
        }

    }


    /**
     * Only calls super; this container registers no listeners at inflation.
     */
    override fun inflateLayout(layoutId: Int) {
        super.inflateLayout(layoutId)

    }

    /**
     * The context must be an Activity, because setupItem casts it to get the display metrics.
     */
    override fun onDelegateChanged() {
        super.onDelegateChanged()
        setupItem(findViewById<AdjustItemView>(IdRes.redItemView))
        setupItem(findViewById<AdjustItemView>(IdRes.greenItemView))
        setupItem(findViewById<AdjustItemView>(IdRes.blueItemView))
    }
}
