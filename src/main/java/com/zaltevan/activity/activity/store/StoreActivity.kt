/*
 * Shows a store screen as a swipeable tab pager with a tab strip and a banner ad. onCreate colors
 * the system bars, reads the starting tab index from the launching intent, builds the tabs, and
 * then binds the pager to the strip. startStore builds the intent that carries that index, and
 * onDestroy releases ad resources before the activity is torn down.
 */
package com.zaltevan.activity.activity.store

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import unnamed.AdCleaner
import unnamed.AdManager
import unnamed.BoolIds
import unnamed.ColorIds
import unnamed.ErrorLogger
import unnamed.FilterListFactory
import unnamed.FilterType
import unnamed.IdRes
import unnamed.LayoutIds
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import unnamed.StatusBarUtil
import unnamed.StoreItemFragment
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import unnamed.TabTitleIds
import galdevio.camera.com.adslib.AdBaseActivity

class StoreActivity : AdBaseActivity() {



    /**
     * Tab position to open first; it stays 0 when the intent has no EXTRA_ITEM_NUM.
     */
    var itemIndex: Int = 0


    private fun closeStore() {
        finish()
    }

    /**
     * The back press is routed through closeStore, which finishes the activity without calling
     * super.onBackPressed.
     */
    public override fun onBackPressed() {
        closeStore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_piclayout_store)

        // Any Throwable from coloring the bars is logged, and the rest of onCreate still runs.
        try {
            StatusBarUtil.setStatusBarColor(this, resources.getColor(ColorIds.collage_bgcolor))
            StatusBarUtil.setNavigationBarColor(
                this,
                resources.getColor(ColorIds.collage_bgcolor)
            )
            StatusBarUtil.setDarkStatusBarFont(this, resources.getBoolean(BoolIds.collage_darkfont))
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }

        if (intent != null && intent.hasExtra(EXTRA_ITEM_NUM)) {
            itemIndex = intent.getIntExtra(EXTRA_ITEM_NUM, 0)
        }


        this.findViewById<ImageButton>(IdRes.backbutton).setOnClickListener {
            closeStore()
        }

        // store tabs, depending on which filter groups are available
        val creator = FragmentPagerItems.with(this)
        // Tabs go in a fixed order: sticker_new, then the optional filter_new, Glitch and
        // LIGHT_LEAK tabs, then bg_new and font_new, each with a StoreItemFragment. An optional
        // tab is added whenever its filter list is non-null, so positions shift. With no optional
        // tabs, position 1 is bg_new; with all three, position 1 is filter_new.
        creator.add(TabTitleIds.sticker_new, StoreItemFragment::class.java)
        if (FilterListFactory.getFilterList(FilterType.FILTER_LOOKUP) != null) {
            creator.add(TabTitleIds.filter_new, StoreItemFragment::class.java)
        }
        if (FilterListFactory.getFilterList(FilterType.GLITCH) != null) {
            creator.add("Glitch", StoreItemFragment::class.java)
        }
        if (FilterListFactory.getFilterList(FilterType.LightLeak) != null) {
            creator.add(TabTitleIds.LIGHT_LEAK, StoreItemFragment::class.java)
        }
        creator.add(TabTitleIds.bg_new, StoreItemFragment::class.java)

        creator.add(TabTitleIds.font_new, StoreItemFragment::class.java)
        val storePagerAdapter = FragmentPagerItemAdapter(supportFragmentManager, creator.create())
        this.findViewById<ViewPager>(IdRes.viewpager).adapter = storePagerAdapter;
        // Indexes of 4 and above are skipped, leaving the pager on its initial page, so with all
        // six tabs present positions 4 and 5 are never opened this way.
        if (itemIndex < 4) {
            findViewById<ViewPager>(IdRes.viewpager).currentItem = itemIndex
        }
        // The strip gets the pager only after the adapter is set, so the tabs exist when it reads
        // them.
        this.findViewById<SmartTabLayout>(IdRes.viewpagertab)
            .setViewPager(findViewById<ViewPager>(IdRes.viewpager))

        loadBannerAd(this.findViewById<FrameLayout>(IdRes.adbannercontainer))

    }
    /**
     * These lifecycle overrides only call through to super.
     */
    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }


    /**
     * Ad cleanup runs before super.onDestroy.
     */
    override fun onDestroy() {
        AdCleaner.clear()
        AdManager.getInstance().release(this)

        super.onDestroy()
    }

    companion object {
        const val EXTRA_ITEM_NUM = "STORE_ITEM_NUM"

        /**
         * Starts the store for a result under requestCode, and itemNum becomes the starting tab
         * index that onCreate reads.
         */
        fun startStore(activity: Activity, itemNum: Int, requestCode: Int) {
            val intent = Intent(activity, StoreActivity::class.java)
            intent.putExtra(EXTRA_ITEM_NUM, itemNum)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
