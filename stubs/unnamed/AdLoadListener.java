// Stand-in for the ad SDK's ad listener.
package unnamed;

public interface AdLoadListener {
    void onAdClicked(BaseAd ad);

    void onAdClosed(BaseAd ad);

    void onAdFailed(String reason, BaseAd ad);

    void onAdLoaded(BaseAd ad);
}
