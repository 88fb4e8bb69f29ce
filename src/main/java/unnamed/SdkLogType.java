package unnamed;

/**
 * Kinds of SdkLogEvent.
 */
public final class SdkLogType {
    public static final int ERROR = 1;
    public static final int EVENT = 2;
}
