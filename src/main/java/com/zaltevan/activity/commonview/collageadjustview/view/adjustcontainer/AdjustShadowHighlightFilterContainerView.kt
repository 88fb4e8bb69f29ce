/*
 * Controls two seek bars, shadow and highlight, each bound to its own FilterType. Inflation
 * registers this view as the listener of both bars. onDelegateChanged then resets each bar, loads
 * its range and value from getFilterInfo and stores the config as its tag. Seek callbacks read
 * that tag to pick the filter type, so moves before the first onDelegateChanged fail the tag check
 * and change nothing.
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
 * 阴影高光滤镜选择界面
 *
 */
class AdjustShadowHighlightFilterContainerView(context: Context, attrs: AttributeSet) : AdjustFilterContainerBaseView(context, attrs, 0) {

    /**
     * Runs after the base constructor, so the override below attaches the listeners.
     */
    init {
        inflateLayout(LayoutIds.collage_adjust_container_view_shadowhightlight)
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
        findViewById<AdjustItemView>(IdRes.shadowItemView).seekBar.setOnSeekChangeListenerNew(this)
        findViewById<AdjustItemView>(IdRes.highlightItemView).seekBar.setOnSeekChangeListenerNew(this)
    }

    override fun onDelegateChanged() {
        super.onDelegateChanged()

        // The !! below requires a config for this type. If the result is null,
        // NullPointerException is thrown at setSeekRange, after the bar has already been reset.
        val shadow = getFilterInfo(FilterType.Shadowhighlight_Shadow)
        findViewById<AdjustItemView>(IdRes.shadowItemView).seekBar.reset()
        findViewById<AdjustItemView>(IdRes.shadowItemView).seekBar.setSeekRange(shadow!!.minValue, shadow.maxValue, shadow.originValue, shadow.stepValue)
        findViewById<AdjustItemView>(IdRes.shadowItemView).seekBar.setValue(shadow.value)
        // This tag routes the bar's seek events to Shadowhighlight_Shadow.
        findViewById<AdjustItemView>(IdRes.shadowItemView).seekBar.tag = shadow

        // Same steps for the highlight bar, whose tag routes its events to
        // Shadowhighlight_Hightlight.
        val highlight = getFilterInfo(FilterType.Shadowhighlight_Hightlight)
        findViewById<AdjustItemView>(IdRes.highlightItemView).seekBar.reset()
        findViewById<AdjustItemView>(IdRes.highlightItemView).seekBar.setSeekRange(highlight!!.minValue, highlight.maxValue, highlight.originValue, highlight.stepValue)
        findViewById<AdjustItemView>(IdRes.highlightItemView).seekBar.setValue(highlight.value)
        findViewById<AdjustItemView>(IdRes.highlightItemView).seekBar.tag = highlight
    }
}
