package unnamed;

import android.content.Context;

/**
 * Lock state of the catalogue. Buying unlocks everything; single items are unlocked under their
 * lock key in the "filter_unlocks" SharedPreferences (key -> true).
 */
public final class FilterLockUtil {
    public static final String PREFS = "filter_unlocks";

    private FilterLockUtil() {
    }

    /** true when the user has bought everything (so nothing is locked). */
    public static boolean isLocked(Context context) {
        return context != null && PurchaseManager.Companion.isPremium(context, false);
    }

    /** true when everything is bought or the item with this key was unlocked. */
    public static boolean isUnlocked(Context context, String key) {
        if (isLocked(context)) {
            return true;
        }
        return context != null && key != null
                && context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /** Marks the item locked (LOCK_WATCHADVIDEO) or free to use (USE). */
    public static void setFilterLocked(FilterInfo info, boolean locked) {
        info.lockType = locked ? LockType.LOCK_WATCHADVIDEO : LockType.USE;
    }
}
