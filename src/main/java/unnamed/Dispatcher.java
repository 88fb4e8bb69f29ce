package unnamed;

/**
 * Owns the monitor that the request queues built on it share.
 */
public class Dispatcher {
    public final Object lock = new Object();
}
