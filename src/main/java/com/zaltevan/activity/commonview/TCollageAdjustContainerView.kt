/*
 * Hosts the collage adjustment panel. It inflates one layout, fills horizontal lists of color
 * types, blend modes, grain, light leaks, lomo masks and 3D effects, and drives one shared seek
 * bar. Every edit goes through adjustDelegate: it applies to getCurrentFilter() when that is
 * non-null, otherwise to each filter in getGroupFilters(), and is usually followed by
 * requestRender(true). Assigning adjustDelegate runs refreshAdjustViews, which hands the delegate
 * to the child adjust views, registers this view as the lists' listener and resets blend types.
 * onItemClick records a pick and checks its ad lock, then applyFilterChange pushes the pick into
 * the filters and re-syncs the seek bar.
 */
package com.zaltevan.activity.commonview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds

import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustColorBalanceFilterContainerView
import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustColorMulFilterContainerView
import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustColorlevelGammaFilterContainerView
import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustHSLFilterContainerView
import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustHSVFilterContainerView
import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustHazeFilterContainerView
import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustNormalFilterContainerView
import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustShadowHighlightFilterContainerView
import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustVignetteFilterContainerView
import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustWhitebalanceFilterContainerView

import java.text.DecimalFormat

import unnamed.R
import unnamed.TransitionHelper
import unnamed.ConstraintSnapshot
import unnamed.AdjustCallback
import unnamed.FilterLockUtil
import unnamed.FilterAdapter
import unnamed.FilterInfo
import unnamed.AdjustDelegate
import unnamed.ColorTypeAdapter
import unnamed.GroupFilter
import unnamed.AdManager
import unnamed.BlendTypeAdapter
import unnamed.SliderStateListener
import unnamed.NormalFilterInfo
import unnamed.ColorBlendFilter
import unnamed.DustFilterInfo
import unnamed.GradientFilter
import unnamed.LightLeakFilter
import unnamed.DimenUtil
import unnamed.FilterItem
import unnamed.ColorTypeProvider
import unnamed.ThreeDFilter
import unnamed.ColorSelectListener
import unnamed.FilterListFactory
import unnamed.LayoutTransitionTarget
import unnamed.LockType
import unnamed.BlendType
import unnamed.FilterType

import galdevio.camera.com.commonlib.CenterLinearManager
import galdevio.camera.com.commonlib.TwoLineSeekBar
import galdevio.camera.com.commonlib.view.TypeBtnRecylerView

/**
 * The view listens for color-type expansion, slider state and filter item clicks. Its only
 * constructor takes context and attributes, so it is built by inflating it from XML.
 */
class TCollageAdjustContainerView : FrameLayout, ColorSelectListener.ExpandListener, SliderStateListener, AdjustCallback {
    var adjustDelegate: AdjustDelegate? = null
        set(value) {
            // Every assignment refreshes, including null. For null, or for a delegate with no
            // filter, refreshAdjustViews does nothing, so child views keep whatever delegate they
            // were given before.
            field = value
            refreshAdjustViews()
        }
    var leakAdapter: FilterAdapter? = null
    var dustAdapter: FilterAdapter? = null
    var threeDAdapter: FilterAdapter? = null
    var colorBlendAdapter: FilterAdapter? = null
    var colorTypeAdapter: ColorTypeAdapter? = null
    var blendTypeAdapter: BlendTypeAdapter? = null

    /**
     * Holds the last item picked in any list. applyFilterChange reads this field, not its caller's
     * argument, and dispatches on its runtime type.
     */
    var currentFilterInfo: FilterInfo? = null

    /**
     * True after setCurSliderState applied expandTransition, false after it applied
     * collapseTransition.
     */
    internal var isapplayconstrait = false
    /**
     * Sets which adjustment the seek bar edits. Only a NormalFilterInfo pick changes it, so after
     * picking a leak or grain item the bar still edits the previous normal type.
     */
    var filterType: FilterType = FilterType.FILTER_NONE
    /**
     * -1 means no color type item is expanded, so the first expansion collapses nothing.
     */
    var curExpandPos: Int = -1
    /**
     * These two constraint sets are swapped onto R.id.constraintLayout by setCurSliderState.
     */
    val expandTransition = ConstraintSnapshot()
    val collapseTransition = ConstraintSnapshot()
    /**
     * applyFilterChange keeps this equal to filterType whenever a normal filter is picked.
     */
    var lastFilterType: FilterType = FilterType.FILTER_NONE

    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs, 0) {
        // Inflation and list setup happen here, before any delegate exists. The adapters get their
        // click listeners later, in refreshAdjustViews.
        initViews()
    }

    override fun onExpandPosChanged(position: Int) {
        val oldPos: Int = curExpandPos
        // The new position is stored first, while oldPos keeps the item open before this call. For
        // example, expanding 2 and then 5 collapses item 2.
        curExpandPos = position
        if (oldPos >= 0) {
            colorTypeAdapter?.collapseItem(oldPos)
        }

    }

    override fun onBlendModeChanged(mode: BlendType?, position: Int) {
        // Centers the chosen mode in the list, which uses the CenterLinearManager set in
        // initColorAndBlendLists.
        findViewById<RecyclerView>(R.id.blendtypelistview2).smoothScrollToPosition(position)
        if (adjustDelegate?.getCurrentFilter() != null) {
            adjustDelegate?.getCurrentFilter()?.blendType = mode
            // lastBlendType is written together with blendType so both hold the user's choice.
            adjustDelegate?.getCurrentFilter()?.lastBlendType = mode
        } else if (adjustDelegate?.getGroupFilters() != null) {
            adjustDelegate?.getGroupFilters()?.forEach {
                it.blendType = mode
                it.lastBlendType = mode
            }
        }
        adjustDelegate?.requestRender(true)
    }

    override fun onItemClick(adapter: FilterItem?, filterInfo: FilterInfo, index: Int) {
        // Stored first because applyFilterChange reads this field rather than the parameter.
        currentFilterInfo = filterInfo
        if (filterInfo is LightLeakFilter) {
            findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer).recyclerView.smoothScrollToPosition(
                index
            )
        } else if (filterInfo is DustFilterInfo) {
            findViewById<RecyclerView>(R.id.dustlistview2).smoothScrollToPosition(index)
        } else if (filterInfo is ThreeDFilter) {
            findViewById<RecyclerView>(R.id.threedlistview2).smoothScrollToPosition(index)
        }

        //需要看广告解锁的滤镜
        if (filterInfo.lockType == LockType.LOCK_WATCHADVIDEO) {
            // A watch-ad filter is marked locked while FilterLockUtil reports its key as not
            // unlocked. Every other lock type is marked unlocked.
            if (!FilterLockUtil.isUnlocked(
                    getContext(),
                    filterInfo.getLockKey()
                )
            ) {
                FilterLockUtil.setFilterLocked(filterInfo, true)
            } else {
                FilterLockUtil.setFilterLocked(filterInfo, false)
            }
        } else {
            FilterLockUtil.setFilterLocked(filterInfo, false)
        }

        // The lockType test short-circuits, so adapter!! is evaluated only for watch-ad items. The
        // unlock check here uses the key from adapter.
        if (filterInfo.lockType != LockType.LOCK_WATCHADVIDEO || FilterLockUtil.isUnlocked(getContext(), adapter!!.getLockKey())) {
            applyFilterChange()
        } else {
            // getContext() must be an Activity on this path, or the cast throws
            // ClassCastException.
            AdManager.getInstance().showLockDialog(getContext() as Activity, adapter!!)
        }
    }

    /**
     * Picks the filter used for labels and adapters: the single current filter, else the first
     * group filter. It returns null when the delegate is null, the list is null, or the list is
     * empty.
     */
    fun getGaldevioGroupFilter(): GroupFilter? {
        return if (adjustDelegate?.getCurrentFilter() != null) {
            adjustDelegate?.getCurrentFilter()
        } else if (adjustDelegate?.getGroupFilters() != null && adjustDelegate?.getGroupFilters()!!.size > 0) {
            adjustDelegate?.getGroupFilters()!![0]
        } else {
            null
        }
    }

    private fun initColorAndBlendLists() {
        colorTypeAdapter = ColorTypeAdapter(
            getContext(), ColorTypeProvider.getColorTypeList(
                getContext()
            ), true
        )
        // This view is the expand listener, so onExpandPosChanged can collapse the previously
        // expanded item.
        colorTypeAdapter!!.setExpandListener(this)
        findViewById<RecyclerView>(R.id.colortypelistview2).setAdapter(colorTypeAdapter)
        findViewById<RecyclerView>(R.id.colortypelistview2).setLayoutManager(
            LinearLayoutManager(
            getContext(), LinearLayoutManager.HORIZONTAL, false))
        blendTypeAdapter = BlendTypeAdapter(BlendType.getBlendTypeList())
        // Blend picks come back through onBlendModeChanged. refreshAdjustViews later resets every
        // target filter to item 0 of this list.
        blendTypeAdapter!!.setBlendTypeListener(this)

        findViewById<RecyclerView>(R.id.blendtypelistview2).setAdapter(blendTypeAdapter)
        findViewById<RecyclerView>(R.id.blendtypelistview2).setLayoutManager(
            CenterLinearManager(
            getContext(), LinearLayoutManager.HORIZONTAL, false))
    }

    private fun initDustList() {
        val dustManager = CenterLinearManager(
            getContext(),
            LinearLayoutManager.HORIZONTAL, false
        )
        findViewById<RecyclerView>(R.id.dustlistview2).setLayoutManager(dustManager)
        // Builds the grain list from FilterListFactory. Its click listener and group filter are
        // attached only in refreshAdjustViews.
        dustAdapter = FilterAdapter(FilterListFactory.getFilterList(FilterType.Grain), true)

        findViewById<RecyclerView>(R.id.dustlistview2).setAdapter(dustAdapter)
    }

    private fun initLeakList() {
        val leakManager = CenterLinearManager(
            getContext(), LinearLayoutManager.HORIZONTAL, false
        )
        (findViewById<View>(R.id.leaklistcontianer) as TypeBtnRecylerView).recyclerView.setLayoutManager(leakManager)
        // Builds the light-leak list. Like the grain list, it becomes clickable only after
        // refreshAdjustViews.
        leakAdapter = FilterAdapter(FilterListFactory.getFilterList(FilterType.LightLeak), true)
        (findViewById<View>(R.id.leaklistcontianer) as TypeBtnRecylerView).recyclerView.setAdapter(leakAdapter)
        (findViewById<View>(R.id.leaklistcontianer) as TypeBtnRecylerView).typeButton.setOnClickListener(object :
            View.OnClickListener {
            // The type button cycles the light-leak type on the target filters and renders. It
            // then relabels itself from getGaldevioGroupFilter(), so with a group the label shows
            // the first filter's type.
            override fun onClick(v: View) {
                if (adjustDelegate?.getCurrentFilter() != null) {
                    adjustDelegate?.getCurrentFilter()?.switchLightLeakType()
                } else if (adjustDelegate?.getGroupFilters() != null) {
                    adjustDelegate?.getGroupFilters()?.forEach { it.switchLightLeakType() }
                }

                adjustDelegate?.requestRender(true)
                (findViewById<View>(R.id.leaklistcontianer) as TypeBtnRecylerView).typeButton.text =
                    getGaldevioGroupFilter()?.getLightLeakTypeName()?.uppercase()

            }
        })

    }


    /**
     * This method sets only the type button and the layout manager. It attaches no adapter to the
     * mask list.
     */
    private fun initLomoMaskList() {
        (findViewById<View>(R.id.lomomaskcontianer) as TypeBtnRecylerView).typeButton.setOnClickListener(object :
            View.OnClickListener {
            // Same flow as the light-leak button, but it cycles the mask type and labels the
            // button with getMaskTypeName().
            override fun onClick(v: View) {
                if (adjustDelegate?.getCurrentFilter() != null) {
                    adjustDelegate?.getCurrentFilter()?.switchMaskType()
                } else if (adjustDelegate?.getGroupFilters() != null) {
                    adjustDelegate?.getGroupFilters()?.forEach { it.switchMaskType() }
                }
                adjustDelegate?.requestRender(true)
                (findViewById<View>(R.id.lomomaskcontianer) as TypeBtnRecylerView).typeButton.text =
                    getGaldevioGroupFilter()?.getMaskTypeName()?.uppercase()

            }
        })
        val lomoMaskManager = CenterLinearManager(
            getContext(),
            LinearLayoutManager.HORIZONTAL, false
        )
        (findViewById<View>(R.id.lomomaskcontianer) as TypeBtnRecylerView).recyclerView.setLayoutManager(lomoMaskManager)

    }

    private fun initThreeDList() {
        val threeDManager = CenterLinearManager(
            getContext(), LinearLayoutManager.HORIZONTAL, false
        )
        findViewById<RecyclerView>(R.id.threedlistview2).setLayoutManager(threeDManager)
        // setRenderBmp later supplies this adapter's thumbnail bitmap.
        threeDAdapter = FilterAdapter(FilterListFactory.getFilterList(FilterType.ThreeD_Effect), false)

        findViewById<RecyclerView>(R.id.threedlistview2).setAdapter(threeDAdapter)
    }

    /**
     * The layout must be inflated into this view before the init calls, because every findViewById
     * below looks up its children.
     */
    private fun initViews() {
        (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.view_collage_compose_adjust,
            this,
            true
        )
        initColorAndBlendLists()
        initDustList()
        initLeakList()
        initLomoMaskList()
        initThreeDList()

        findViewById<ImageButton>(R.id.filterconpletebutton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                adjustDelegate?.onComplete()
            }
        })
        // Both callbacks write the bar value into the current filterType of the target filters, so
        // the adjustment being edited is whatever applyFilterChange last selected.
        findViewById<NormalTwoLineSeekBar>(R.id.filterSeekBar2).setOnSeekChangeListener(object :
            TwoLineSeekBar.OnSeekChangeListener {
            override fun onSeekStarted() {

            }

            // Only the value is used; percent is ignored.
            override fun onSeekChanging(value: Float, percent: Float) {
                if (adjustDelegate?.getCurrentFilter() != null) {
                    adjustDelegate?.getCurrentFilter()?.setFilterValue(value, filterType)
                } else if (adjustDelegate?.getGroupFilters() != null) {
                    adjustDelegate?.getGroupFilters()?.forEach { it.setFilterValue(value, filterType) }
                }

                // Shows two fixed decimals, for example 0.5f as "0.50" and 12f as "12.00".
                var valueFormat = DecimalFormat("##0.00")
                // Passes false while dragging. onSeekChanged passes true with the final value.
                adjustDelegate?.showValueTip(valueFormat.format(value), false)

                // Renders on every drag step so the preview follows the thumb. onSeekChanged does
                // not render again.
                adjustDelegate?.requestRender(true)
            }

            override fun onSeekChanged(value: Float, percent: Float) {
                if (adjustDelegate?.getCurrentFilter() != null) {
                    adjustDelegate?.getCurrentFilter()?.setFilterValue(value, filterType)
                } else if (adjustDelegate?.getGroupFilters() != null) {
                    adjustDelegate?.getGroupFilters()?.forEach { it.setFilterValue(value, filterType) }
                }
                var valueFormat = DecimalFormat("##0.00")
                adjustDelegate?.showValueTip(valueFormat.format(value), true)

            }

        })

        findViewById<NormalTwoLineSeekBar>(R.id.filterSeekBar2).setLineColor(resources.getColor(R.color.bgcolor))
        findViewById<NormalTwoLineSeekBar>(R.id.filterSeekBar2).setThumbColor(resources.getColor(R.color.bgcolor))
        findViewById<NormalTwoLineSeekBar>(R.id.filterSeekBar2).setBaseLineColor(resources.getColor(R.color.ios7_gray))
        // The line width is 3 dp, converted to pixels for the screen density.
        findViewById<NormalTwoLineSeekBar>(R.id.filterSeekBar2).setLineWidth(DimenUtil.dpToPx(getContext(), 3.0f))
    }


    /**
     * Pushes currentFilterInfo into the target filters by its type, then re-syncs the seek bar to
     * filterType. When currentFilterInfo matches none of the types, only the seek bar sync runs.
     */
    private fun applyFilterChange() {

        if (currentFilterInfo is LightLeakFilter) {
            if (adjustDelegate?.getCurrentFilter() != null) {
                adjustDelegate?.getCurrentFilter()?.setLightLeakPath((currentFilterInfo as LightLeakFilter).assetPath)
            } else if (adjustDelegate?.getGroupFilters() != null) {
                adjustDelegate?.getGroupFilters()?.forEach { it.setLightLeakPath((currentFilterInfo as LightLeakFilter).assetPath) }
            }
            adjustDelegate?.requestRender(true)
        } else if (currentFilterInfo is NormalFilterInfo) {
            // A normal pick changes no filter state. It only switches the adjustment the seek bar
            // edits, so later drags call setFilterValue(value, thisType).
            val normalFilterType = currentFilterInfo!!.filterType
            lastFilterType = normalFilterType
            filterType = normalFilterType
        } else if (currentFilterInfo is DustFilterInfo) {
            if (adjustDelegate?.getCurrentFilter() != null) {
                adjustDelegate?.getCurrentFilter()?.setDustPath((currentFilterInfo as DustFilterInfo).assetPath)
            } else if (adjustDelegate?.getGroupFilters() != null) {
                adjustDelegate?.getGroupFilters()?.forEach { it.setDustPath((currentFilterInfo as DustFilterInfo).assetPath) }
            }
            adjustDelegate?.requestRender(true)
        } else if (currentFilterInfo is GradientFilter) {
            if (adjustDelegate?.getCurrentFilter() != null) {
                adjustDelegate?.getCurrentFilter()?.setGradientPath((currentFilterInfo as GradientFilter).assetPath)
                val filterConfig = adjustDelegate?.getCurrentFilter()?.getFilterConfig(FilterType.Gradient)
                // A strength of exactly 0 is raised to 0.5, so picking a gradient never leaves it
                // at zero. A non-zero value the user already set is kept.
                if (filterConfig?.value == 0.0f) {
                    filterConfig?.value = 0.5f
                }
                adjustDelegate?.requestRender(true)

                adjustDelegate?.showValueTip((currentFilterInfo as GradientFilter).name, true)

                // hide the gradient name tip again after two seconds
                Handler().postDelayed({
                    // The lambda reads currentFilterInfo when it fires, so another pick within the
                    // 2000 ms changes which name is passed.
                    adjustDelegate?.showValueTip(currentFilterInfo?.name, false)
                }, 2000)

            } else if (adjustDelegate?.getGroupFilters() != null) {
                // The group path sets paths and defaults but shows no name tip.
                adjustDelegate?.getGroupFilters()?.forEach {
                    it.setGradientPath((currentFilterInfo as GradientFilter).assetPath)
                    val filterConfig = it?.getFilterConfig(FilterType.Gradient)
                    if (filterConfig?.value == 0.0f) {
                        filterConfig?.value = 0.5f
                    }
                }

            }
            adjustDelegate?.requestRender(true)
        } else if (currentFilterInfo is ColorBlendFilter) {
            // The color is read once before the branches, so every group filter gets the same RGB.
            val blendR: Float = (currentFilterInfo as ColorBlendFilter).getBlendR()
            val blendG: Float = (currentFilterInfo as ColorBlendFilter).getBlendG()
            val blendB: Float = (currentFilterInfo as ColorBlendFilter).getBlendB()
            if (adjustDelegate?.getCurrentFilter() != null) {
                adjustDelegate?.getCurrentFilter()?.setBlendColor(blendR, blendG, blendB)
                // A white entry turns blending off rather than blending with white.
                if ((currentFilterInfo as ColorBlendFilter).isWhite) {
                    adjustDelegate?.getCurrentFilter()?.setBlendEnabled(false)
                } else {
                    adjustDelegate?.getCurrentFilter()?.setBlendEnabled(true)
                }

                val filterConfig = adjustDelegate?.getCurrentFilter()?.getFilterConfig(FilterType.ColorBlend)
                // A blend strength of 0 is raised to full 1.0 when a color is picked. Other values
                // stay.
                if (filterConfig?.value == 0.0f) {
                    filterConfig?.value = 1.0f
                }
            } else if (adjustDelegate?.getGroupFilters() != null) {
                adjustDelegate?.getGroupFilters()?.forEach {
                    it.setBlendColor(blendR, blendG, blendB)
                    if ((currentFilterInfo as ColorBlendFilter).isWhite) {
                        it.setBlendEnabled(false)
                    } else {
                        it.setBlendEnabled(true)
                    }

                    val filterConfig = it?.getFilterConfig(FilterType.ColorBlend)
                    if (filterConfig?.value == 0.0f) {
                        filterConfig?.value = 1.0f
                    }
                }

            }
            adjustDelegate?.requestRender(true)

        } else if (currentFilterInfo is ThreeDFilter) {
            if (adjustDelegate?.getCurrentFilter() != null) {
                adjustDelegate?.getCurrentFilter()?.setThreeDFilter(currentFilterInfo as ThreeDFilter)
                val filterConfig = adjustDelegate?.getCurrentFilter()?.getFilterConfig(FilterType.ThreeD_Effect)
                // A 3D strength of 0 is raised to 0.5 when an effect is picked. Other values stay.
                if (filterConfig?.value == 0.0f) {
                    filterConfig?.value = 0.5f
                }
            } else if (adjustDelegate?.getGroupFilters() != null) {
                adjustDelegate?.getGroupFilters()?.forEach {
                    it.setThreeDFilter(currentFilterInfo as ThreeDFilter)
                    val filterConfig = it?.getFilterConfig(FilterType.ThreeD_Effect)
                    if (filterConfig?.value == 0.0f) {
                        filterConfig?.value = 0.5f
                    }
                }

            }

            adjustDelegate?.requestRender(true)
        }
        // Runs for every pick. Because only normal picks change filterType, the bar keeps showing
        // the last normal adjustment.
        updateSeekBar(findViewById<NormalTwoLineSeekBar>(R.id.filterSeekBar2), filterType)
    }


    /**
     * Wires everything that depends on the delegate. It is called only from the adjustDelegate
     * setter.
     */
    private fun refreshAdjustViews() {
        val delegate = adjustDelegate
        // getGaldevioGroupFilter returns null for an empty list, so an empty list leaves every child
        // view unwired.
        if (delegate != null && getGaldevioGroupFilter() != null) {
            // Each child adjust container gets the same delegate, so its own controls edit the
            // same target filters.
            findViewById<AdjustNormalFilterContainerView>(R.id.normalAdjustView).setFilterDelegate(delegate)
            findViewById<AdjustColorMulFilterContainerView>(R.id.colormulAdjustView).setFilterDelegate(delegate)
            findViewById<AdjustColorBalanceFilterContainerView>(R.id.colorbalanceAdjustView).setFilterDelegate(delegate)
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).setFilterDelegate(delegate)
            findViewById<AdjustWhitebalanceFilterContainerView>(R.id.whitebalanceAdjustView).setFilterDelegate(delegate)
            findViewById<AdjustShadowHighlightFilterContainerView>(R.id.shadowhighlightAdjustView).setFilterDelegate(
                delegate
            )
            findViewById<AdjustHSLFilterContainerView>(R.id.hslAdjustView).setFilterDelegate(delegate)
            findViewById<AdjustHSVFilterContainerView>(R.id.hsvAdjustView).setFilterDelegate(delegate)
            findViewById<AdjustVignetteFilterContainerView>(R.id.vignetteAdjustView).setFilterDelegate(delegate)
            findViewById<AdjustHazeFilterContainerView>(R.id.hazeAdjustView).setFilterDelegate(delegate)


            // From here on, item clicks reach onItemClick. Before this runs, this view receives no
            // item clicks from the lists.
            leakAdapter?.setItemClickListener(this)
            dustAdapter?.setItemClickListener(this)
            colorBlendAdapter?.setItemClickListener(this)
            colorTypeAdapter?.setSliderStateListener(this)
            threeDAdapter?.setItemClickListener(this)


            // Every adapter gets the same representative filter from getGaldevioGroupFilter(): the
            // single filter or the first group filter.
            dustAdapter?.setGroupFilter(getGaldevioGroupFilter())
            leakAdapter?.setGroupFilter(getGaldevioGroupFilter())
            threeDAdapter?.setGroupFilter(getGaldevioGroupFilter())
            colorBlendAdapter?.setGroupFilter(getGaldevioGroupFilter())


            // Both type buttons are relabeled so they match the filter's current light-leak and
            // mask types.
            if (findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer) != null && findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer).typeButton !=
                null) {
                (findViewById<View>(R.id.leaklistcontianer) as TypeBtnRecylerView).typeButton.text =
                    getGaldevioGroupFilter()?.getLightLeakTypeName()?.uppercase()
            }

            if (findViewById<TypeBtnRecylerView>(R.id.lomomaskcontianer) != null && findViewById<TypeBtnRecylerView>(R.id.lomomaskcontianer).typeButton !=
                null) {
                (findViewById<View>(R.id.lomomaskcontianer) as TypeBtnRecylerView).typeButton.text =
                    getGaldevioGroupFilter()?.getMaskTypeName()?.uppercase()
            }

            // The single filter takes precedence, so the list is only touched when
            // getCurrentFilter() is null.
            if (delegate.getCurrentFilter() != null) {
                // Resets the blend mode to the first entry of BlendType.getBlendTypeList(). Each
                // delegate assignment therefore replaces earlier blend choices on the target
                // filters.
                delegate?.getCurrentFilter()?.blendType = blendTypeAdapter?.getItem(0)
                delegate?.getCurrentFilter()?.lastBlendType = blendTypeAdapter?.getItem(0)
            } else if (delegate.getGroupFilters() != null) {
                delegate?.getGroupFilters()?.forEach {
                    it.blendType = blendTypeAdapter?.getItem(0)
                    it.lastBlendType = blendTypeAdapter?.getItem(0)
                }
            }

        }
    }

    /**
     * In a group, each filter that has a config resets and reloads the bar in turn, so the last
     * such filter decides what the bar shows. If no filter has a config, the bar is left
     * unchanged.
     */
    private fun updateSeekBar(seekBar: TwoLineSeekBar, filterType: FilterType) {
        if (adjustDelegate?.getCurrentFilter() != null) {
            val filterConfig = adjustDelegate?.getCurrentFilter()?.getFilterConfig(filterType)
            if (filterConfig != null) {
                seekBar.reset()
                // The range is set before the value, so setValue works within the new min, max,
                // origin and step.
                seekBar.setSeekRange(filterConfig.minValue, filterConfig.maxValue, filterConfig.originValue, filterConfig.stepValue)
                seekBar.setValue(filterConfig.value)
            }
        } else if (adjustDelegate?.getGroupFilters() != null) {
            adjustDelegate?.getGroupFilters()?.forEach {
                val filterConfig = it?.getFilterConfig(filterType)
                if (filterConfig != null) {
                    seekBar.reset()
                    seekBar.setSeekRange(filterConfig.minValue, filterConfig.maxValue, filterConfig.originValue, filterConfig.stepValue)
                    seekBar.setValue(filterConfig.value)
                }
            }

        }

    }

    /**
     * Index changes need no handling here.
     */
    override fun onIndexChanged(position: Int) {}

    /**
     * Toggles between the two constraint sets by the seek bar's visibility: visible applies
     * collapseTransition, otherwise expandTransition. The view parameter is not used.
     */
    override fun setCurSliderState(view: View) {

        if (findViewById<NormalTwoLineSeekBar>(R.id.filterSeekBar2).visibility == View.VISIBLE) {
            collapseTransition.applyTo(findViewById<ConstraintLayout>(R.id.constraintLayout))
            isapplayconstrait = false
        } else {
            expandTransition.applyTo(findViewById<ConstraintLayout>(R.id.constraintLayout))
            isapplayconstrait = true
        }
        // ChangeBounds animates position and size changes of the constraint layout's children.
        val changeBound = ChangeBounds()
        TransitionHelper.beginDelayedTransition(LayoutTransitionTarget(findViewById<ConstraintLayout>(R.id.constraintLayout)), changeBound)

    }

    fun setRenderBmp(inputbmp: Bitmap?) {
        // threeDAdapter is assigned in initThreeDList during construction, so !! holds unless a
        // caller has set the public property to null.
        threeDAdapter!!.setThumbBitmap(inputbmp)
    }

}
