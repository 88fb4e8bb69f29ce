/*
 * Checks that HttpRequestManager is one shared instance whose worker thread, named
 * HttpRequestManager, runs tasks one at a time, highest priority first. A blocking first task
 * holds the worker so the next two tasks queue up together. Latches with five-second timeouts keep
 * the test from hanging.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LibraryPiecesTest {
    /**
     * Wraps the body in an anonymous HttpRequestTask and sets its priority field directly, so each
     * test task can record which thread ran it and in what order.
     */
    private static HttpRequestTask task(int priority, Runnable body) {
        HttpRequestTask task = new HttpRequestTask() {
            @Override
            public void run() {
                body.run();
            }
        };
        task.priority = priority;
        return task;
    }

    @Test
    public void oneManagerRunsWaitingTasksOnItsWorkerHighestPriorityFirst() throws InterruptedException {
        HttpRequestManager manager = HttpRequestManager.getInstance();
        assertSame(manager, HttpRequestManager.getInstance());
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch busy = new CountDownLatch(1);
        CountDownLatch gate = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(3);
        manager.execute(task(0, () -> {
            busy.countDown();
            try {
                gate.await();
            } catch (InterruptedException ignored) {
            }
            ran.add("first@" + Thread.currentThread().getName());
            done.countDown();
        }));
        // Waiting until the first task is running ensures the priority 1 and 5 tasks queue behind
        // it rather than one reaching an idle worker first.
        assertTrue(busy.await(5, TimeUnit.SECONDS));
        for (int priority : new int[]{1, 5}) {
            manager.execute(task(priority, () -> {
                ran.add(priority + "@" + Thread.currentThread().getName());
                done.countDown();
            }));
        }
        gate.countDown();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("first@HttpRequestManager", "5@HttpRequestManager", "1@HttpRequestManager"), ran);
    }
}
