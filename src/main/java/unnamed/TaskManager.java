package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A one-thread pool whose worker takes waiting tasks in the order of the given queue. The worker
 * is a daemon thread named after the manager.
 */
public class TaskManager<T extends Runnable> extends ThreadPoolExecutor {
    @SuppressWarnings("unchecked")
    public TaskManager(String name, TimeUnit unit, BlockingQueue<T> queue) {
        super(1, 1, 0L, unit, (BlockingQueue<Runnable>) (BlockingQueue<?>) queue, runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        });
    }
}
