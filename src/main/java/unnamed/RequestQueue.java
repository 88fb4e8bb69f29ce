package unnamed;

import java.util.ArrayList;

/**
 * Runs requests and hands their merged results to a callback.
 */
public interface RequestQueue {
    /**
     * Returns the id given to this request.
     */
    int enqueue(Request request, Callback callback);

    interface Request {
        Request copy();
    }

    interface Callback {
        void onLoaded(Results results);
    }

    /**
     * The results gathered for one request.
     */
    class Results extends ArrayList<Result> {
        public void merge(Results other) {
            addAll(other);
        }
    }

    class Result {
        public boolean finished;
    }
}
