// Stand-in for the native ad SDK's load listener.
package unnamed;

public interface NativeAdLoadListener {
    void onAdLoaded(NativeAdData ad);
}
