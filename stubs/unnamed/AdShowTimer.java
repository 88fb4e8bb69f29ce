// Stand-in for the ad SDK's display timer: no ad is ever shown, so there is nothing to time.
package unnamed;

public class AdShowTimer {
    public static final AdShowTimer instance = new AdShowTimer();

    public void pause() {
    }
}
