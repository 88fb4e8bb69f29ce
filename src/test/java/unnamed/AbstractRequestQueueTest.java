/*
 * Plain JUnit tests of AbstractRequestQueue through an anonymous subclass. Its createRunnable
 * returns a runnable that, when run, asserts it holds dispatcher.lock and that the request is
 * already in pendingTasks, then adds it to started. The enqueue helper registers a callback that
 * asserts pendingTasks is empty at delivery and records the results. The tests cover distinct ids
 * and start order, delivery once every result is finished or at once on failure, and that
 * wrapCallback forwards both callbacks under the lock.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AbstractRequestQueueTest {
    /**
     * A request whose body is never examined; the tests only follow its bookkeeping.
     */
    private static final RequestQueue.Request REQUEST = () -> null;

    private final Dispatcher dispatcher = new Dispatcher();
    private final List<AbstractRequestQueue.PendingRequest> started = new ArrayList<>();
    private final List<RequestQueue.Results> delivered = new ArrayList<>();
    private final AbstractRequestQueue queue = new AbstractRequestQueue(dispatcher) {
        @Override
        public Runnable createRunnable(PendingRequest request) {
            return () -> {
                assertTrue(Thread.holdsLock(dispatcher.lock));
                // The request must be registered before its runnable runs.
                assertTrue(pendingTasks.contains(request));
                started.add(request);
            };
        }
    };

    private AbstractRequestQueue.PendingRequest enqueue() {
        queue.enqueue(REQUEST, results -> {
            // At delivery the request has already been removed from pendingTasks.
            assertTrue(queue.pendingTasks.isEmpty());
            delivered.add(results);
        });
        // The runnable runs inside enqueue, so the newest started entry is the request just
        // queued.
        return started.get(started.size() - 1);
    }

    private static RequestQueue.Results resultsOf(RequestQueue.Result result) {
        RequestQueue.Results results = new RequestQueue.Results();
        results.add(result);
        return results;
    }

    @Test
    public void enqueueRegistersAndStartsEachRequestUnderTheLock() {
        int first = queue.enqueue(REQUEST, results -> { });
        int second = queue.enqueue(REQUEST, results -> { });
        assertNotEquals(first, second);
        // pendingTasks and started list the same requests in the same order, so each request
        // starts as it is registered.
        assertEquals(queue.pendingTasks, started);
        assertEquals(second, started.get(1).id);
    }

    @Test
    public void deliversOnceWhenEveryResultIsFinishedOrAtOnceOnFailure() {
        AbstractRequestQueue.PendingRequest waiting = enqueue();
        RequestQueue.Result result = new RequestQueue.Result();
        // A result that is not finished leaves the request waiting, and nothing is delivered.
        assertFalse(waiting.tryFinish(resultsOf(result)));
        assertTrue(delivered.isEmpty());
        result.finished = true;
        // An empty batch completes it once the earlier result is marked finished, and the
        // delivered results hold that earlier result, so results from earlier tryFinish calls are
        // kept.
        assertTrue(waiting.tryFinish(new RequestQueue.Results()));
        assertEquals(List.of(resultsOf(result)), delivered);

        AbstractRequestQueue.PendingRequest failing = enqueue();
        failing.fail(resultsOf(new RequestQueue.Result()));
        // A second fail, and a fail on the already delivered request, deliver nothing more: the
        // count stays at 2.
        failing.fail(new RequestQueue.Results());
        waiting.fail(new RequestQueue.Results());
        assertEquals(2, delivered.size());
    }

    @Test
    public void wrappedCallbackCallsThroughUnderTheLock() {
        List<String> calls = new ArrayList<>();
        RequestCallback<String> wrapped = queue.wrapCallback(new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                assertTrue(Thread.holdsLock(dispatcher.lock));
                calls.add(result);
            }

            @Override
            public void onError(int response, Exception e) {
                assertTrue(Thread.holdsLock(dispatcher.lock));
                calls.add("error " + response);
            }
        });
        // Both calls go through the wrapper, and each inner method asserts the lock is held while
        // it runs.
        wrapped.onSuccess("ok");
        wrapped.onError(3, new Exception());
        assertEquals(List.of("ok", "error 3"), calls);
    }
}
