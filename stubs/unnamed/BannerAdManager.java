// Stand-in for the banner ad SDK: no banner is ever shown.
package unnamed;

public class BannerAdManager {
    private static final BannerAdManager INSTANCE = new BannerAdManager();

    public static BannerAdManager getInstance() {
        return INSTANCE;
    }

    public void destroy() {
    }
}
