/*
 * Receives a request's result, or its failure code and exception.
 */
package unnamed;

public interface RequestCallback<R> {
    void onSuccess(R result);

    void onError(int response, Exception e);
}
