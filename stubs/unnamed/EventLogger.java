// Stand-in for the analytics SDK: events are not sent anywhere.
package unnamed;

public class EventLogger {
    public static final EventLogger instance = new EventLogger();

    public void logEvent(String event) {
    }
}
