/*
 * Builds a RequestResult of type T from an integer response code.
 */
package unnamed;

public interface ResultFactory<T> {

    public RequestResult<T> create(int responseCode);

}
