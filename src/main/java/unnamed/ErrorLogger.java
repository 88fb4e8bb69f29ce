package unnamed;

import android.util.Log;

/**
 * Logs caught errors that the app carries on after.
 */
public class ErrorLogger {

    public static void log(Throwable throwable) {
        Log.e("ErrorLogger", String.valueOf(throwable), throwable);
    }
}
