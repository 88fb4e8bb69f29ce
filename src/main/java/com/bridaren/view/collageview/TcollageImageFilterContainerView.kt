/*
 * Drives a filter-editing panel: it inflates one layout, then builds a title strip, five
 * horizontal filter lists, a row of adjust buttons, a shared seek bar and a set of adjust
 * sub-panels. Tapping a title picks a list through showListForType. Tapping a list item runs
 * onItemClick, which does the lock checks, tells the delegate, and then applyFilterInfo writes the
 * item into the delegate's current filter or, when there is none, into every group filter, and
 * re-syncs the seek bar. All filter work goes through filterDelegate, so until setListener
 * supplies one, edits, renders and type labels do nothing. clickItemView is the shared anchor that
 * opening and closing animations grow from and shrink back to, and every child view is reached
 * through the findCachedView id cache.
 */
package com.bridaren.view.collageview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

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
import com.piclayout.comlib.view.NewImageTextButton

import java.text.DecimalFormat
import java.util.Locale

import unnamed.AdjustCallback
import unnamed.AdjustConfig
import unnamed.AdjustDelegate
import unnamed.AdManager
import unnamed.AppUnlockHelper
import unnamed.BitmapUtil
import unnamed.ColorBlendFilter
import unnamed.DrawableIds
import unnamed.DustFilterInfo
import unnamed.ErrorLogger
import unnamed.FilterAdapter
import unnamed.FilterInfo
import unnamed.FilterItem
import unnamed.FilterListFactory
import unnamed.FilterLockUtil
import unnamed.FilterType
import unnamed.GlitchFilterInfo
import unnamed.GradientFilter
import unnamed.GroupFilter
import unnamed.InstagramFilterInfo
import unnamed.LayoutIds
import unnamed.LightLeakFilter
import unnamed.LockType
import unnamed.LookupFilter
import unnamed.NormalFilterInfo
import unnamed.PanelAnimator
import unnamed.RemoteConfig
import unnamed.StringIds
import unnamed.ThreeDFilter
import unnamed.ThumbnailCache
import unnamed.TitleListAdapter
import unnamed.ViewFadeUtil
import unnamed.ViewIds

import galdevio.camera.com.commonlib.CenterLinearManager
import galdevio.camera.com.commonlib.TwoLineSeekBar
import galdevio.camera.com.commonlib.view.HelvaTextView
import galdevio.camera.com.commonlib.view.TypeBtnRecylerView

/**
 * Acts as the click listener for all five FilterAdapter lists through onItemClick, for the title
 * strip through onTitleSelected, and as an AdjustCallback whose setCurSliderState opens the shared
 * seek bar panel.
 */
class TcollageImageFilterContainerView : ConstraintLayout, AdjustCallback, TitleListAdapter.OnTitleClickListener {

    /**
     * Created in initTitleList; selectTitle searches its title list and getTitle to turn a title
     * string into a position.
     */
    var titleAdapter: TitleListAdapter? = null
    /**
     * Created on first use by findCachedView; maps a view id to the view found for it, and a null
     * entry counts as a miss and is looked up again.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Anchor view for the panel animations, set by showAdjustPanel and setCurSliderState and read
     * by dismissPanel; it is never cleared, so a later dismiss reuses the last anchor.
     */
    var clickItemView: View? = null
    /**
     * Last item tapped in any list; onItemClick sets it before applyFilterInfo reads it, and the
     * delayed gradient tip reads it again when it fires.
     */
    private var filterInfo: FilterInfo? = null
    /**
     * Null until setListener is called; every use goes through a safe call, so with no delegate
     * the filter writes, renders and tips are all skipped.
     */
    private var filterDelegate: AdjustDelegate? = null
    /**
     * Each of the five adapters is created once by its init method and kept, so later calls reuse
     * it rather than build a new list.
     */
    private var lookupAdapter: FilterAdapter? = null
    private var leakAdapter: FilterAdapter? = null
    private var grainAdapter: FilterAdapter? = null
    private var threeDAdapter: FilterAdapter? = null
    private var gradientAdapter: FilterAdapter? = null

    /**
     * Text for the adjust title label; showListForType sets it from the list's string and
     * showAdjustPanel sets it from the tapped button's label.
     */
    var adjustnamestr: String = ""
    /**
     * Written only when a NormalFilterInfo is applied; it starts as FILTER_NONE.
     */
    private var lastFilterType = FilterType.FILTER_NONE
    /**
     * Filter type that the shared seek bar reads and writes; set by showListForType and by
     * applying a NormalFilterInfo.
     */
    private var filterType = lastFilterType
    /**
     * Index of the selected title; it starts at -1, so the first selectTitle call always differs
     * from it and fires onTitleSelected, even for position 0.
     */
    var currentpos = -1

    /**
     * Layout inflation constructor; both constructors run the same initView setup.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    /**
     * Wires twelve adjust buttons, each to its own FilterType; the tapped view is passed on so
     * showAdjustPanel can read its label and animate the panel out of it.
     */
    private fun bindAdjustButtons() {
        (findCachedView(ViewIds.contrast_tv) as NewImageTextButton).setOnClickListener { showAdjustPanel(FilterType.CONTRAST, it) }
        (findCachedView(ViewIds.brightness_tv) as NewImageTextButton).setOnClickListener { showAdjustPanel(FilterType.BRIGHTNESS, it) }
        (findCachedView(ViewIds.exposure_tv) as NewImageTextButton).setOnClickListener { showAdjustPanel(FilterType.EXPOSURE, it) }
        (findCachedView(ViewIds.SHARPEN_tv) as NewImageTextButton).setOnClickListener { showAdjustPanel(FilterType.SHARPEN, it) }
        (findCachedView(ViewIds.VIGNETTE_tv) as NewImageTextButton).setOnClickListener { showAdjustPanel(FilterType.VIGNETTE, it) }
        (findCachedView(ViewIds.HSL_tv) as NewImageTextButton).setOnClickListener { showAdjustPanel(FilterType.HSL, it) }
        (findCachedView(ViewIds.HSV_tv) as NewImageTextButton).setOnClickListener { showAdjustPanel(FilterType.HSV, it) }
        (findCachedView(ViewIds.shadowhighlight_tv) as NewImageTextButton).setOnClickListener { showAdjustPanel(FilterType.Shadowhighlight, it) }
        (findCachedView(ViewIds.colorbalance_tv) as NewImageTextButton).setOnClickListener { showAdjustPanel(FilterType.COLORBALANCE, it) }
        (findCachedView(ViewIds.haze_tv) as NewImageTextButton).setOnClickListener { showAdjustPanel(FilterType.HAZE, it) }
        (findCachedView(ViewIds.color_multiply_tv) as NewImageTextButton).setOnClickListener { showAdjustPanel(FilterType.COLORM, it) }
        (findCachedView(ViewIds.white_balance_tv) as NewImageTextButton).setOnClickListener { showAdjustPanel(FilterType.WHITEBALNACE, it) }
    }

    /**
     * Sets up the grain list in dustlistview2; showListForType(FilterType.Grain) is what shows it.
     */
    private fun initGrainList() {
        val centerLinearManager = CenterLinearManager(context, RecyclerView.HORIZONTAL, false)
        (findCachedView(ViewIds.dustlistview2) as RecyclerView).layoutManager = centerLinearManager
        // The null check keeps an adapter, and whatever state it holds, when this runs again.
        if (grainAdapter == null) {
            grainAdapter = FilterAdapter(FilterListFactory.getFilterList(FilterType.Grain), true)
        }
        grainAdapter?.setItemClickListener(this)
        (findCachedView(ViewIds.dustlistview2) as RecyclerView).adapter = grainAdapter
        (findCachedView(ViewIds.dustlistview2) as RecyclerView).itemAnimator = null
    }

    /**
     * Sets up the lookup list with the same pattern as the grain list; setRenderBmp later swaps
     * its thumbnail for one built from the edited image.
     */
    private fun initLookupList() {
        val centerLinearManager = CenterLinearManager(context, RecyclerView.HORIZONTAL, false)
        (findCachedView(ViewIds.lookupfilterlistview) as RecyclerView).layoutManager = centerLinearManager
        if (lookupAdapter == null) {
            lookupAdapter = FilterAdapter(FilterListFactory.getFilterList(FilterType.FILTER_LOOKUP), true)
        }
        lookupAdapter?.setItemClickListener(this)
        (findCachedView(ViewIds.lookupfilterlistview) as RecyclerView).adapter = lookupAdapter
        (findCachedView(ViewIds.lookupfilterlistview) as RecyclerView).itemAnimator = null
    }

    /**
     * Sets up the gradient list inside its TypeBtnRecylerView and the type button beside it that
     * cycles the gradient type.
     */
    private fun initGradientList() {
        (findCachedView(ViewIds.gradientfiltercontainer) as TypeBtnRecylerView).typeButton.setOnClickListener(object : View.OnClickListener {
            // Switches the gradient type on the current filter, or else on every group filter. The
            // label then shows the new name from galdevioGroupFilter.
            override fun onClick(itemView: View?) {
                if (filterDelegate?.getCurrentFilter() != null) {
                    filterDelegate?.getCurrentFilter()?.switchGradientType()
                } else if (filterDelegate?.getGroupFilters() != null) {
                    val groupFilters = filterDelegate?.getGroupFilters()
                    if (groupFilters == null) {
                        throw NullPointerException()
                    } else if (groupFilters.size > 0) {
                        for (filter in filterDelegate?.getGroupFilters()!!) {
                            filter.switchGradientType()
                        }
                    }
                }
                // The render is requested after the switch so the new type is drawn. The label
                // reads galdevioGroupFilter, which is the current filter or else the first group
                // filter, so with several group filters the first one's name is shown.
                filterDelegate?.requestRender(true)
                (findCachedView(ViewIds.gradientfiltercontainer) as TypeBtnRecylerView).typeButton.text =
                    galdevioGroupFilter?.getGradientTypeName()?.uppercase(Locale.getDefault())
            }
        })
        // The same centring horizontal layout manager is used for every list here.
        val centerLinearManager = CenterLinearManager(context, RecyclerView.HORIZONTAL, false)
        (findCachedView(ViewIds.gradientfiltercontainer) as TypeBtnRecylerView).recyclerView.layoutManager = centerLinearManager
        if (gradientAdapter == null) {
            gradientAdapter = FilterAdapter(FilterListFactory.getFilterList(FilterType.Gradient), true)
        }
        // Both the adapter's listener and the label are set on each call. During initView the
        // delegate is still null, so the label is set to null here and only gets a name once
        // refreshTypeButtons runs.
        gradientAdapter?.setItemClickListener(this)
        (findCachedView(ViewIds.gradientfiltercontainer) as TypeBtnRecylerView).recyclerView.adapter = gradientAdapter
        (findCachedView(ViewIds.gradientfiltercontainer) as TypeBtnRecylerView).recyclerView.itemAnimator = null
        (findCachedView(ViewIds.gradientfiltercontainer) as TypeBtnRecylerView).typeButton.text =
            galdevioGroupFilter?.getGradientTypeName()?.uppercase(Locale.getDefault())
    }

    /**
     * Sets up the light leak list and its type button, which cycles the light leak type in the
     * same current-filter-else-group pattern as the gradient button.
     */
    private fun initLeakList() {
        val centerLinearManager = CenterLinearManager(context, RecyclerView.HORIZONTAL, false)
        (findCachedView(ViewIds.leaklistcontianer) as TypeBtnRecylerView).recyclerView.layoutManager =
            centerLinearManager
        if (leakAdapter == null) {
            leakAdapter = FilterAdapter(FilterListFactory.getFilterList(FilterType.LightLeak), true)
        }
        leakAdapter?.setItemClickListener(this)
        (findCachedView(ViewIds.leaklistcontianer) as TypeBtnRecylerView).recyclerView.adapter = leakAdapter
        (findCachedView(ViewIds.leaklistcontianer) as TypeBtnRecylerView).typeButton.setOnClickListener(object :
            View.OnClickListener {
            // The current filter is switched if there is one; otherwise every group filter is
            // switched, so they all move to their next type together.
            override fun onClick(itemView: View?) {
                if (filterDelegate?.getCurrentFilter() != null) {
                    filterDelegate?.getCurrentFilter()?.switchLightLeakType()
                } else if (filterDelegate?.getGroupFilters() != null) {
                    val groupFilters = filterDelegate?.getGroupFilters()
                    if (groupFilters == null) {
                        throw NullPointerException()
                    } else if (groupFilters.size > 0) {
                        for (filter in filterDelegate?.getGroupFilters()!!) {
                            filter.switchLightLeakType()
                        }
                    }
                }
                // Renders, then shows the light leak type name of galdevioGroupFilter in upper
                // case using the default locale.
                filterDelegate?.requestRender(true)
                (findCachedView(ViewIds.leaklistcontianer) as TypeBtnRecylerView).typeButton.text =
                    galdevioGroupFilter?.getLightLeakTypeName()?.uppercase(Locale.getDefault())
            }
        })
        (findCachedView(ViewIds.leaklistcontianer) as TypeBtnRecylerView).recyclerView.itemAnimator = null
    }

    /**
     * Sets up the 3D list. Unlike the other four lists, its adapter is built with false as the
     * second argument and keeps its item animator.
     */
    private fun initThreeDList() {
        val centerLinearManager = CenterLinearManager(context, RecyclerView.HORIZONTAL, false)
        (findCachedView(ViewIds.threedlistview2) as RecyclerView).layoutManager = centerLinearManager
        if (threeDAdapter == null) {
            threeDAdapter = FilterAdapter(FilterListFactory.getFilterList(FilterType.ThreeD_Effect), false)
        }
        // Gives the adapter a starting thumbnail decoded from a bundled drawable; setRenderBmp
        // replaces it with a thumbnail of the edited image.
        threeDAdapter?.setThumbBitmap(BitmapFactory.decodeResource(context.resources, DrawableIds.icon_origin_threed))
        threeDAdapter?.setItemClickListener(this)
        (findCachedView(ViewIds.threedlistview2) as RecyclerView).adapter = threeDAdapter
    }

    /**
     * Builds the six titles from string resources. Their order sets their positions, and
     * onTitleSelected matches against the same resource strings, so a title added here also needs
     * a branch there.
     */
    private fun initTitleList() {
        val titles = ArrayList<String>()
        titles.add(resources.getString(StringIds.filter_new))
        titles.add(resources.getString(StringIds.edit_new))
        titles.add(resources.getString(StringIds.LIGHT_LEAK))
        titles.add(resources.getString(StringIds.THREE_D))
        titles.add(resources.getString(StringIds.DUST))
        titles.add(resources.getString(StringIds.GRADIENT))
        val centerLinearManager = CenterLinearManager(context, RecyclerView.HORIZONTAL, false)
        (findCachedView(ViewIds.titlerecylerview) as RecyclerView).layoutManager =
            centerLinearManager
        // The adapter reports title taps back to onTitleSelected on this view.
        val adapter = TitleListAdapter(titles)
        titleAdapter = adapter
        adapter.setOnTitleClickListener(this)
        (findCachedView(ViewIds.titlerecylerview) as RecyclerView).adapter = titleAdapter
        (findCachedView(ViewIds.titlerecylerview) as RecyclerView).itemAnimator = null
    }

    /**
     * Inflation has to come first because every init step after it finds its views through
     * findCachedView. The adjust sub-panels get no delegate here; that only happens in
     * setListener.
     */
    private fun initView() {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            LayoutIds.view_collage_total_imagefilter,
            this,
            true
        )
        // The list adapters are created before initTitleList, so they exist by the time a title
        // can be tapped.
        initLookupList()
        bindAdjustButtons()
        initLeakList()
        initGradientList()
        initGrainList()
        initThreeDList()
        initTitleList()
        (findCachedView(ViewIds.filterconpletebutton) as ImageButton).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(itemView: View?) {
                // The first tap closes an open adjust or seek bar panel; onComplete runs only when
                // dismissPanel closed nothing.
                if (!dismissPanel()) {
                    filterDelegate?.onComplete()
                }
            }
        })
        (findCachedView(ViewIds.filterSeekBar2) as TwoLineSeekBar).setOnSeekChangeListener(object :
            TwoLineSeekBar.OnSeekChangeListener {
            // Called with the final value. It writes the value with the current filterType, to the
            // current filter or else to every group filter, and shows the value tip with true, but
            // unlike onSeekChanging it does not request a render itself.
            override fun onSeekChanged(progress: Float, percent: Float) {
                if (filterDelegate?.getCurrentFilter() != null) {
                    filterDelegate?.getCurrentFilter()?.setFilterValue(progress, filterType)
                } else if (filterDelegate?.getGroupFilters() != null) {
                    val groupFilters = filterDelegate?.getGroupFilters()
                    if (groupFilters == null) {
                        throw NullPointerException()
                    } else if (groupFilters.size > 0) {
                        for (filter in filterDelegate?.getGroupFilters()!!) {
                            filter.setFilterValue(progress, filterType)
                        }
                    }
                }
                // The "##0.00" pattern always prints two decimals with at least one integer digit,
                // so 0.5 becomes "0.50" and 25.0 becomes "25.00".
                filterDelegate?.showValueTip(DecimalFormat("##0.00").format(progress.toDouble()), true)
            }

            // Called on every move of the slider. It writes the value the same way as
            // onSeekChanged, shows the tip with false, and renders so the preview follows the
            // drag.
            override fun onSeekChanging(progress: Float, percent: Float) {
                if (filterDelegate?.getCurrentFilter() != null) {
                    filterDelegate?.getCurrentFilter()?.setFilterValue(progress, filterType)
                } else if (filterDelegate?.getGroupFilters() != null) {
                    val groupFilters = filterDelegate?.getGroupFilters()
                    if (groupFilters == null) {
                        throw NullPointerException()
                    } else if (groupFilters.size > 0) {
                        for (filter in filterDelegate?.getGroupFilters()!!) {
                            filter.setFilterValue(progress, filterType)
                        }
                    }
                }
                val format = DecimalFormat("##0.00").format(progress.toDouble())
                filterDelegate?.showValueTip(format, false)
                filterDelegate?.requestRender(true)
            }

            // Nothing is needed when a drag starts; the value is written on each change.
            override fun onSeekStarted() {
            }
        })
    }

    /**
     * Shows the one adjust sub-panel that matches filterType and hides every other one. EXPOSURE,
     * BRIGHTNESS, HUE, BLUR, SHARPEN and CONTRAST share normalAdjustView, which is told the type,
     * while each dedicated panel calls onDelegateChanged. The adjust container then animates in
     * from the tapped button over 300 ms.
     */
    private fun showAdjustPanel(filterType: FilterType, view: View) {
        if (filterType == FilterType.EXPOSURE || filterType == FilterType.BRIGHTNESS || filterType == FilterType.HUE || filterType == FilterType.BLUR || filterType == FilterType.SHARPEN || filterType == FilterType.CONTRAST) {
            (findCachedView(ViewIds.normalAdjustView) as AdjustNormalFilterContainerView).visibility =
                View.VISIBLE
            (findCachedView(ViewIds.normalAdjustView) as AdjustNormalFilterContainerView).bringToFront()
            (findCachedView(ViewIds.normalAdjustView) as AdjustNormalFilterContainerView).setCurrentFilterInfo(
                filterType
            )
        } else {
            (findCachedView(ViewIds.normalAdjustView) as AdjustNormalFilterContainerView).visibility =
                View.GONE
        }
        // Each block below follows the same rule: it makes its panel visible and brings it to the
        // front only for its own type, and sets it to GONE otherwise.
        if (filterType == FilterType.VIGNETTE) {
            (findCachedView(ViewIds.vignetteAdjustView) as AdjustVignetteFilterContainerView).visibility =
                View.VISIBLE
            (findCachedView(ViewIds.vignetteAdjustView) as AdjustVignetteFilterContainerView).bringToFront()
            (findCachedView(ViewIds.vignetteAdjustView) as AdjustVignetteFilterContainerView).onDelegateChanged()
        } else {
            (findCachedView(ViewIds.vignetteAdjustView) as AdjustVignetteFilterContainerView).visibility =
                View.GONE
        }
        if (filterType == FilterType.COLORLEVEL) {
            (findCachedView(ViewIds.colorlevelAdjustView) as AdjustColorlevelGammaFilterContainerView).visibility =
                View.VISIBLE
            (findCachedView(ViewIds.colorlevelAdjustView) as AdjustColorlevelGammaFilterContainerView).bringToFront()
            (findCachedView(ViewIds.colorlevelAdjustView) as AdjustColorlevelGammaFilterContainerView).onDelegateChanged()
        } else {
            (findCachedView(ViewIds.colorlevelAdjustView) as AdjustColorlevelGammaFilterContainerView).visibility =
                View.GONE
        }
        if (filterType == FilterType.COLORBALANCE) {
            (findCachedView(ViewIds.colorbalanceAdjustView) as AdjustColorBalanceFilterContainerView).visibility =
                View.VISIBLE
            (findCachedView(ViewIds.colorbalanceAdjustView) as AdjustColorBalanceFilterContainerView).bringToFront()
            (findCachedView(ViewIds.colorbalanceAdjustView) as AdjustColorBalanceFilterContainerView).onDelegateChanged()
        } else {
            (findCachedView(ViewIds.colorbalanceAdjustView) as AdjustColorBalanceFilterContainerView).visibility =
                View.GONE
        }
        if (filterType == FilterType.WHITEBALNACE) {
            (findCachedView(ViewIds.whitebalanceAdjustView) as AdjustWhitebalanceFilterContainerView).visibility =
                View.VISIBLE
            (findCachedView(ViewIds.whitebalanceAdjustView) as AdjustWhitebalanceFilterContainerView).bringToFront()
            (findCachedView(ViewIds.whitebalanceAdjustView) as AdjustWhitebalanceFilterContainerView).onDelegateChanged()
        } else {
            (findCachedView(ViewIds.whitebalanceAdjustView) as AdjustWhitebalanceFilterContainerView).visibility =
                View.GONE
        }
        if (filterType == FilterType.COLORLEVEL) {
            (findCachedView(ViewIds.colorlevelAdjustView) as AdjustColorlevelGammaFilterContainerView).visibility =
                View.VISIBLE
            (findCachedView(ViewIds.colorlevelAdjustView) as AdjustColorlevelGammaFilterContainerView).bringToFront()
            (findCachedView(ViewIds.colorlevelAdjustView) as AdjustColorlevelGammaFilterContainerView).onDelegateChanged()
        } else {
            (findCachedView(ViewIds.colorlevelAdjustView) as AdjustColorlevelGammaFilterContainerView).visibility =
                View.GONE
        }
        if (filterType == FilterType.COLORM) {
            (findCachedView(ViewIds.colormulAdjustView) as AdjustColorMulFilterContainerView).visibility =
                View.VISIBLE
            (findCachedView(ViewIds.colormulAdjustView) as AdjustColorMulFilterContainerView).bringToFront()
            (findCachedView(ViewIds.colormulAdjustView) as AdjustColorMulFilterContainerView).onDelegateChanged()
        } else {
            (findCachedView(ViewIds.colormulAdjustView) as AdjustColorMulFilterContainerView).visibility =
                View.GONE
        }
        if (filterType == FilterType.HSL) {
            (findCachedView(ViewIds.hslAdjustView) as AdjustHSLFilterContainerView).visibility =
                View.VISIBLE
            (findCachedView(ViewIds.hslAdjustView) as AdjustHSLFilterContainerView).bringToFront()
            (findCachedView(ViewIds.hslAdjustView) as AdjustHSLFilterContainerView).onDelegateChanged()
        } else {
            (findCachedView(ViewIds.hslAdjustView) as AdjustHSLFilterContainerView).visibility =
                View.GONE
        }
        if (filterType == FilterType.HSV) {
            (findCachedView(ViewIds.hsvAdjustView) as AdjustHSVFilterContainerView).visibility =
                View.VISIBLE
            (findCachedView(ViewIds.hsvAdjustView) as AdjustHSVFilterContainerView).bringToFront()
            (findCachedView(ViewIds.hsvAdjustView) as AdjustHSVFilterContainerView).onDelegateChanged()
        } else {
            (findCachedView(ViewIds.hsvAdjustView) as AdjustHSVFilterContainerView).visibility =
                View.GONE
        }
        if (filterType == FilterType.Shadowhighlight) {
            (findCachedView(ViewIds.shadowhighlightAdjustView) as AdjustShadowHighlightFilterContainerView).visibility =
                View.VISIBLE
            (findCachedView(ViewIds.shadowhighlightAdjustView) as AdjustShadowHighlightFilterContainerView).bringToFront()
            (findCachedView(ViewIds.shadowhighlightAdjustView) as AdjustShadowHighlightFilterContainerView).onDelegateChanged()
        } else {
            (findCachedView(ViewIds.shadowhighlightAdjustView) as AdjustShadowHighlightFilterContainerView).visibility =
                View.GONE
        }
        if (filterType == FilterType.HAZE) {
            (findCachedView(ViewIds.hazeAdjustView) as AdjustHazeFilterContainerView).visibility =
                View.VISIBLE
            (findCachedView(ViewIds.hazeAdjustView) as AdjustHazeFilterContainerView).bringToFront()
            (findCachedView(ViewIds.hazeAdjustView) as AdjustHazeFilterContainerView).onDelegateChanged()
        } else {
            (findCachedView(ViewIds.hazeAdjustView) as AdjustHazeFilterContainerView).visibility =
                View.GONE
        }
        // Only a NewImageTextButton supplies a label; for any other view, adjustnamestr keeps its
        // previous text.
        if (view is NewImageTextButton) {
            val textView = view.textView
            adjustnamestr = textView.text.toString()
        }
        // Puts the button's name in the title label and fades out the title strip while the panel
        // is open.
        setTitleVisible(true, adjustnamestr)
        clickItemView = view
        (findCachedView(ViewIds.adjustviewcontainer) as FrameLayout).bringToFront()
        val panelAnimator = PanelAnimator.animateIn(findCachedView(ViewIds.adjustviewcontainer) as FrameLayout)
        panelAnimator.fromView(clickItemView)
        panelAnimator.duration(300L)
        panelAnimator.start()
    }

    /**
     * Sets filterType first, so the seek bar edits this type afterwards, then shows only the list
     * for that type and hides the others. For example, Grain makes dustlistview2 visible, hides
     * the other lists and the button row, and sets adjustnamestr to the DUST string.
     */
    fun showListForType(filterType: FilterType) {
        this.filterType = filterType
        if (filterType == FilterType.FILTER_LOOKUP) {
            adjustnamestr = resources.getString(StringIds.filter_new)
            (findCachedView(ViewIds.lookupfilterlistview) as RecyclerView).visibility = View.VISIBLE
            (findCachedView(ViewIds.lookupfilterlistview) as RecyclerView).bringToFront()
        } else {
            (findCachedView(ViewIds.lookupfilterlistview) as RecyclerView).visibility = View.GONE
        }
        if (filterType == FilterType.LightLeak) {
            adjustnamestr = resources.getString(StringIds.LIGHT_LEAK)
            (findCachedView(ViewIds.leaklistcontianer) as TypeBtnRecylerView).visibility =
                View.VISIBLE
            (findCachedView(ViewIds.leaklistcontianer) as TypeBtnRecylerView).bringToFront()
        } else {
            (findCachedView(ViewIds.leaklistcontianer) as TypeBtnRecylerView).visibility = View.GONE
        }
        if (filterType == FilterType.Grain) {
            adjustnamestr = resources.getString(StringIds.DUST)
            (findCachedView(ViewIds.dustlistview2) as RecyclerView).visibility = View.VISIBLE
            (findCachedView(ViewIds.dustlistview2) as RecyclerView).bringToFront()
        } else {
            (findCachedView(ViewIds.dustlistview2) as RecyclerView).visibility = View.GONE
        }
        if (filterType == FilterType.ThreeD_Effect) {
            adjustnamestr = resources.getString(StringIds.THREE_D)
            (findCachedView(ViewIds.threedlistview2) as RecyclerView).visibility = View.VISIBLE
            (findCachedView(ViewIds.threedlistview2) as RecyclerView).bringToFront()
        } else {
            (findCachedView(ViewIds.threedlistview2) as RecyclerView).visibility = View.GONE
        }
        if (filterType == FilterType.Gradient) {
            adjustnamestr = resources.getString(StringIds.GRADIENT)
            (findCachedView(ViewIds.gradientfiltercontainer) as TypeBtnRecylerView).visibility =
                View.VISIBLE
            (findCachedView(ViewIds.gradientfiltercontainer) as TypeBtnRecylerView).bringToFront()
        } else {
            (findCachedView(ViewIds.gradientfiltercontainer) as TypeBtnRecylerView).visibility =
                View.GONE
        }
        // MASKILTER has no entry in the title strip, so this container is only shown when a caller
        // passes the type directly.
        if (filterType == FilterType.MASKILTER) {
            adjustnamestr = resources.getString(StringIds.LOMO_MASK)
            (findCachedView(ViewIds.lomomaskcontianer) as TypeBtnRecylerView).visibility = View.VISIBLE
            (findCachedView(ViewIds.lomomaskcontianer) as TypeBtnRecylerView).bringToFront()
        } else {
            (findCachedView(ViewIds.lomomaskcontianer) as TypeBtnRecylerView).visibility = View.GONE
        }
        // ADJUST shows the button row and returns without changing adjustnamestr; for any other
        // type the row is hidden below.
        if (filterType == FilterType.ADJUST) {
            (findCachedView(ViewIds.adjustbuttonscrollview) as HorizontalScrollView).visibility =
                View.VISIBLE
            (findCachedView(ViewIds.adjustbuttonscrollview) as HorizontalScrollView).bringToFront()
            return
        }
        (findCachedView(ViewIds.adjustbuttonscrollview) as HorizontalScrollView).visibility =
            View.GONE
    }

    /**
     * Turns a title string into a position by an exact, case-sensitive search. For titles [A, B,
     * C], "C" gives 2, and a title not in the list leaves pos at 0, so the first title is chosen.
     */
    fun selectTitle(title: String) {
        val adapter = titleAdapter
        var pos = 0
        if (adapter != null) {
            val itemCount = adapter.itemCount
            var i = 0
            while (true) {
                if (i >= itemCount) {
                    break
                } else if (adapter.getTitleList()[i] == title) {
                    pos = i
                    break
                } else {
                    i++
                }
            }
            // onTitleSelected runs only when the position changes, so selecting the title that is
            // already current does not reset its list.
            if (currentpos != pos) {
                currentpos = pos
                onTitleSelected(adapter.getTitle(pos), pos)
            }
        }
        // Runs on every call, even with no title adapter, so the type labels and adapters track
        // the delegate's filter.
        refreshTypeButtons()
    }

    /**
     * Writes the last tapped item into the delegate's current filter or, if there is none, into
     * every group filter, choosing the setter by the item's class, and then syncs the seek bar to
     * filterType. filterType only changes for a NormalFilterInfo, so in all other cases the bar
     * shows the type that was last set by showListForType.
     */
    private fun applyFilterInfo() {
        val filterInfo = this.filterInfo
        if (filterInfo is LookupFilter) {
            if (filterDelegate?.getCurrentFilter() != null) {
                // Setting a lookup path clears the Instagram filter name, and the Instagram branch
                // clears the lookup path, so only one of the two is active at a time.
                filterDelegate?.getCurrentFilter()?.setLookupPath(filterInfo.assetPath)
                filterDelegate?.getCurrentFilter()?.setInstagramFilter("")
            } else if (filterDelegate?.getGroupFilters() != null) {
                val groupFilters = filterDelegate?.getGroupFilters()
                if (groupFilters == null) {
                    throw NullPointerException()
                } else if (groupFilters.size > 0) {
                    for (filter in filterDelegate?.getGroupFilters()!!) {
                        filter.setLookupPath(filterInfo.assetPath)
                        filter.setInstagramFilter("")
                    }
                }
            }
            filterDelegate?.requestRender(true)
        } else if (filterInfo is InstagramFilterInfo) {
            if (filterDelegate?.getCurrentFilter() != null) {
                filterDelegate?.getCurrentFilter()?.setInstagramFilter(filterInfo.name)
                filterDelegate?.getCurrentFilter()?.setLookupPath("")
            } else if (filterDelegate?.getGroupFilters() != null) {
                val groupFilters = filterDelegate?.getGroupFilters()
                if (groupFilters == null) {
                    throw NullPointerException()
                } else if (groupFilters.size > 0) {
                    for (filter in filterDelegate?.getGroupFilters()!!) {
                        filter.setInstagramFilter(filterInfo.name)
                        filter.setLookupPath("")
                    }
                }
            }
            filterDelegate?.requestRender(true)
        } else if (filterInfo is LightLeakFilter) {
            if (filterDelegate?.getCurrentFilter() != null) {
                filterDelegate?.getCurrentFilter()?.setLightLeakPath(filterInfo.assetPath)
            } else if (filterDelegate?.getGroupFilters() != null) {
                val groupFilters = filterDelegate?.getGroupFilters()
                if (groupFilters == null) {
                    throw NullPointerException()
                } else if (groupFilters.size > 0) {
                    for (filter in filterDelegate?.getGroupFilters()!!) {
                        filter.setLightLeakPath(filterInfo.assetPath)
                    }
                }
            }
            filterDelegate?.requestRender(true)
        } else if (filterInfo is NormalFilterInfo) {
            // A NormalFilterInfo only changes which type the seek bar edits; nothing is rendered
            // here. A null filterType throws at the non-null assertion.
            val realFilterType = filterInfo.filterType!!
            lastFilterType = realFilterType
            filterType = realFilterType
        } else if (filterInfo is DustFilterInfo) {
            if (filterDelegate?.getCurrentFilter() != null) {
                filterDelegate?.getCurrentFilter()?.setDustPath(filterInfo.assetPath)
            } else if (filterDelegate?.getGroupFilters() != null) {
                val groupFilters = filterDelegate?.getGroupFilters()
                if (groupFilters == null) {
                    throw NullPointerException()
                } else if (groupFilters.size > 0) {
                    for (filter in filterDelegate?.getGroupFilters()!!) {
                        filter.setDustPath(filterInfo.assetPath)
                    }
                }
            }
            filterDelegate?.requestRender(true)
        } else if (filterInfo is GradientFilter) {
            if (filterDelegate?.getCurrentFilter() != null) {
                filterDelegate?.getCurrentFilter()?.setGradientPath(filterInfo.assetPath)
                val filterConfig = filterDelegate?.getCurrentFilter()?.getFilterConfig(FilterType.Gradient)
                // A gradient whose strength is still 0 would show no change, so the first pick
                // raises it to 0.5 and later picks keep the value the user set.
                if (filterConfig != null && filterConfig.value == 0.0f) {
                    filterConfig.value = 0.5f
                }
                filterDelegate?.requestRender(true)
                // Shows the gradient's name, and a main-thread Handler hides it 2000 ms later. The
                // delayed lambda reads this.filterInfo when it runs, so if another item has been
                // tapped by then, that item's name is passed.
                filterDelegate?.showValueTip(this.filterInfo?.name, true)
                // hide the gradient name tip again after a short delay
                Handler().postDelayed({
                    filterDelegate?.showValueTip(this.filterInfo?.name, false)
                }, 2000)
            } else if (filterDelegate?.getGroupFilters() != null) {
                val groupFilters = filterDelegate?.getGroupFilters()
                if (groupFilters == null) {
                    throw NullPointerException()
                } else if (groupFilters.size > 0) {
                    for (filter in filterDelegate?.getGroupFilters()!!) {
                        filter.setGradientPath(filterInfo.assetPath)
                        val filterConfig = filter.getFilterConfig(FilterType.Gradient)
                        if (filterConfig != null && filterConfig.value == 0.0f) {
                            filterConfig.value = 0.5f
                        }
                    }
                }
            }
            filterDelegate?.requestRender(true)
        } else if (filterInfo is ColorBlendFilter) {
            // The blend colour is read once, before the branch, and the same values go to the
            // current filter or to each group filter.
            val red = filterInfo.getBlendR()
            val green = filterInfo.getBlendG()
            val blue = filterInfo.getBlendB()
            if (filterDelegate?.getCurrentFilter() != null) {
                filterDelegate?.getCurrentFilter()?.setBlendColor(red, green, blue)
                // isFront true sets the blend back flag to false, and isFront false sets it to
                // true.
                if (filterInfo.isFront) {
                    filterDelegate?.getCurrentFilter()?.setBlendBack(false)
                } else {
                    filterDelegate?.getCurrentFilter()?.setBlendBack(true)
                }
                val filterConfig = filterDelegate?.getCurrentFilter()?.getFilterConfig(FilterType.ColorBlend)
                // A colour blend starting at 0 is raised to 1.0, while the gradient and 3D
                // defaults are 0.5.
                if (filterConfig != null && filterConfig.value == 0.0f) {
                    filterConfig.value = 1.0f
                }
            } else if (filterDelegate?.getGroupFilters() != null) {
                val groupFilters = filterDelegate?.getGroupFilters()
                if (groupFilters == null) {
                    throw NullPointerException()
                } else if (groupFilters.size > 0) {
                    for (filter in filterDelegate?.getGroupFilters()!!) {
                        filter.setBlendColor(red, green, blue)
                        if (filterInfo.isFront) {
                            filter.setBlendBack(false)
                        } else {
                            filter.setBlendBack(true)
                        }
                        val filterConfig = filter.getFilterConfig(FilterType.ColorBlend)
                        if (filterConfig != null && filterConfig.value == 0.0f) {
                            filterConfig.value = 1.0f
                        }
                    }
                }
            }
            filterDelegate?.requestRender(true)
        } else if (filterInfo is ThreeDFilter) {
            if (filterDelegate?.getCurrentFilter() != null) {
                // The 3D filter object itself is handed to the filter, and its strength is raised
                // from 0 to 0.5 in the same way as the gradient.
                filterDelegate?.getCurrentFilter()?.setThreeDFilter(filterInfo)
                val filterConfig = filterDelegate?.getCurrentFilter()?.getFilterConfig(FilterType.ThreeD_Effect)
                if (filterConfig != null && filterConfig.value == 0.0f) {
                    filterConfig.value = 0.5f
                }
            } else if (filterDelegate?.getGroupFilters() != null) {
                val groupFilters = filterDelegate?.getGroupFilters()
                if (groupFilters == null) {
                    throw NullPointerException()
                } else if (groupFilters.size > 0) {
                    for (filter in filterDelegate?.getGroupFilters()!!) {
                        filter.setThreeDFilter(filterInfo)
                        val filterConfig = filter.getFilterConfig(FilterType.ThreeD_Effect)
                        if (filterConfig != null && filterConfig.value == 0.0f) {
                            filterConfig.value = 0.5f
                        }
                    }
                }
            }
            filterDelegate?.requestRender(true)
        }
        // The seek bar is synced after every item, so its range and value match the filter that
        // was just changed.
        val filterSeekBar = findCachedView(ViewIds.filterSeekBar2) as TwoLineSeekBar
        syncSeekBar(filterSeekBar, filterType)
    }

    /**
     * Does nothing while galdevioGroupFilter is null. Otherwise it gives that filter to the grain,
     * light leak, 3D and gradient adapters (the lookup adapter is not included) and rewrites the
     * type button labels from it in upper case.
     */
    fun refreshTypeButtons() {
        val groupFilter = galdevioGroupFilter ?: return
        grainAdapter?.setGroupFilter(groupFilter)
        leakAdapter?.setGroupFilter(groupFilter)
        threeDAdapter?.setGroupFilter(groupFilter)
        gradientAdapter?.setGroupFilter(groupFilter)
        if ((findCachedView(ViewIds.leaklistcontianer) as TypeBtnRecylerView?) != null && (findCachedView(
                ViewIds.leaklistcontianer
            ) as TypeBtnRecylerView).typeButton != null
        ) {
            (findCachedView(ViewIds.leaklistcontianer) as TypeBtnRecylerView).typeButton.text =
                groupFilter.getLightLeakTypeName()?.uppercase(Locale.getDefault())
        }
        (findCachedView(ViewIds.gradientfiltercontainer) as TypeBtnRecylerView).typeButton.text =
            groupFilter.getGradientTypeName()?.uppercase(Locale.getDefault())
        // The lomo mask container, like the light leak one, is checked for null before its label
        // is set.
        if ((findCachedView(ViewIds.lomomaskcontianer) as TypeBtnRecylerView?) != null && (findCachedView(
                ViewIds.lomomaskcontianer
            ) as TypeBtnRecylerView).typeButton != null
        ) {
            (findCachedView(ViewIds.lomomaskcontianer) as TypeBtnRecylerView).typeButton.text =
                groupFilter.getMaskTypeName()?.uppercase(Locale.getDefault())
        }
    }

    /**
     * Resets the bar and loads min, max, origin, step and value from the config for filterType.
     * With a current filter, a missing config leaves the bar untouched. With group filters, every
     * filter that has a config overwrites the bar in turn, so for three group filters with values
     * 0.2, 0.4 and 0.6 the bar ends at 0.6 with the third filter's range.
     */
    private fun syncSeekBar(twoLineSeekBar: TwoLineSeekBar, filterType: FilterType) {
        val filterConfig: AdjustConfig?

        if (filterDelegate?.getCurrentFilter() != null) {
            filterConfig = filterDelegate?.getCurrentFilter()?.getFilterConfig(filterType)
            if (filterConfig != null) {
                twoLineSeekBar.reset()
                twoLineSeekBar.setSeekRange(filterConfig.minValue, filterConfig.maxValue, filterConfig.originValue, filterConfig.stepValue)
                twoLineSeekBar.setValue(filterConfig.value)
            }
            // Returns so that a current filter takes precedence and the group filters are never
            // read.
            return
        } else if (filterDelegate?.getGroupFilters() != null) {
            val groupFilters = filterDelegate?.getGroupFilters()
            if (groupFilters == null) {
                throw NullPointerException()
            } else if (groupFilters.size > 0) {
                for (filter in filterDelegate?.getGroupFilters()!!) {
                    val groupFilterConfig = filter.getFilterConfig(filterType)
                    if (groupFilterConfig != null) {
                        twoLineSeekBar.reset()
                        twoLineSeekBar.setSeekRange(
                            groupFilterConfig.minValue,
                            groupFilterConfig.maxValue,
                            groupFilterConfig.originValue,
                            groupFilterConfig.stepValue
                        )
                        twoLineSeekBar.setValue(groupFilterConfig.value)
                    }
                }
            }
        }
    }

    /**
     * Stores the item before anything else so applyFilterInfo and the delayed tip can read it, and
     * scrolls the list the item belongs to so the tapped position is centred. It then runs the
     * lock checks and, unless a check returns early, notifies the delegate and applies the item.
     */
    override fun onItemClick(holder: FilterItem?, filterInfo: FilterInfo, position: Int) {
        this.filterInfo = filterInfo
        if (filterInfo is LightLeakFilter) {
            (findCachedView(ViewIds.leaklistcontianer) as TypeBtnRecylerView).recyclerView.smoothScrollToPosition(position)
        } else if (filterInfo is DustFilterInfo) {
            (findCachedView(ViewIds.dustlistview2) as RecyclerView).smoothScrollToPosition(position)
        } else if (filterInfo is ThreeDFilter) {
            (findCachedView(ViewIds.threedlistview2) as RecyclerView).smoothScrollToPosition(
                position
            )
        } else if (filterInfo is LookupFilter) {
            (findCachedView(ViewIds.lookupfilterlistview) as RecyclerView).smoothScrollToPosition(
                position
            )
        } else if (filterInfo is GradientFilter) {
            (findCachedView(ViewIds.gradientfiltercontainer) as TypeBtnRecylerView).recyclerView.smoothScrollToPosition(
                position
            )
        }
        // USE skips all checks. LOCK_WATCHADVIDEO skips them when the holder's lock key or the
        // item's lock key is unlocked. Any other lock type always goes through them.
        val lockType = filterInfo.lockType
        // locked items go through the unlock checks; an error there still lets the filter apply
        if (lockType != LockType.USE && (lockType != LockType.LOCK_WATCHADVIDEO
                    || !FilterLockUtil.isUnlocked(context, holder?.getLockKey())
                    && !FilterLockUtil.isUnlocked(context, filterInfo.getLockKey()))
        ) {
            // ColorBlendFilter, ThreeDFilter, the GlitchFilterInfo named "Glitch VHS", and lookup
            // items whose holder name contains "Paris" (case-sensitive) skip the immediate dialog;
            // every other locked item shows the lock dialog and returns without being applied.
            try {
                if (filterInfo !is ColorBlendFilter && filterInfo !is ThreeDFilter
                    && (filterInfo !is GlitchFilterInfo || filterInfo.name != "Glitch VHS")
                ) {
                    if (filterInfo !is LookupFilter || holder == null || holder.name == null) {
                        AdManager.getInstance().showLockDialog(context as Activity, holder)
                        return
                    }
                    val infoName: String = holder.name!!
                    if (!infoName.contains("Paris", false)) {
                        AdManager.getInstance().showLockDialog(context as Activity, holder)
                        return
                    }
                }
                // Past the usage limit, the prompt is shown but the item is still applied. Under
                // the limit, the dialog is shown and the method returns only when
                // FilterLockUtil.isLocked returns false. For example, with a limit of 3 and a
                // usage count of 4, the prompt appears and the filter applies.
                if (RemoteConfig.getInstance().lockLimitEnabled
                    && AppUnlockHelper.getUsageCount(context) > RemoteConfig.getInstance().lockLimitCount
                ) {
                    AppUnlockHelper.showPrompt(context as Activity)
                } else if (!FilterLockUtil.isLocked(context)) {
                    AdManager.getInstance().showLockDialog(context as Activity, holder)
                    return
                }
            } catch (th: Throwable) {
                // Any throwable, including a ClassCastException when the context is not an
                // Activity, is logged and the item is still applied.
                ErrorLogger.log(th)
            }
        }
        // The delegate hears about the item before applyFilterInfo writes it into the filters.
        filterDelegate?.onFilterSelected(filterInfo)
        applyFilterInfo()
    }

    /**
     * Called from the title strip and from selectTitle. It records the position and picks the list
     * by comparing the title, case-sensitively, with the same resources as initTitleList; a title
     * that matches none leaves the shown list unchanged.
     */
    override fun onTitleSelected(title: String, position: Int) {
        (findCachedView(ViewIds.titlerecylerview) as RecyclerView).smoothScrollToPosition(position)
        currentpos = position
        if (title.equals(resources.getString(StringIds.filter_new), false)) {
            showListForType(FilterType.FILTER_LOOKUP)
        } else if (title.equals(resources.getString(StringIds.edit_new), false)) {
            showListForType(FilterType.ADJUST)
        } else if (title.equals(resources.getString(StringIds.LIGHT_LEAK), false)) {
            showListForType(FilterType.LightLeak)
        } else if (title.equals(resources.getString(StringIds.THREE_D), false)) {
            showListForType(FilterType.ThreeD_Effect)
        } else if (title.equals(resources.getString(StringIds.DUST), false)) {
            showListForType(FilterType.Grain)
        } else if (title.equals(resources.getString(StringIds.GRADIENT), false)) {
            showListForType(FilterType.Gradient)
        }
    }

    /**
     * The filter the type labels and adapters describe: the current filter if there is one,
     * otherwise the first group filter, and null when there is no delegate or the group list is
     * null or empty.
     */
    val galdevioGroupFilter: GroupFilter?
        get() {
            if (filterDelegate == null) {
                return null
            }
            if (filterDelegate?.getCurrentFilter() != null) {
                return filterDelegate!!.getCurrentFilter()
            }
            val groupFilters = filterDelegate!!.getGroupFilters()
            return if (groupFilters == null || groupFilters.size <= 0) {
                null
            } else {
                groupFilters[0]
            }
        }

    /**
     * Opens the shared seek bar panel only when it is not already visible. It loads the bar for
     * the current filterType, then animates the panel out of the given view, or out of targetview
     * when view is null.
     */
    override fun setCurSliderState(view: View?) {
        if ((findCachedView(ViewIds.filterseekbarcontainer) as FrameLayout).visibility != View.VISIBLE) {
            setTitleVisible(true, adjustnamestr)
            syncSeekBar(findCachedView(ViewIds.filterSeekBar2) as TwoLineSeekBar, filterType)
            clickItemView = findCachedView(ViewIds.targetview)
            if (view != null) {
                clickItemView = view
            }
            (findCachedView(ViewIds.filterseekbarcontainer) as FrameLayout).bringToFront()
            val panelAnimator = PanelAnimator.animateIn(findCachedView(ViewIds.filterseekbarcontainer) as FrameLayout)
            panelAnimator.fromView(clickItemView)
            panelAnimator.duration(300L)
            panelAnimator.start()
        }
    }

    /**
     * Stores the delegate and passes the same one to all ten adjust sub-panels; those panels get
     * it nowhere else, so this has to run before they are used. It does not refresh the type
     * labels; refreshTypeButtons or selectTitle does that.
     */
    fun setListener(adjustDelegate: AdjustDelegate) {
        filterDelegate = adjustDelegate
        (findCachedView(ViewIds.normalAdjustView) as AdjustNormalFilterContainerView).setFilterDelegate(
            filterDelegate
        )
        (findCachedView(ViewIds.colormulAdjustView) as AdjustColorMulFilterContainerView).setFilterDelegate(
            filterDelegate
        )
        (findCachedView(ViewIds.colorbalanceAdjustView) as AdjustColorBalanceFilterContainerView).setFilterDelegate(
            filterDelegate
        )
        (findCachedView(ViewIds.colorlevelAdjustView) as AdjustColorlevelGammaFilterContainerView).setFilterDelegate(
            filterDelegate
        )
        (findCachedView(ViewIds.whitebalanceAdjustView) as AdjustWhitebalanceFilterContainerView).setFilterDelegate(
            filterDelegate
        )
        (findCachedView(ViewIds.shadowhighlightAdjustView) as AdjustShadowHighlightFilterContainerView).setFilterDelegate(
            filterDelegate
        )
        (findCachedView(ViewIds.hslAdjustView) as AdjustHSLFilterContainerView).setFilterDelegate(
            filterDelegate
        )
        (findCachedView(ViewIds.hsvAdjustView) as AdjustHSVFilterContainerView).setFilterDelegate(
            filterDelegate
        )
        (findCachedView(ViewIds.vignetteAdjustView) as AdjustVignetteFilterContainerView).setFilterDelegate(
            filterDelegate
        )
        (findCachedView(ViewIds.hazeAdjustView) as AdjustHazeFilterContainerView).setFilterDelegate(
            filterDelegate
        )
    }

    /**
     * Builds one thumbnail of the edited image for the 3D and lookup lists; the grain, light leak
     * and gradient adapters are not given it.
     */
    fun setRenderBmp(bitmap: Bitmap) {
        var thumbHeight = 200
        // The shorter side becomes 200 and the longer side keeps the aspect ratio, using integer
        // division. For example, 400x300 gives thumbHeight 200 and thumbWidth 400*200/300 = 266,
        // and 300x400 gives thumbHeight 266 and thumbWidth 200. A zero height or width throws
        // ArithmeticException.
        var thumbWidth = bitmap.width * 200 / bitmap.height
        if (bitmap.width < bitmap.height) {
            thumbHeight = bitmap.height * 200 / bitmap.width
            thumbWidth = 200
        }
        val thumb = BitmapUtil.scale(bitmap, false, thumbHeight, thumbWidth)
        // The shared thumbnail cache is cleared before the new bitmap is handed out, so thumbnails
        // built from the previous image are not reused.
        ThumbnailCache.getInstance().clear()
        threeDAdapter?.setThumbBitmap(thumb)
        lookupAdapter?.setThumbBitmap(thumb)
    }

    /**
     * The label text is set in both modes. With adjusting true, the title strip fades out and the
     * label fades in; with false, the reverse. dismissPanel passes an empty title.
     */
    fun setTitleVisible(adjusting: Boolean, title: String) {
        (findCachedView(ViewIds.adjustTextView) as HelvaTextView).text = title
        if (adjusting) {
            ViewFadeUtil.fadeOut(findCachedView(ViewIds.titlerecylerview) as RecyclerView)
            ViewFadeUtil.fadeIn(findCachedView(ViewIds.adjustTextView) as HelvaTextView)
            return
        }
        ViewFadeUtil.fadeIn(findCachedView(ViewIds.titlerecylerview) as RecyclerView)
        ViewFadeUtil.fadeOut(findCachedView(ViewIds.adjustTextView) as HelvaTextView)
    }

    /**
     * Looks an id up in the cache and falls back to findViewById on a miss. A lookup that returns
     * null is stored but retried next time, and callers that cast the result to a non-null type
     * throw if the view is missing.
     */
    private fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Closes one open panel per call and reports whether it did. The adjust container is checked
     * before the seek bar container, so when both are visible the adjust container closes first
     * and a second call closes the other. Both shrink toward clickItemView, or toward targetview
     * when no item has been clicked, and bring the title strip back.
     */
    fun dismissPanel(): Boolean {
        var view: View? = findCachedView(ViewIds.targetview)
        val clickView: View? = clickItemView
        if (clickView != null) {
            view = clickView
        }
        if ((findCachedView(ViewIds.adjustviewcontainer) as FrameLayout?) != null) {
            if ((findCachedView(ViewIds.adjustviewcontainer) as FrameLayout).visibility == View.VISIBLE) {
                val panelAnimator = PanelAnimator.animateOut(findCachedView(ViewIds.adjustviewcontainer) as FrameLayout)
                panelAnimator.fromView(view)
                panelAnimator.duration(300L)
                panelAnimator.start()
                setTitleVisible(false, "")
                return true
            }
        }
        if ((findCachedView(ViewIds.filterseekbarcontainer) as FrameLayout?) != null) {
            if ((findCachedView(ViewIds.filterseekbarcontainer) as FrameLayout).visibility == View.VISIBLE) {
                val panelAnimator = PanelAnimator.animateOut(findCachedView(ViewIds.filterseekbarcontainer) as FrameLayout)
                panelAnimator.fromView(view)
                panelAnimator.duration(300L)
                panelAnimator.start()
                setTitleVisible(false, "")
                return true
            }
        }
        return false
    }
}
