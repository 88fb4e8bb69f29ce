/*
 * Binds three seek bars to the LEVEL_GAMMA, LEVEL_Light and LEVEL_Dark filters. Listeners are
 * attached in inflateLayout, which the init block calls. onDelegateChanged then loads each
 * AdjustConfig, resets and configures the matching bar, and stores the config as its tag.
 * Callbacks use that tag to find the filter type for applyFilterValue, passing false while
 * dragging and true when the touch ends. Unlike the color containers, no gradient or line color is
 * set here.
 */
package com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer

import android.content.Context
import android.util.AttributeSet
import unnamed.AdjustConfig
import unnamed.FilterType
import unnamed.IdRes
import unnamed.LayoutIds
import galdevio.camera.com.commonlib.TwoLineSeekBar

class AdjustColorlevelGammaFilterContainerView(context: Context, attrs: AttributeSet) : AdjustFilterContainerBaseView(context, attrs, 0) {

    init {
        inflateLayout(LayoutIds.collage_adjust_container_view_colorlevelgamma)
    }

    /**
     * A bar with no AdjustConfig tag is ignored, including one touched before onDelegateChanged
     * has run.
     */
    override fun onProgressChanged(seekBar: TwoLineSeekBar?, value: Float, percent: Float) {
        super.onProgressChanged(seekBar, value, percent)
        val tag = seekBar?.tag
        if (tag is AdjustConfig) {
            applyFilterValue(tag.filterType, value, false)
        }
    }

    /**
     * This is the only callback that passes true to applyFilterValue.
     */
    override fun onStopTrackingTouch(seekBar: TwoLineSeekBar?, value: Float, percent: Float) {
        super.onStopTrackingTouch(seekBar, value, percent)
        val tag = seekBar?.tag
        if (tag is AdjustConfig) {
            applyFilterValue(tag.filterType, value, true)
        }
    }

    override fun inflateLayout(layoutId: Int) {
        super.inflateLayout(layoutId)
        // Runs during construction through init, before any tag exists.
        findViewById<AdjustItemView>(IdRes.lightItemView).seekBar.setOnSeekChangeListenerNew(this)
        findViewById<AdjustItemView>(IdRes.darkItemView).seekBar.setOnSeekChangeListenerNew(this)
        findViewById<AdjustItemView>(IdRes.gammaItemView).seekBar.setOnSeekChangeListenerNew(this)
    }

    /**
     * Each config is forced with !!, so a missing one throws NullPointerException partway through.
     * For example, if LEVEL_Light has no config, the gamma bar is already set up while the light
     * and dark bars keep their previous range, value and tag.
     */
    override fun onDelegateChanged() {
        super.onDelegateChanged()
        //设置Seekbar
        //Gamma
        val gamma = this.getFilterInfo(FilterType.LEVEL_GAMMA)!!
        // The bar is reset before its range and value are applied, and it is tagged last.
        findViewById<AdjustItemView>(IdRes.gammaItemView).seekBar.reset()
        findViewById<AdjustItemView>(IdRes.gammaItemView).seekBar.setSeekRange(gamma.minValue,gamma.maxValue,gamma.originValue,gamma.stepValue)
        findViewById<AdjustItemView>(IdRes.gammaItemView).seekBar.setValue(gamma.value)
        findViewById<AdjustItemView>(IdRes.gammaItemView).seekBar.tag = gamma

        //Light
        val light = this.getFilterInfo(FilterType.LEVEL_Light)!!
        // Same order as gamma.
        findViewById<AdjustItemView>(IdRes.lightItemView).seekBar.reset()
        findViewById<AdjustItemView>(IdRes.lightItemView).seekBar.setSeekRange(light.minValue,light.maxValue,light.originValue,light.stepValue)
        findViewById<AdjustItemView>(IdRes.lightItemView).seekBar.setValue(light.value)
        findViewById<AdjustItemView>(IdRes.lightItemView).seekBar.tag = light

        //Dark
        val dark = this.getFilterInfo(FilterType.LEVEL_Dark)!!
        // Same order again.
        findViewById<AdjustItemView>(IdRes.darkItemView).seekBar.reset()
        findViewById<AdjustItemView>(IdRes.darkItemView).seekBar.setSeekRange(dark.minValue,dark.maxValue,dark.originValue,dark.stepValue)
        findViewById<AdjustItemView>(IdRes.darkItemView).seekBar.setValue(dark.value)
        findViewById<AdjustItemView>(IdRes.darkItemView).seekBar.tag = dark
    }
}
