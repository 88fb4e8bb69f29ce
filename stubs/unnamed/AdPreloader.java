// Stand-in for the ad SDK's preloader: there are no ads to preload.
package unnamed;

public class AdPreloader {
    private static final AdPreloader INSTANCE = new AdPreloader();

    public static AdPreloader getInstance() {
        return INSTANCE;
    }

    public void preload() {
    }
}
