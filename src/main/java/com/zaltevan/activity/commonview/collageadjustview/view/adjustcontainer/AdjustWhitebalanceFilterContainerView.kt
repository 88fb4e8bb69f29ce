/*
 * Shows two sliders, tint and temperature, that adjust white balance. The init block inflates the
 * layout through the overridden inflateLayout, which makes this view the listener of both seek
 * bars. onDelegateChanged loads each bar's range and value from getFilterInfo and stores that
 * config as the bar's tag. The seek callbacks read the tag to find which filter type to apply,
 * with false while dragging and true on release. A bar without an AdjustConfig tag, for example
 * before onDelegateChanged has run, is ignored.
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
 * 白平衡
 */
class AdjustWhitebalanceFilterContainerView(context: Context, attrs: AttributeSet?) :
    AdjustFilterContainerBaseView(context, attrs, 0) {
    init {
        // Calling the override here also attaches both seek bar listeners.
        inflateLayout(LayoutIds.collage_adjust_container_view_whitebalance)
    }

    override fun onProgressChanged(seekBar: TwoLineSeekBar?, value: Float, ratio: Float) {
        super.onProgressChanged(seekBar, value, ratio)

        // The tag is set only in onDelegateChanged, so it decides which filter type the drag
        // applies.
        val tag = seekBar?.tag
        if(tag is AdjustConfig){
            // While dragging, the value is applied with false; only the release in onStopTrackingTouch
            // applies it with true.
            applyFilterValue(tag.filterType, value, false)
        }
    }

    override fun onStopTrackingTouch(bar: TwoLineSeekBar?, progress: Float, ratio: Float) {
        super.onStopTrackingTouch(bar, progress, ratio)

        val tag = bar?.tag
        if(tag is AdjustConfig){
            applyFilterValue(tag.filterType, progress, true)
        }
    }



    /**
     * super.inflateLayout must run first, because the item views looked up below only exist once
     * the layout is inflated.
     */
    override fun inflateLayout(layoutId: Int) {
        super.inflateLayout(layoutId)

        val tintItemView  = findViewById<AdjustItemView>(IdRes.tintItemView)
        tintItemView.seekBar.setOnSeekChangeListenerNew(this)

        val temptureItemView = findViewById<AdjustItemView>(IdRes.temptureItemView)
        temptureItemView.seekBar.setOnSeekChangeListenerNew(this)
    }

    /**
     * The same steps run for each bar: reset, a new range from the config's min, max, origin and
     * step, its current value, and then the config as tag. The range is set before the value, so
     * the value is placed against the new bounds.
     */
    override fun onDelegateChanged() {
        super.onDelegateChanged()
        val tint = getFilterInfo(FilterType.Whitebalance_Tint)
        findViewById<AdjustItemView>(IdRes.tintItemView).seekBar.reset()
        findViewById<AdjustItemView>(IdRes.tintItemView).seekBar.setSeekRange(tint.minValue,tint.maxValue,tint.originValue,tint.stepValue)
        findViewById<AdjustItemView>(IdRes.tintItemView).seekBar.setValue(tint.value)
        findViewById<AdjustItemView>(IdRes.tintItemView).seekBar.tag = tint


        val temperature = getFilterInfo(FilterType.Whitebalance_Temp)
        findViewById<AdjustItemView>(IdRes.temptureItemView).seekBar.reset()
        findViewById<AdjustItemView>(IdRes.temptureItemView).seekBar.setSeekRange(temperature.minValue,temperature.maxValue,temperature.originValue,temperature.stepValue)
        findViewById<AdjustItemView>(IdRes.temptureItemView).seekBar.setValue(temperature.value)
        findViewById<AdjustItemView>(IdRes.temptureItemView).seekBar.tag = temperature
    }

}
