package unnamed;

import android.util.Log;

/**
 * Writes the SDK's debug lines to the Android log.
 */
public final class DebugLogger {
    /**
     * The priority is an android.util.Log level, such as Log.DEBUG (3) or Log.INFO (4).
     */
    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
