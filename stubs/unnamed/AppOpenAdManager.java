// Stand-in for the app-open ad SDK: no ad is ever shown.
package unnamed;

public class AppOpenAdManager {
    private static final AppOpenAdManager INSTANCE = new AppOpenAdManager();

    public static AppOpenAdManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
    }

    public void setEnabled(boolean enabled) {
    }

    public void destroy() {
    }
}
