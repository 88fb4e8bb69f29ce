package unnamed;

import java.util.Comparator;

/**
 * Puts tasks of higher priority first.
 */
public class TaskPriorityComparator implements Comparator<HttpRequestTask> {
    @Override
    public int compare(HttpRequestTask a, HttpRequestTask b) {
        return Integer.compare(b.priority, a.priority);
    }
}
