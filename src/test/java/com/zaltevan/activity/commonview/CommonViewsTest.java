/*
 * A Robolectric test of ShareHorizentalScrollView, a horizontal strip of share targets. The show
 * helper sets a view as the activity content and drains the main looper. The tags helper reads the
 * tag of each of the eight shareImage views in slot order. The test checks the default target
 * order, that the callback reports every tap with the strip as its source, that only the last
 * tapped target stays selected, and that a Simplified Chinese default locale gives another order.
 */
package com.zaltevan.activity.commonview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.camera.hipstamatic.pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CommonViewsTest {
    /**
     * Collects the tags the strip's callback reports, in tap order.
     */
    private final List<Object> got = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T extends View> T show(T view) {
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static List<Object> tags(ShareHorizentalScrollView strip) {
        // The ids are listed in slot order, so the returned tags show which target sits in which
        // slot.
        int[] ids = {R.id.shareImage1, R.id.shareImage2, R.id.shareImage3, R.id.shareImage4,
                R.id.shareImage5, R.id.shareImage6, R.id.shareImage7, R.id.shareImage8};
        List<Object> tags = new ArrayList<>();
        for (int id : ids) {
            tags.add(strip.findViewById(id).getTag());
        }
        return tags;
    }

    @Test
    public void shareStripOffersEightTargetsByLanguageAndKeepsOnlyTheTappedOneSelected() {
        ShareHorizentalScrollView strip = show(new ShareHorizentalScrollView(activity, null));
        assertEquals(List.of("sync_more", "sync_messenger", "sync_facebook", "sync_instagram", "sync_twitter",
                "sync_line", "sync_moment", "sync_sina"), tags(strip));
        // The callback gets the tapped view's tag and the strip itself.
        strip.setmCallback((tag, source) -> {
            got.add(tag);
            assertSame(strip, source);
        });
        View facebook = strip.findViewWithTag("sync_facebook");
        View twitter = strip.findViewWithTag("sync_twitter");
        facebook.performClick();
        twitter.performClick();
        twitter.performClick(); // a second tap keeps it and reports again
        // Tapping twitter moves the selection away from facebook.
        assertFalse(facebook.isSelected());
        assertTrue(twitter.isSelected());
        assertSame(twitter, strip.selectedView);
        assertEquals(List.of("sync_facebook", "sync_twitter", "sync_twitter"), got);

        Locale locale = Locale.getDefault();
        // The locale is read when a strip is built, so a new strip is made after the default
        // changes; finally restores the default so later tests see the original locale.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        try {
            assertEquals(List.of("sync_more", "sync_moment", "sync_wechat", "sync_qqzone", "sync_qq",
                    "sync_sina", "sync_facebook", "sync_instagram"), tags(new ShareHorizentalScrollView(activity, null)));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
