package unnamed;

/** USE: free to use. LOCK_WATCHADVIDEO: locked until bought or unlocked by a rewarded ad. */
public enum LockType {
    USE,
    LOCK_WATCHADVIDEO
}
