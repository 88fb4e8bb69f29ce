/*
 * Callback receiving one event whose payload type each sender decides.
 */
package unnamed;

public interface DataObserver {
    void onEvent(Object eventData);
}
