// Stand-in for the native ad SDK's loaded ad (none is ever loaded).
package unnamed;

public class NativeAdData {
}
