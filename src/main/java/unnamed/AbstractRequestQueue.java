/*
 * Tracks each queued request as a PendingRequest until it has results to deliver, with every
 * shared field guarded by the lock object taken from the Dispatcher. enqueue, while holding that
 * lock, gives the request a fresh id, adds it to pendingTasks and runs the Runnable a subclass
 * builds for it, on the calling thread. Results come back through tryFinish or fail. Both merge
 * them into the request's Results and call finish, which removes the request, hands the Results to
 * its callback and clears the callback so that delivery happens only once. wrapCallback lets
 * subclasses run their callbacks under the same lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractRequestQueue implements RequestQueue {
    public final Dispatcher delegate;
    /**
     * The same monitor object as dispatcher.lock, so the queue and the dispatcher exclude each
     * other.
     */
    public final Object lock;
    /**
     * Requests whose callback has not fired yet; read and changed only while holding lock.
     */
    public final List<PendingRequest> pendingTasks = new ArrayList();
    /**
     * Ids start at 0 and go up by one for each PendingRequest built, whichever thread builds it.
     */
    public final AtomicInteger taskIdCounter = new AtomicInteger();

    /**
     * Wraps a callback so that it is only called while holding the lock.
     */
    public final <R> RequestCallback<R> wrapCallback(RequestCallback<R> callback) {
        return new SynchronizedCallback<>(callback);
    }

    public abstract Runnable createRunnable(PendingRequest pendingRequest);

    public final class PendingRequest {
        public final int id = AbstractRequestQueue.this.taskIdCounter.getAndIncrement();
        /**
         * Set to null by finish; isDone treats null as completed.
         */
        public RequestQueue.Callback callback;
        public final RequestQueue.Results results = new RequestQueue.Results();
        public final RequestQueue.Request request;

        public PendingRequest(RequestQueue.Request request, RequestQueue.Callback callback) {
            // Keeps what request.copy() returns, not the caller's object.
            this.request = request.copy();
            this.callback = callback;
        }

        public final boolean hasUnfinished() {
            // Caller must hold lock. An empty Results has nothing unfinished and gives false, so
            // tryFinish then finishes at once.
            assert Thread.holdsLock(AbstractRequestQueue.this.lock);
            Iterator<RequestQueue.Result> it = this.results.iterator();
            while (it.hasNext()) {
                if (!it.next().finished) {
                    return true;
                }
            }
            return false;
        }

        public RequestQueue.Request getRequest() {
            return this.request;
        }

        public boolean isDone() {
            synchronized (AbstractRequestQueue.this.lock) {
                return this.callback == null;
            }
        }

        public final void finish() {
            assert Thread.holdsLock(AbstractRequestQueue.this.lock);
            // A second finish, from fail or tryFinish, returns here without calling the callback
            // again.
            if (this.callback == null) {
                return;
            }
            // Removed before onLoaded runs, so the callback already sees pendingTasks without this
            // request.
            AbstractRequestQueue.this.pendingTasks.remove(this);
            this.callback.onLoaded(this.results);
            this.callback = null;
        }

        /**
         * Unlike tryFinish, this finishes even while some results are still unfinished.
         */
        public void fail(RequestQueue.Results results) {
            synchronized (AbstractRequestQueue.this.lock) {
                this.results.merge(results);
                finish();
            }
        }

        public boolean tryFinish(RequestQueue.Results results) {
            synchronized (AbstractRequestQueue.this.lock) {
                this.results.merge(results);
                // For example, if one of two merged results is still unfinished this returns false
                // and the callback waits. The method also returns true when the request was
                // already delivered earlier, because finish then does nothing.
                if (hasUnfinished()) {
                    return false;
                }
                finish();
                return true;
            }
        }

        public void start() {
            // Called from enqueue with lock held, so the Runnable starts on the caller's thread
            // while the lock is still held.
            createRunnable(this).run();
        }
    }

    /**
     * Each call into the wrapped callback holds the queue's lock, so it cannot interleave with
     * fail, tryFinish or enqueue.
     */
    public final class SynchronizedCallback<R> implements RequestCallback<R> {
        public final RequestCallback<R> delegate;

        public SynchronizedCallback(RequestCallback<R> callback) {
            this.delegate = callback;
        }

        @Override
        public void onError(int response, Exception e) {
            synchronized (AbstractRequestQueue.this.lock) {
                this.delegate.onError(response, e);
            }
        }

        @Override
        public void onSuccess(R result) {
            synchronized (AbstractRequestQueue.this.lock) {
                this.delegate.onSuccess(result);
            }
        }
    }

    public AbstractRequestQueue(Dispatcher dispatcher) {
        this.delegate = dispatcher;
        this.lock = dispatcher.lock;
    }

    @Override
    public int enqueue(RequestQueue.Request request, RequestQueue.Callback callback) {
        synchronized (this.lock) {
            PendingRequest pendingRequest = new PendingRequest(request, callback);
            this.pendingTasks.add(pendingRequest);
            // Added before starting, so a Runnable that completes synchronously can still find the
            // request in pendingTasks and remove it. The id is returned either way.
            pendingRequest.start();
            return pendingRequest.id;
        }
    }
}
