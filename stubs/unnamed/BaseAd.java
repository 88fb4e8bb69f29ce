// Stand-in for the ad SDK's ad object (none is ever loaded).
package unnamed;

public class BaseAd {
}
