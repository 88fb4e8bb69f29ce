// Stand-in for the ad SDK's clean-up: no ad resources are ever held.
package unnamed;

public class AdCleaner {

    public static void clear() {
    }
}
