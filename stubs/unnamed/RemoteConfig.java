// Stand-in for the remote config service: there are no remote values, so local defaults apply.
package unnamed;

public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    /**
     * Remote overrides of the ad keys and ad unit ids; null means no remote value.
     */
    public String appKey;
    public String secondaryKey;
    public String primaryKey;
    public String bannerAdUnitId;
    public String interstitialAdUnitId;
    public String openAdUnitId;
    public String videoAdUnitId;
    /**
     * Whether unlocking stops after lockLimitCount uses; off without remote config.
     */
    public boolean lockLimitEnabled;
    public int lockLimitCount;

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }
}
