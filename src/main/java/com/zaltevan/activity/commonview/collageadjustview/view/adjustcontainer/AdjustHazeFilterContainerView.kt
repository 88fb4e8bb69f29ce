/*
 * Drives a haze adjustment panel with five seek bars under two toggle buttons, one for a colour
 * group and one for an intensity group. Construction inflates the layout, starts on the colour
 * group and wires both buttons to updateSelectedButton. onDelegateChanged calls setupAdjustItem
 * for each bar, which maps it to a haze FilterType and gives the red, green and blue tracks
 * gradients. It also loads each bar's range, value and config tag. Seek callbacks send each value
 * to the filter type that the moved bar is tagged with.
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
 * 雾霾控制界面
 *
 */
class AdjustHazeFilterContainerView(context: Context, attrs: AttributeSet) : AdjustFilterContainerBaseView(context, attrs, 0) {

    /**
     * Runs after the base constructor, so this class's inflateLayout override is used.
     */
    init {
        inflateLayout(LayoutIds.collage_adjust_container_view_haze)
    }

    /**
     * Shows the container of whichever toggle equals button, hides the other container and
     * deselects its button, then selects button. A view that is neither toggle leaves both
     * containers hidden. For example, tapping intensity hides colorSeekbarContainer, clears the
     * colour button and shows intensitySeekbarContainer.
     */
    private fun updateSelectedButton(button: AnimateButton) {
        val color = findViewById<AnimateButton>(IdRes.colorItemView)
        if (color == button) {
            ViewVisibilityUtils.showView(findViewById<LinearLayout>(IdRes.colorSeekbarContainer))
        } else {
            ViewVisibilityUtils.hideView(findViewById<LinearLayout>(IdRes.colorSeekbarContainer))
            findViewById<AnimateButton>(IdRes.colorItemView).isSelected = false
        }

        val intensity = findViewById<AnimateButton>(IdRes.intensityItemView)
        if (intensity == button) {
            ViewVisibilityUtils.showView(findViewById<LinearLayout>(IdRes.intensitySeekbarContainer))
        } else {
            ViewVisibilityUtils.hideView(findViewById<LinearLayout>(IdRes.intensitySeekbarContainer))
            findViewById<AnimateButton>(IdRes.intensityItemView).isSelected = false
        }

        button.isSelected = true
    }

    /**
     * Matches adjustItem against the five bars to choose its FilterType. Distance and slope get no
     * colours, and an unmatched view keeps FILTER_NONE. Calling it again reloads the same bar from
     * its current config.
     */
    fun setupAdjustItem(adjustItem: AdjustItemView) {
        var filterType: FilterType = FilterType.FILTER_NONE
        var colors = IntArray(0)
        if (adjustItem == findViewById<AdjustItemView>(IdRes.redAdjustView)) {
            filterType = FilterType.HAZE_R
            // Each of the three gradients has two stops, from transparent to the channel's colour.
            colors = intArrayOf(Color.TRANSPARENT, Color.RED)
        } else if (adjustItem == findViewById<AdjustItemView>(IdRes.greenAdjustView)) {
            filterType = FilterType.HAZE_G
            colors = intArrayOf(Color.TRANSPARENT, Color.GREEN)
        } else if (adjustItem == findViewById<AdjustItemView>(IdRes.blueAdjustView)) {
            filterType = FilterType.HAZE_B
            colors = intArrayOf(Color.TRANSPARENT, Color.BLUE)
        } else if (adjustItem == findViewById<AdjustItemView>(IdRes.distanceAdjustView)) {
            filterType = FilterType.HAZE_DISTANCE
        } else if (adjustItem == findViewById<AdjustItemView>(IdRes.slopeAdjustView)) {
            filterType = FilterType.HAZE_SLOPE
        }

        // Only the three colour channels get a gradient track; distance and slope keep the bar's
        // existing line styling.
        if (colors.size > 0) {
            // The gradient length is the screen width less 130dp, in pixels. With a 1080-pixel
            // screen and dpToPx(130) returning 390, it is 690 pixels. A non-Activity context
            // throws ClassCastException at this cast.
            val dimension = (DimenUtil.getDisplayMetrics(context as Activity).widthPixels - DimenUtil.dpToPx(context, 130f)).toFloat()
            adjustItem.seekBar.setLineGradient(dimension.toInt(), colors, null)
            adjustItem.seekBar.setLineColor("#00000000")
        }

        // The listener is attached to every bar, including the two without a gradient.
        adjustItem.seekBar.setOnSeekChangeListenerNew(this)

        val filterInfo = getFilterInfo(filterType)
        // getFilterInfo never returns null; a type with no config gets a default AdjustConfig. The
        // tag feeds the seek callbacks.
        if (filterInfo != null) {
            // The range is set before the value, so the value is set within this filter's bounds.
            // The tag, set last, is what the seek callbacks check.
            adjustItem.seekBar.reset()
            adjustItem.seekBar.setSeekRange(filterInfo.minValue, filterInfo.maxValue, filterInfo.originValue, filterInfo.stepValue)
            adjustItem.seekBar.setValue(filterInfo.value)
            adjustItem.seekBar.tag = filterInfo
        }
    }

    override fun onProgressChanged(seekBar: TwoLineSeekBar?, value: Float, percent: Float) {
        super.onProgressChanged(seekBar, value, percent)

        // Untagged bars are ignored. While dragging this applies with false, the release with true.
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
     * super runs first so the toggle views exist. The colour group is shown at start and the
     * intensity group hidden.
     */
    override fun inflateLayout(layoutId: Int) {
        super.inflateLayout(layoutId)
        findViewById<AnimateButton>(IdRes.colorItemView).also {
            updateSelectedButton(it)
        }
        // Each handler looks its button up again and makes it the selected toggle. The order in
        // which the handlers are registered has no effect.
        findViewById<AnimateButton>(IdRes.intensityItemView).setOnClickListener {
            val button = findViewById<AnimateButton>(IdRes.intensityItemView)
            updateSelectedButton(button)
        }
        findViewById<AnimateButton>(IdRes.colorItemView).setOnClickListener {
            val button = findViewById<AnimateButton>(IdRes.colorItemView)
            updateSelectedButton(button)
        }
    }

    /**
     * Reloads every bar from the current configs. The bars carry no tag until this runs, so seek
     * moves made earlier are ignored.
     */
    override fun onDelegateChanged() {
        super.onDelegateChanged()
        setupAdjustItem(findViewById<AdjustItemView>(IdRes.redAdjustView))
        setupAdjustItem(findViewById<AdjustItemView>(IdRes.greenAdjustView))
        setupAdjustItem(findViewById<AdjustItemView>(IdRes.blueAdjustView))
        setupAdjustItem(findViewById<AdjustItemView>(IdRes.distanceAdjustView))
        setupAdjustItem(findViewById<AdjustItemView>(IdRes.slopeAdjustView))
    }
}
