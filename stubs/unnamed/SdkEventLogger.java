// Stand-in for the analytics SDK's event log: events and errors only go to the Android log.
package unnamed;

import android.util.Log;

import java.util.Map;

public final class SdkEventLogger {
    public static void logEvent(String name, Map<String, String> params) {
        Log.i("SdkEventLogger", "event " + name + " " + params);
    }

    public static void logError(String name, String message, Throwable cause, Map<String, String> params) {
        Log.e("SdkEventLogger", "error " + name + ": " + message + " " + params, cause);
    }
}
