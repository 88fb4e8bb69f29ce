/*
 * Drives three seek bars that edit the COLORBALANCE red, green and blue shift filters. The init
 * block inflates the layout, and the inflateLayout override registers this view as listener on all
 * three bars. onDelegateChanged later loads each channel's AdjustConfig, applies its range and
 * current value to the matching bar, and stores the config as that bar's tag. Seek callbacks read
 * the tag back and hand its filterType and the new value to applyFilterValue, so the tag is what
 * links a bar to its filter.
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

class AdjustColorBalanceFilterContainerView(context: Context, attrs: AttributeSet) : AdjustFilterContainerBaseView(context, attrs, 0) {

    init {
        inflateLayout(LayoutIds.collage_adjust_container_view_colorbalance)
    }

    /**
     * Bars without an AdjustConfig tag are ignored. Dragging passes false, and only onStopTrackingTouch
     * passes true.
     */
    override fun onProgressChanged(seekBar: TwoLineSeekBar?, value: Float, percent: Float) {
        super.onProgressChanged(seekBar, value, percent)
        val tag = seekBar?.tag
        if (tag is AdjustConfig) {
            applyFilterValue(tag.filterType, value, false)
        }
    }

    /**
     * Fires when the finger lifts, and it is the only path that passes true to applyFilterValue.
     */
    override fun onStopTrackingTouch(seekBar: TwoLineSeekBar?, value: Float, percent: Float) {
        super.onStopTrackingTouch(seekBar, value, percent)
        val tag = seekBar?.tag
        if (tag is AdjustConfig) {
            applyFilterValue(tag.filterType, value, true)
        }
    }


    /**
     * Called from init, so the listeners are in place before onDelegateChanged sets any tag.
     */
    override fun inflateLayout(layoutId: Int) {
        super.inflateLayout(layoutId)


        findViewById<AdjustItemView>(IdRes.redshiftItemView).seekBar.setOnSeekChangeListenerNew(this)
        findViewById<AdjustItemView>(IdRes.blueshiftItemView).seekBar.setOnSeekChangeListenerNew(this)
        findViewById<AdjustItemView>(IdRes.greenshiftItemView).seekBar.setOnSeekChangeListenerNew(this)
    }

    /**
     * The delegate must be able to supply all three configs. Each getFilterInfo result is forced
     * with !!, so a missing one throws NullPointerException and leaves the later bars
     * unconfigured. The context is also cast to Activity, which throws if the view was built with
     * another context.
     */
    override fun onDelegateChanged() {
        super.onDelegateChanged()
        //设置Seekbar
        val lineW = DimenUtil.getDisplayMetrics(context as Activity).widthPixels - DimenUtil.dpToPx(context,140f)

        //green
        val greenShift = this.getFilterInfo(FilterType.COLORBALANCE_GREENSHIFT)!!
        // Each bar is reset, given its range, set to the current value, and tagged last.
        findViewById<AdjustItemView>(IdRes.greenshiftItemView).seekBar.reset()
        findViewById<AdjustItemView>(IdRes.greenshiftItemView).seekBar.setSeekRange(greenShift.minValue,greenShift.maxValue,greenShift.originValue,greenShift.stepValue)
        findViewById<AdjustItemView>(IdRes.greenshiftItemView).seekBar.setValue(greenShift.value)
        findViewById<AdjustItemView>(IdRes.greenshiftItemView).seekBar.tag = greenShift


        //red
        val redShift = this.getFilterInfo(FilterType.COLORBALANCE_REDSHIFT)!!
        // Red repeats the green steps, using its own config.
        findViewById<AdjustItemView>(IdRes.redshiftItemView).seekBar.reset()
        findViewById<AdjustItemView>(IdRes.redshiftItemView).seekBar.setSeekRange(redShift.minValue,redShift.maxValue,redShift.originValue,redShift.stepValue)
        findViewById<AdjustItemView>(IdRes.redshiftItemView).seekBar.setValue(redShift.value)
        findViewById<AdjustItemView>(IdRes.redshiftItemView).seekBar.tag = redShift

        //blue
        val blueShift = this.getFilterInfo(FilterType.COLORBALANCE_BLUESHIFT)!!
        findViewById<AdjustItemView>(IdRes.blueshiftItemView).seekBar.reset()
        findViewById<AdjustItemView>(IdRes.blueshiftItemView).seekBar.setSeekRange(blueShift.minValue,blueShift.maxValue,blueShift.originValue,blueShift.stepValue)
        findViewById<AdjustItemView>(IdRes.blueshiftItemView).seekBar.setValue(blueShift.value)
        findViewById<AdjustItemView>(IdRes.blueshiftItemView).seekBar.tag = blueShift

        // The solid line color of all three bars is set to a zero-alpha value before the gradients
        // are applied.
        findViewById<AdjustItemView>(IdRes.redshiftItemView).seekBar.setLineColor("#00000000")
        findViewById<AdjustItemView>(IdRes.greenshiftItemView).seekBar.setLineColor("#00000000")
        findViewById<AdjustItemView>(IdRes.blueshiftItemView).seekBar.setLineColor("#00000000")
        // lineW is the screen width minus 140 dp. On a 1080-px screen where dpToPx(140) gives 420,
        // each gradient spans 660 px. Each runs from the channel's complementary color, through
        // white, to the channel's own color.
        findViewById<AdjustItemView>(IdRes.redshiftItemView).seekBar.setLineGradient(lineW, intArrayOf(Color.CYAN, Color.WHITE,Color.RED),null)
        findViewById<AdjustItemView>(IdRes.greenshiftItemView).seekBar.setLineGradient(lineW, intArrayOf(Color.MAGENTA, Color.WHITE,Color.GREEN),null)
        findViewById<AdjustItemView>(IdRes.blueshiftItemView).seekBar.setLineGradient(lineW, intArrayOf(Color.YELLOW, Color.WHITE,Color.BLUE),null)
    }
}
