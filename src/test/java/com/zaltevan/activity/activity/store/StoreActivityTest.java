/*
 * Robolectric tests open the store screen in two ways: by clicking the store button on the main
 * screen, and by calling StoreActivity.Companion.startStore with a tab index and a request code.
 * The open helper builds a StoreActivity from the captured intent and drains the main looper so
 * the pager pages exist. The list helper then reaches each page's ListView through the
 * FragmentPagerItemAdapter. The tests check the starting tab, the five tab titles, each page's row
 * count against the repositories, the first filter pack row, and that the back button or the back
 * key finishes the screen.
 */
package com.zaltevan.activity.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.camera.hipstamatic.pro.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.pelbezo.kunicam.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.BgColorRepository;
import unnamed.FilterRepository;
import unnamed.FontManager;

/** The store from the home card and from startStore. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    @Test
    public void storeCardShowsTabsOfTheTreesPacks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.storebutton).performClick();
        // The click only records an intent on the application shadow; the store is built from that
        // intent by open, so the test controls its lifecycle.
        StoreActivity store = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ViewPager pager = store.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        // No child in the banner container means no ad view was added to the store.
        assertEquals(0, ((ViewGroup) store.findViewById(R.id.adbannercontainer)).getChildCount());

        String[] titles = {"Sticker", "Filter", "Light Leak", "Background", "Font"};
        // Sticker expects zero rows; the other counts come from the same repositories and managers
        // the pages read, so the test follows their sizes instead of fixed numbers.
        int[] rows = {0, FilterRepository.Companion.buildLookupPacks().size(),
                FilterRepository.Companion.buildLightLeakPacks().size(),
                BgColorRepository.getInstance().getColorList().size(), FontManager.getInstance().getFontList().size()};
        // The tab strip's first child holds one TextView per tab, in page order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) store.findViewById(R.id.viewpagertab)).getChildAt(0);
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
            tabs.getChildAt(i).performClick();
            // Idling after each click lets the page switch and the fragment views settle before
            // the pager and list are read.
            idle();
            assertEquals(i, pager.getCurrentItem());
            // titles[i] is the assertion message, so a failure names the tab.
            assertEquals(titles[i], rows[i], list(pager, i).getCount());
        }

        tabs.getChildAt(1).performClick();
        idle();
        // Row 0 of the Filter page is the first lookup pack: PRO, with an image and a visible lock
        // badge.
        View pro = list(pager, 1).getChildAt(0);
        assertEquals("PRO", ((TextView) pro.findViewById(R.id.store_item_name)).getText().toString());
        assertNotNull(((ImageView) pro.findViewById(R.id.store_item_image)).getDrawable());
        assertEquals(View.VISIBLE, pro.findViewById(R.id.store_item_lock).getVisibility());

        store.findViewById(R.id.backbutton).performClick();
        assertTrue(store.isFinishing());
    }

    @Test
    public void startStoreOpensOnTabBelowFourAndBackKeyFinishes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StoreActivity.Companion.startStore(main, 3, 7);
        // startStore launches for a result, so the main activity's shadow records the request code
        // passed in, 7.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        StoreActivity store = open(started.intent);
        assertEquals(3, ((ViewPager) store.findViewById(R.id.viewpager)).getCurrentItem());

        // Index 3 was honoured above, while 4 leaves the pager on tab 0.
        StoreActivity.Companion.startStore(main, 4, 7);
        StoreActivity first = open(shadowOf(main).getNextStartedActivityForResult().intent);
        assertEquals(0, ((ViewPager) first.findViewById(R.id.viewpager)).getCurrentItem());

        // Both a down and an up event are dispatched, as a full key press delivers them.
        store.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        store.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(store.isFinishing());
    }

    /**
     * setup runs the store through create, start and resume; the idle that follows flushes work
     * the pages post to the looper.
     */
    private static StoreActivity open(Intent intent) {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        idle();
        return store;
    }

    private static ListView list(ViewPager pager, int position) {
        // getPage returns the fragment at that position; its view exists only after the looper has
        // been idled, which is why callers idle first.
        return (ListView) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(position).getView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
