// Stand-in for the analytics SDK's setup: options are accepted and ignored, and nothing is started.
package unnamed;

import android.app.Application;

public final class SdkConfig {
    public static final class Builder {
        public void setLoggingEnabled(boolean enabled) {
        }

        public void setCaptureCrashes(boolean capture) {
        }

        public void setIncludeBackgroundSessions(boolean include) {
        }

        public void setReportLocation(boolean report) {
        }

        public void setLogLevel(int level) {
        }

        public void setMode(Mode mode) {
        }

        public void build(Application application, String key) {
        }
    }
}
