/*
 * Robolectric tests of AdUnitRegistry's static getters, which take a Context and answer by its
 * package name. runningAs wraps the application so that it reports any package. remote is the
 * RemoteConfig singleton: a non-empty value in its fields overrides the table value.
 * clearRemoteValues nulls every field after each test so no value carries over.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdUnitRegistryTest {
    /**
     * A process-wide singleton, so values set by one test would otherwise reach the next.
     */
    private final RemoteConfig remote = RemoteConfig.getInstance();

    private static Context runningAs(String packageName) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }

    @After
    public void clearRemoteValues() {
        remote.appKey = remote.primaryKey = remote.secondaryKey = null;
        remote.bannerAdUnitId = remote.interstitialAdUnitId = remote.openAdUnitId = remote.videoAdUnitId = null;
    }

    @Test
    public void everyGetterAnswersByTheRunningPackage() {
        Context r = runningAs(PackageNames.PACKAGE_R);
        // getKeys returns the app key, then the primary key, then the secondary key, matching the
        // order of the remote fields used below.
        assertArrayEquals(new String[]{"YOUR_APP_KEY", "YOUR_ZONE_KEY", "YOUR_ZONE_KEY"}, AdUnitRegistry.getKeys(r));
        assertEquals("YOUR_APP_ID", AdUnitRegistry.getAppId(r));
        assertEquals("YOUR_AD_UNIT_ID_1", AdUnitRegistry.getBannerAdUnitId(r));
        assertEquals("YOUR_AD_UNIT_ID_4", AdUnitRegistry.getInterstitialAdUnitId(r));
        assertEquals("YOUR_AD_UNIT_ID_6", AdUnitRegistry.getRewardedAdUnitId(r));
        // Rewarded and native ads share an id, as do splash and open ads.
        assertEquals("YOUR_AD_UNIT_ID_6", AdUnitRegistry.getNativeAdUnitId(r));
        assertEquals("YOUR_AD_UNIT_ID_7", AdUnitRegistry.getSplashAdUnitId(r));
        assertEquals("YOUR_AD_UNIT_ID_7", AdUnitRegistry.getOpenAdUnitId(r));
        assertEquals("YOUR_AD_UNIT_ID_5", AdUnitRegistry.getVideoAdUnitId(r));
        assertEquals("YOUR_SERVICE_ID_5", AdUnitRegistry.getAnalyticsId(r));
    }

    @Test
    public void nonEmptyRemoteValueWinsThenTheTableThenEmpty() {
        // K is matched ignoring case; it has an interstitial id but no keys in the tables.
        Context k = runningAs("COM.EXAMPLE.PACKAGEK");
        assertEquals("YOUR_AD_UNIT_ID_3", AdUnitRegistry.getInterstitialAdUnitId(k));
        // A package with no keys in the tables gets empty strings, not null.
        assertArrayEquals(new String[]{"", "", ""}, AdUnitRegistry.getKeys(k));

        // An empty remote value counts as unset, so the table value is still returned.
        remote.interstitialAdUnitId = "";
        assertEquals("YOUR_AD_UNIT_ID_3", AdUnitRegistry.getInterstitialAdUnitId(k));

        remote.appKey = "a";
        remote.primaryKey = "p";
        remote.secondaryKey = "s";
        remote.bannerAdUnitId = "b";
        remote.interstitialAdUnitId = "i";
        remote.openAdUnitId = "o";
        remote.videoAdUnitId = "v";
        // Every remote field, once non-empty, replaces the table answer for its getter.
        assertArrayEquals(new String[]{"a", "p", "s"}, AdUnitRegistry.getKeys(k));
        assertEquals("b", AdUnitRegistry.getBannerAdUnitId(k));
        assertEquals("i", AdUnitRegistry.getInterstitialAdUnitId(k));
        assertEquals("o", AdUnitRegistry.getOpenAdUnitId(k));
        assertEquals("v", AdUnitRegistry.getVideoAdUnitId(k));
    }
}
