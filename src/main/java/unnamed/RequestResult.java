package unnamed;

/**
 * The result of a request for a value of type T; made by a ResultFactory.
 */
public class RequestResult<T> {
}
