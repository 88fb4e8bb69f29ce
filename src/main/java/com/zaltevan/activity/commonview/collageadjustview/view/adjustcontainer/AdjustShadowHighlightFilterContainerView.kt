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

    init {
        inflateLayout(LayoutIds.collage_adjust_container_view_shadowhightlight)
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
        findViewById<AdjustItemView>(IdRes.shadowItemView).seekBar.setOnSeekChangeListenerNew(this)
        findViewById<AdjustItemView>(IdRes.highlightItemView).seekBar.setOnSeekChangeListenerNew(this)
    }

    override fun onDelegateChanged() {
        super.onDelegateChanged()

        // getFilterInfo must return a config for both the shadow and highlight types, or the !!
        // throws NullPointerException.
        val filterInfo1 = getFilterInfo(FilterType.Shadowhighlight_Shadow)
        // Reset comes before setRange and setValue, the same order the other containers use.
        findViewById<AdjustItemView>(IdRes.shadowItemView).seekBar.reset()
        findViewById<AdjustItemView>(IdRes.shadowItemView).seekBar.setSeekRange(filterInfo1!!.minValue, filterInfo1!!.maxValue, filterInfo1!!.originValue, filterInfo1!!.stepValue)
        findViewById<AdjustItemView>(IdRes.shadowItemView).seekBar.setValue(filterInfo1!!.value)
        // The tag lets the seek callbacks map this bar back to its filter type.
        findViewById<AdjustItemView>(IdRes.shadowItemView).seekBar.tag = filterInfo1!!

        val filterInfo2 = getFilterInfo(FilterType.Shadowhighlight_Hightlight)
        findViewById<AdjustItemView>(IdRes.highlightItemView).seekBar.reset()
        findViewById<AdjustItemView>(IdRes.highlightItemView).seekBar.setSeekRange(filterInfo2!!.minValue, filterInfo2!!.maxValue, filterInfo2!!.originValue, filterInfo2!!.stepValue)
        findViewById<AdjustItemView>(IdRes.highlightItemView).seekBar.setValue(filterInfo2!!.value)
        findViewById<AdjustItemView>(IdRes.highlightItemView).seekBar.tag = filterInfo2!!
    }
}
