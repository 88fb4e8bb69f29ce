package unnamed;

/**
 * A task for HttpRequestManager; among waiting tasks, the one with the highest priority runs first.
 */
public abstract class HttpRequestTask implements Runnable {
    public int priority;
}
