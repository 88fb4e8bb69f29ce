/*
 * Maps the running app's package name to ad-network keys, ad unit ids and an analytics id. Each
 * getter calls getPackageName on the given Context and walks a chain of case-insensitive
 * comparisons against PackageNames constants. It returns the literal of the first match, or an
 * empty string when nothing matches. The app key, zone key, banner, interstitial, open and video
 * getters first read a field of the shared RemoteConfig singleton and return it unchanged when it
 * is non-empty, skipping every comparison. The app id, rewarded, native, splash and analytics
 * lookups have no such check. No state is held here: results depend only on the package name and
 * RemoteConfig's current fields, and getKeys bundles three of the getters.
 */
package unnamed;

import android.content.Context;

// Per-package ad identifiers; where checked, a non-empty RemoteConfig value takes precedence.
public class AdUnitRegistry {
    /**
     * True for null and for a zero-length string only. A string of spaces counts as non-empty, so
     * a whitespace-only RemoteConfig value would still be returned instead of the package literal.
     * Testing null first keeps length() from being called on null.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Resolves the app key from RemoteConfig.appKey if it is set, otherwise from the literal for
     * the matching one of fifteen PackageNames constants, otherwise an empty string. The result is
     * never null, because a null remote value falls through to the package checks.
     */
    public static String getAppKey(Context context) {
        // Fetched before the RemoteConfig check, so getPackageName runs even when the remote value
        // wins and no comparison below is made.
        String pkg = context.getPackageName();
        if (!isEmpty(RemoteConfig.getInstance().appKey)) {
            return RemoteConfig.getInstance().appKey;
        }
        // Comparisons ignore case and the first match returns. If two constants named the same
        // package ignoring case, the earlier branch would decide. A null constant never matches,
        // since equalsIgnoreCase returns false for a null argument.
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_G)) {

            return "YOUR_APP_KEY";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_H)) {

            return "YOUR_APP_KEY";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_I)) {

            return "YOUR_APP_KEY";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_F)) {

            return "YOUR_APP_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_J)) {
            return "YOUR_APP_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_D)) {
            return "YOUR_APP_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_E)) {
            return "YOUR_APP_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_A)) {
            return "YOUR_APP_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_L)) {
            return "YOUR_APP_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_N)) {
            return "YOUR_APP_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_P)) {
            return "YOUR_APP_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_Q)) {
            return "YOUR_APP_KEY";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_R)) {
            return "YOUR_APP_KEY";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_T)) {
            return "YOUR_APP_KEY";
        }
        // Reads the package name from the Context again instead of using pkg; the outcome matches
        // the other branches as long as getPackageName returns the same value both times.
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_V)) {
            return "YOUR_APP_KEY";
        }
        // Reached for any package outside the fifteen above, including PACKAGE_K, C, B, M, U and
        // S, which the banner, interstitial and open getters do handle. Callers get an empty
        // string, not null.
        return "";
    }

    /**
     * Returns the app id literal for the same fifteen packages the key getters cover, in a
     * different branch order, or an empty string. It never consults RemoteConfig, so a remote
     * change to the app key leaves this value as it was.
     */
    public static String getAppId(Context context) {

        String pkg = context.getPackageName();



        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_A)) {
            return "YOUR_APP_ID";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_P)) {
            return "YOUR_APP_ID";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_J)) {
            return "YOUR_APP_ID";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_I)) {
            return "YOUR_APP_ID";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_G)) {
            return "YOUR_APP_ID";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_N)) {
            return "YOUR_APP_ID";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_D)) {
            return "YOUR_APP_ID";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_Q)) {
            return "YOUR_APP_ID";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_L)) {
            return "YOUR_APP_ID";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_E)) {
            return "YOUR_APP_ID";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_T)) {
            return "YOUR_APP_ID";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_V)) {
            return "YOUR_APP_ID";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_R)) {
            return "YOUR_APP_ID";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_H)) {

            return "YOUR_APP_ID";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_F)) {

            return "YOUR_APP_ID";
        }
        return "";
    }

    /**
     * Same shape as getAppKey, with RemoteConfig.secondaryKey as the override and the same fifteen
     * packages. Every listed package gets the same YOUR_ZONE_KEY literal that getPrimaryKey
     * returns, so the two results differ only when RemoteConfig sets one of them.
     */
    public static String getSecondaryKey(Context context) {
        String pkg = context.getPackageName();
        if (!isEmpty(RemoteConfig.getInstance().secondaryKey)) {
            return RemoteConfig.getInstance().secondaryKey;
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_G)) {

            return "YOUR_ZONE_KEY";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_H)) {

            return "YOUR_ZONE_KEY";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_I)) {

            return "YOUR_ZONE_KEY";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_F)) {

            return "YOUR_ZONE_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_J)) {
            return "YOUR_ZONE_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_E)) {
            return "YOUR_ZONE_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_A)) {
            return "YOUR_ZONE_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_D)) {
            return "YOUR_ZONE_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_L)) {
            return "YOUR_ZONE_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_N)) {
            return "YOUR_ZONE_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_Q)) {
            return "YOUR_ZONE_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_P)) {
            return "YOUR_ZONE_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_R)) {
            return "YOUR_ZONE_KEY";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_T)) {
            return "YOUR_ZONE_KEY";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_V)) {
            return "YOUR_ZONE_KEY";
        }
        return "";
    }

    /**
     * The override here is RemoteConfig.primaryKey, which works independently of secondaryKey. For
     * example, with primaryKey set and secondaryKey empty, this returns the remote value while
     * getSecondaryKey still returns the package literal.
     */
    public static String getPrimaryKey(Context context) {
        String pkg = context.getPackageName();
        if (!isEmpty(RemoteConfig.getInstance().primaryKey)) {
            return RemoteConfig.getInstance().primaryKey;
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_G)) {

            return "YOUR_ZONE_KEY";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_H)) {

            return "YOUR_ZONE_KEY";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_I)) {

            return "YOUR_ZONE_KEY";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_F)) {

            return "YOUR_ZONE_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_J)) {

            return "YOUR_ZONE_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_D)) {
            return "YOUR_ZONE_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_E)) {
            return "YOUR_ZONE_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_A)) {
            return "YOUR_ZONE_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_L)) {
            return "YOUR_ZONE_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_N)) {
            return "YOUR_ZONE_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_P)) {
            return "YOUR_ZONE_KEY";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_Q)) {
            return "YOUR_ZONE_KEY";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_R)) {

            return "YOUR_ZONE_KEY";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_T)) {

            return "YOUR_ZONE_KEY";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_V)) {
            return "YOUR_ZONE_KEY";
        }
        return "";
    }

    /**
     * Builds a new three-element array in the fixed order app key, primary key, secondary key.
     * Index 1 holds the primary key and index 2 the secondary key, even though the secondary
     * getter is declared first. Each slot is resolved on its own, so any slot may come from
     * RemoteConfig or from the package table. For an unlisted package with no overrides, all three
     * slots are empty strings.
     */
    public static String[] getKeys(Context context) {
        return new String[]{getAppKey(context), getPrimaryKey(context), getSecondaryKey(context)};
    }

    /**
     * Banner id comes from RemoteConfig.bannerAdUnitId if it is non-empty, otherwise from one of
     * two literals chosen by package. PACKAGE_G, H, I, F, L, M, P, Q, N and R get
     * YOUR_AD_UNIT_ID_1; J, D, C, E, A, B, T, U, V and S get YOUR_AD_UNIT_ID_2. For example, a
     * package equal to PACKAGE_D ignoring case passes the G, H, I, F, J and K checks and returns
     * YOUR_AD_UNIT_ID_2.
     */
    public static String getBannerAdUnitId(Context context) {
        String pkg = context.getPackageName();
        if (!isEmpty(RemoteConfig.getInstance().bannerAdUnitId)) {
            return RemoteConfig.getInstance().bannerAdUnitId;
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_G)) {
            return "YOUR_AD_UNIT_ID_1";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_H)) {
            return "YOUR_AD_UNIT_ID_1";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_I)) {
            return "YOUR_AD_UNIT_ID_1";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_F)) {
            return "YOUR_AD_UNIT_ID_1";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_J)) {
            return "YOUR_AD_UNIT_ID_2";
        }
        // PACKAGE_K has an explicit empty result, the same value as the fallthrough; its only
        // effect is to stop the remaining comparisons for that package. A non-empty remote banner
        // id still applies to it, because that check runs first.
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_K)) {
            return "";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_D)) {
            return "YOUR_AD_UNIT_ID_2";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_C)) {
            return "YOUR_AD_UNIT_ID_2";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_E)) {
            return "YOUR_AD_UNIT_ID_2";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_A)) {
            return "YOUR_AD_UNIT_ID_2";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_B)) {
            return "YOUR_AD_UNIT_ID_2";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_L)) {
            return "YOUR_AD_UNIT_ID_1";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_M)) {
            return "YOUR_AD_UNIT_ID_1";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_P)) {
            return "YOUR_AD_UNIT_ID_1";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_Q)) {
            return "YOUR_AD_UNIT_ID_1";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_N)) {
            return "YOUR_AD_UNIT_ID_1";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_R)) {
            return "YOUR_AD_UNIT_ID_1";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_T)) {
            return "YOUR_AD_UNIT_ID_2";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_U)) {
            return "YOUR_AD_UNIT_ID_2";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_V)) {
            return "YOUR_AD_UNIT_ID_2";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_S)) {
            return "YOUR_AD_UNIT_ID_2";
        }
        // Unlisted packages and PACKAGE_K both end with an empty banner id, so callers cannot tell
        // the two cases apart from the return value.
        return "";
    }

    /**
     * Interstitial id comes from RemoteConfig.interstitialAdUnitId first. Otherwise PACKAGE_E, G,
     * H, I, F, J, K, C, A, D and B map to YOUR_AD_UNIT_ID_3, and L, M, N, Q, P, R, T, U, V and S
     * map to YOUR_AD_UNIT_ID_4. PACKAGE_K gets a real literal here, unlike in the banner lookup.
     */
    public static String getInterstitialAdUnitId(Context context) {
        String pkg = context.getPackageName();

        if (!isEmpty(RemoteConfig.getInstance().interstitialAdUnitId)) {
            return RemoteConfig.getInstance().interstitialAdUnitId;
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_E)) {
            return "YOUR_AD_UNIT_ID_3";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_G)) {
            return "YOUR_AD_UNIT_ID_3";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_H)) {
            return "YOUR_AD_UNIT_ID_3";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_I)) {
            return "YOUR_AD_UNIT_ID_3";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_F)) {
            return "YOUR_AD_UNIT_ID_3";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_J)) {
            return "YOUR_AD_UNIT_ID_3";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_K)) {
            return "YOUR_AD_UNIT_ID_3";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_C)) {
            return "YOUR_AD_UNIT_ID_3";
        }


        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_A)) {
            return "YOUR_AD_UNIT_ID_3";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_D)) {
            return "YOUR_AD_UNIT_ID_3";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_B)) {
            return "YOUR_AD_UNIT_ID_3";
        }
        // From this branch on the literal switches to YOUR_AD_UNIT_ID_4; moving a branch across
        // this boundary changes which id that package receives.
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_L)) {
            return "YOUR_AD_UNIT_ID_4";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_M)) {
            return "YOUR_AD_UNIT_ID_4";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_N)) {
            return "YOUR_AD_UNIT_ID_4";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_Q)) {
            return "YOUR_AD_UNIT_ID_4";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_P)) {
            return "YOUR_AD_UNIT_ID_4";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_R)) {
            return "YOUR_AD_UNIT_ID_4";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_T)) {
            return "YOUR_AD_UNIT_ID_4";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_U)) {
            return "YOUR_AD_UNIT_ID_4";
        }

        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_V)) {
            return "YOUR_AD_UNIT_ID_4";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_S)) {
            return "YOUR_AD_UNIT_ID_4";
        }
        return "";
    }


    /**
     * Rewarded id, with no RemoteConfig override. PACKAGE_A, P, J, N, D, Q, E, V and S return
     * YOUR_AD_UNIT_ID_5, and PACKAGE_R returns YOUR_AD_UNIT_ID_6, the literal the native getter
     * uses. PACKAGE_G, H, I, F, L and T, among others, get an empty string.
     */
    public static String getRewardedAdUnitId(Context context) {

        String pkg = context.getPackageName();


        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_A)) {
            return "YOUR_AD_UNIT_ID_5";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_P)) {
            return "YOUR_AD_UNIT_ID_5";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_J)) {
            return "YOUR_AD_UNIT_ID_5";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_N)) {
            return "YOUR_AD_UNIT_ID_5";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_D)) {
            return "YOUR_AD_UNIT_ID_5";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_Q)) {
            return "YOUR_AD_UNIT_ID_5";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_E)) {
            return "YOUR_AD_UNIT_ID_5";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_V)) {
            return "YOUR_AD_UNIT_ID_5";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_S)) {
            return "YOUR_AD_UNIT_ID_5";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_R)) {
            return "YOUR_AD_UNIT_ID_6";
        }

        return "";

    }

    /**
     * Native id, also with no remote override. Fourteen packages (A, P, J, I, G, N, D, Q, L, E, T,
     * V, S and R) all return YOUR_AD_UNIT_ID_6, so branch order does not change the result. Any
     * other package, such as PACKAGE_H or PACKAGE_F, gets an empty string.
     */
    public static String getNativeAdUnitId(Context context) {

        String pkg = context.getPackageName();


        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_A)) {

            return "YOUR_AD_UNIT_ID_6";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_P)) {

            return "YOUR_AD_UNIT_ID_6";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_J)) {

            return "YOUR_AD_UNIT_ID_6";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_I)) {

            return "YOUR_AD_UNIT_ID_6";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_G)) {

            return "YOUR_AD_UNIT_ID_6";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_N)) {
            return "YOUR_AD_UNIT_ID_6";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_D)) {
            return "YOUR_AD_UNIT_ID_6";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_Q)) {
            return "YOUR_AD_UNIT_ID_6";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_L)) {
            return "YOUR_AD_UNIT_ID_6";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_E)) {
            return "YOUR_AD_UNIT_ID_6";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_T)) {
            return "YOUR_AD_UNIT_ID_6";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_V)) {
            return "YOUR_AD_UNIT_ID_6";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_S)) {
            return "YOUR_AD_UNIT_ID_6";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_R)) {
            return "YOUR_AD_UNIT_ID_6";
        }
        return "";
    }

    /**
     * Splash id for seven packages only (F, L, P, A, R, N and E), all mapped to YOUR_AD_UNIT_ID_7,
     * with no RemoteConfig check. For PACKAGE_F, L, A and E the open getter returns
     * YOUR_AD_UNIT_ID_8 instead, so the splash and open ids differ for those four packages.
     */
    public static String getSplashAdUnitId(Context context) {

        String pkg = context.getPackageName();


        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_F)) {

            return "YOUR_AD_UNIT_ID_7";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_L)) {

            return "YOUR_AD_UNIT_ID_7";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_P)) {
            return "YOUR_AD_UNIT_ID_7";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_A)) {
            return "YOUR_AD_UNIT_ID_7";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_R)) {
            return "YOUR_AD_UNIT_ID_7";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_N)) {
            return "YOUR_AD_UNIT_ID_7";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_E)) {
            return "YOUR_AD_UNIT_ID_7";
        }
        // Empty for every other package; PACKAGE_G, for instance, gets no splash id here even
        // though getOpenAdUnitId returns one for it.
        return "";
    }

    /**
     * App-open id comes from RemoteConfig.openAdUnitId first. Otherwise PACKAGE_E, G, I, F, J, K,
     * H, D, C, A, B and L map to YOUR_AD_UNIT_ID_8, and M, N, P, Q, R, T, U, V and S map to
     * YOUR_AD_UNIT_ID_7.
     */
    public static String getOpenAdUnitId(Context context) {
        String pkg = context.getPackageName();

        if (!isEmpty(RemoteConfig.getInstance().openAdUnitId)) {
            return RemoteConfig.getInstance().openAdUnitId;
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_E)) {
            return "YOUR_AD_UNIT_ID_8";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_G)) {
            return "YOUR_AD_UNIT_ID_8";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_I)) {
            return "YOUR_AD_UNIT_ID_8";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_F)) {
            return "YOUR_AD_UNIT_ID_8";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_J)) {
            return "YOUR_AD_UNIT_ID_8";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_K)) {
            return "YOUR_AD_UNIT_ID_8";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_H)) {
            return "YOUR_AD_UNIT_ID_8";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_D)) {
            return "YOUR_AD_UNIT_ID_8";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_C)) {
            return "YOUR_AD_UNIT_ID_8";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_A)) {
            return "YOUR_AD_UNIT_ID_8";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_B)) {
            return "YOUR_AD_UNIT_ID_8";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_L)) {
            return "YOUR_AD_UNIT_ID_8";
        }
        // From here on the literal switches to YOUR_AD_UNIT_ID_7; moving a branch across this
        // boundary changes which id that package receives.
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_M)) {
            return "YOUR_AD_UNIT_ID_7";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_N)) {
            return "YOUR_AD_UNIT_ID_7";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_P)) {
            return "YOUR_AD_UNIT_ID_7";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_Q)) {
            return "YOUR_AD_UNIT_ID_7";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_R)) {
            return "YOUR_AD_UNIT_ID_7";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_T)) {
            return "YOUR_AD_UNIT_ID_7";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_U)) {
            return "YOUR_AD_UNIT_ID_7";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_V)) {
            return "YOUR_AD_UNIT_ID_7";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_S)) {
            return "YOUR_AD_UNIT_ID_7";
        }
        return "";
    }

    /**
     * Video id comes from RemoteConfig.videoAdUnitId first. Otherwise PACKAGE_P, E, J, I, G, Q, A,
     * N, D and V return YOUR_AD_UNIT_ID_6, and S and R return YOUR_AD_UNIT_ID_5. Compared with the
     * rewarded lookup, some packages get the literals the other way round: PACKAGE_A gets _5 for
     * rewarded and _6 here, PACKAGE_R gets _6 and _5, while PACKAGE_S gets _5 from both.
     */
    public static String getVideoAdUnitId(Context context) {
        String pkg = context.getPackageName();
        if (!isEmpty(RemoteConfig.getInstance().videoAdUnitId)) {
            return RemoteConfig.getInstance().videoAdUnitId;
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_P)) {
            return "YOUR_AD_UNIT_ID_6";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_E)) {
            return "YOUR_AD_UNIT_ID_6";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_J)) {
            return "YOUR_AD_UNIT_ID_6";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_I)) {
            return "YOUR_AD_UNIT_ID_6";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_G)) {
            return "YOUR_AD_UNIT_ID_6";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_Q)) {
            return "YOUR_AD_UNIT_ID_6";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_A)) {
            return "YOUR_AD_UNIT_ID_6";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_N)) {
            return "YOUR_AD_UNIT_ID_6";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_D)) {
            return "YOUR_AD_UNIT_ID_6";
        }

        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_V)) {
            return "YOUR_AD_UNIT_ID_6";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_S)) {
            return "YOUR_AD_UNIT_ID_5";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_R)) {
            return "YOUR_AD_UNIT_ID_5";
        }
        return "";
    }



    /**
     * Analytics id, with no RemoteConfig override. PACKAGE_A through PACKAGE_L in branch order get
     * YOUR_SERVICE_ID_1 through YOUR_SERVICE_ID_9. PACKAGE_G, E, T, V and R share
     * YOUR_SERVICE_ID_5, and PACKAGE_H and F share YOUR_SERVICE_ID_10. The fifteen packages
     * covered are the same set as the key getters, so K, C, B, M, U and S fall through to an empty
     * string.
     */
    public static String getAnalyticsId(Context context) {
        String pkg = context.getPackageName();



        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_A)) {
            return "YOUR_SERVICE_ID_1";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_P)) {
            return "YOUR_SERVICE_ID_2";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_J)) {
            return "YOUR_SERVICE_ID_3";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_I)) {
            return "YOUR_SERVICE_ID_4";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_G)) {
            return "YOUR_SERVICE_ID_5";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_N)) {
            return "YOUR_SERVICE_ID_6";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_D)) {
            return "YOUR_SERVICE_ID_7";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_Q)) {
            return "YOUR_SERVICE_ID_8";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_L)) {
            return "YOUR_SERVICE_ID_9";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_E)) {
            return "YOUR_SERVICE_ID_5";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_T)) {
            return "YOUR_SERVICE_ID_5";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_V)) {
            return "YOUR_SERVICE_ID_5";
        }
        if (context.getPackageName().equalsIgnoreCase(PackageNames.PACKAGE_R)) {
            return "YOUR_SERVICE_ID_5";
        }
        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_H)) {

            return "YOUR_SERVICE_ID_10";
        }

        if (pkg.equalsIgnoreCase(PackageNames.PACKAGE_F)) {

            return "YOUR_SERVICE_ID_10";
        }



        return "";
    }
}
