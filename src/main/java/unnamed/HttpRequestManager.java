/*
 * Lazily created single TaskManager whose queued HttpRequestTasks are ordered by
 * TaskPriorityComparator rather than arrival.
 */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class HttpRequestManager extends TaskManager<HttpRequestTask> {
    public static HttpRequestManager instance;

    public HttpRequestManager() {
        // 11 is only the starting capacity; a PriorityBlockingQueue grows as needed.
        super("HttpRequestManager",
                TimeUnit.MILLISECONDS, new PriorityBlockingQueue<HttpRequestTask>(11, new TaskPriorityComparator()));
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized HttpRequestManager getInstance() {
        if (instance == null) {
            instance = new HttpRequestManager();
        }
        return instance;
    }
}
