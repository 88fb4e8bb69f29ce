/*
 * Forwards SDK log events to SdkEventLogger. ERROR events go to logError with their name, message,
 * cause and parameters, EVENT events go to logEvent, and any other type is ignored. Each forwarded
 * event is also written to the debug log at INFO.
 */
package unnamed;

import android.util.Log;

public final class SdkLogObserver implements DataObserver {
    @Override
    public final void onEvent(Object eventData) {
        // Any event object that is not an SdkLogEvent throws ClassCastException here.
        SdkLogEvent logData = (SdkLogEvent) eventData;
        int type = logData.type;
        if (type != SdkLogType.ERROR) {
            if (type != SdkLogType.EVENT) {
                return;
            }
            SdkEventLogger.logEvent(logData.name, logData.parameters);
            DebugLogger.log(Log.INFO, "SDKLogObserver", "Log SDK internal events. " + logData.name + "SDKLogProvider");
            return;
        }
        SdkEventLogger.logError(logData.name, logData.message, logData.cause, logData.parameters);
        DebugLogger.log(Log.INFO, "SDKLogObserver", "Log SDK internal errors. " + logData.message + "SDKLogProvider");
    }
}
