/*
 * Drives a colour adjustment panel with six per-colour seek bars, split into an RGB group and a
 * CMY group that two toggle buttons switch between. Construction inflates the layout, selects the
 * RGB group and wires both buttons to updateSelectedButton. Each time onDelegateChanged runs,
 * setupAdjustItem maps every bar to its FilterType and paints a gradient track. It then loads the
 * bar's range, value and config tag from getFilterInfo. Seek callbacks read that tag to choose
 * which filter type gets the value, so a bar affects nothing until onDelegateChanged has tagged
 * it.
 */
package com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zaltevan.activity.commonview.collageadjustview.view.AnimateButton
import unnamed.AdjustConfig
import unnamed.DimenUtil
import unnamed.FilterType
import unnamed.IdRes
import unnamed.LayoutIds
import unnamed.ViewVisibilityUtils
import galdevio.camera.com.commonlib.TwoLineSeekBar

/**
 * HSV选择视图
 *
 */
class AdjustHSVFilterContainerView(context: Context, attrs: AttributeSet) : AdjustFilterContainerBaseView(context, attrs, 0) {

    /**
     * Runs after the base constructor, so the inflateLayout override below is the one called, and
     * the toggle buttons are wired once construction ends.
     */
    init {
        inflateLayout(LayoutIds.collage_adjust_container_view_hsv)
    }

    /**
     * Keeps one group visible when button is one of the two toggles. The matching group's
     * container is shown, and the other's is hidden and its button deselected; button is then
     * marked selected. Passing any other view hides both containers. For example, tapping CMY
     * shows cmySeekbarContainer, hides rgbSeekbarContainer and clears the RGB selection.
     */
    private fun updateSelectedButton(button: AnimateButton) {
        val rgb = findViewById<AnimateButton>(IdRes.rgbItemView)

        // The buttons are matched against the instances found in this layout.
        if (rgb == button) {
            ViewVisibilityUtils.showView(findViewById<LinearLayout>(IdRes.rgbSeekbarContainer))
        } else {
            ViewVisibilityUtils.hideView(findViewById<LinearLayout>(IdRes.rgbSeekbarContainer))
            findViewById<AnimateButton>(IdRes.rgbItemView).isSelected = false
        }

        val cmy = findViewById<AnimateButton>(IdRes.cmyItemView)
        if (cmy == button) {
            ViewVisibilityUtils.showView(findViewById<LinearLayout>(IdRes.cmySeekbarContainer))
        } else {
            ViewVisibilityUtils.hideView(findViewById<LinearLayout>(IdRes.cmySeekbarContainer))
            findViewById<AnimateButton>(IdRes.cmyItemView).isSelected = false
        }

        button.isSelected = true
    }

    /**
     * Picks the filter type and a three-stop track gradient by matching adjustItem against each of
     * the six colour bars. A view that matches none keeps FILTER_NONE and an empty colour array.
     * It then sets the listener, range, value and tag on that bar, so calling it again for the
     * same bar reloads the bar from the current config.
     */
    fun setupAdjustItem(adjustItem: AdjustItemView) {
        var filterType: FilterType = FilterType.FILTER_NONE
        var colors = IntArray(0)
        if (adjustItem == findViewById<AdjustItemView>(IdRes.redAdjustView)) {
            filterType = FilterType.HSV_RED
            // Each gradient runs from "#e8e8e8" through white to the bar's own colour.
            colors = intArrayOf(Color.parseColor("#e8e8e8"), Color.WHITE, Color.RED)
        } else if (adjustItem == findViewById<AdjustItemView>(IdRes.greenAdjustView)) {
            filterType = FilterType.HSV_GREEN
            colors = intArrayOf(Color.parseColor("#e8e8e8"), Color.WHITE, Color.GREEN)
        } else if (adjustItem == findViewById<AdjustItemView>(IdRes.blueAdjustView)) {
            filterType = FilterType.HSV_BLUE
            colors = intArrayOf(Color.parseColor("#e8e8e8"), Color.WHITE, Color.BLUE)
        } else if (adjustItem == findViewById<AdjustItemView>(IdRes.cyanAdjustView)) {
            filterType = FilterType.HSV_CYAN
            colors = intArrayOf(Color.parseColor("#e8e8e8"), Color.WHITE, Color.CYAN)
        } else if (adjustItem == findViewById<AdjustItemView>(IdRes.yellowAdjustView)) {
            filterType = FilterType.HSV_YELLOW
            colors = intArrayOf(Color.parseColor("#e8e8e8"), Color.WHITE, Color.YELLOW)
        } else if (adjustItem == findViewById<AdjustItemView>(IdRes.magentaAdjustView)) {
            filterType = FilterType.HSV_MEGENTA
            colors = intArrayOf(Color.parseColor("#e8e8e8"), Color.WHITE, Color.MAGENTA)
        }

        // The gradient length is the screen width less 140dp, in pixels. For example, if the
        // screen is 1080 pixels wide and dpToPx(140) returns 420, the gradient is 660 pixels long.
        // The cast requires this view to be built with an Activity context; any other Context
        // throws ClassCastException here.
        val dimension = (DimenUtil.getDisplayMetrics(context as Activity).widthPixels - DimenUtil.dpToPx(context, 140f)).toFloat()
        adjustItem.seekBar.setLineGradient(dimension.toInt(), colors, null)
        // A fully transparent line colour, so only the gradient shows on the track.
        adjustItem.seekBar.setLineColor("#00000000")

        // The container itself receives this bar's callbacks, which arrive in onProgressChanged
        // and onStopTrackingTouch below.
        adjustItem.seekBar.setOnSeekChangeListenerNew(this)

        val filterInfo = getFilterInfo(filterType)
        // getFilterInfo never returns null; a type with no config gets a default AdjustConfig.
        if (filterInfo != null) {
            // The order is reset, then range, then value, so the value is set after this filter's
            // own range is in place.
            adjustItem.seekBar.reset()
            adjustItem.seekBar.setSeekRange(filterInfo.minValue, filterInfo.maxValue, filterInfo.originValue, filterInfo.stepValue)
            adjustItem.seekBar.setValue(filterInfo.value)
            // The seek callbacks test this tag; without it their AdjustConfig check fails and
            // moves on this bar are ignored.
            adjustItem.seekBar.tag = filterInfo
        }
    }

    override fun onProgressChanged(seekBar: TwoLineSeekBar?, value: Float, percent: Float) {
        super.onProgressChanged(seekBar, value, percent)

        // Bars without an AdjustConfig tag are ignored. While dragging this passes false, and onStopTrackingTouch
        // passes true for the same filter type.
        val tag:Any? = seekBar?.tag
        if (tag is AdjustConfig) {
            applyFilterValue(tag.filterType, value, false)
        }
    }

    override fun onStopTrackingTouch(seekBar: TwoLineSeekBar?, value: Float, percent: Float) {
        super.onStopTrackingTouch(seekBar, value, percent)

        val tag:Any? = seekBar?.tag
        if (tag is AdjustConfig) {
            applyFilterValue(tag.filterType, value, true)
        }
    }

    /**
     * super runs first so the layout's views exist before they are looked up. The RGB group starts
     * selected and the CMY group hidden.
     */
    override fun inflateLayout(layoutId: Int) {
        super.inflateLayout(layoutId)
        findViewById<AnimateButton>(IdRes.rgbItemView).also {
            updateSelectedButton(it)
        }
        // Each click handler looks its own button up again and passes it to updateSelectedButton,
        // which switches the visible group.
        findViewById<AnimateButton>(IdRes.rgbItemView).setOnClickListener {
            val button = findViewById<AnimateButton>(IdRes.rgbItemView)
            updateSelectedButton(button)
        }
        findViewById<AnimateButton>(IdRes.cmyItemView).setOnClickListener {
            val button = findViewById<AnimateButton>(IdRes.cmyItemView)
            updateSelectedButton(button)
        }
    }

    /**
     * Rebuilds all six bars from the current configs whenever the delegate changes. This is the
     * only path in this class that tags the bars, so seek events before the first call are dropped
     * by the tag checks. Each bar is set up independently, so the call order has no effect.
     */
    override fun onDelegateChanged() {
        super.onDelegateChanged()
        setupAdjustItem(findViewById<AdjustItemView>(IdRes.redAdjustView))
        setupAdjustItem(findViewById<AdjustItemView>(IdRes.greenAdjustView))
        setupAdjustItem(findViewById<AdjustItemView>(IdRes.blueAdjustView))

        setupAdjustItem(findViewById<AdjustItemView>(IdRes.cyanAdjustView))
        setupAdjustItem(findViewById<AdjustItemView>(IdRes.magentaAdjustView))
        setupAdjustItem(findViewById<AdjustItemView>(IdRes.yellowAdjustView))
    }
}
