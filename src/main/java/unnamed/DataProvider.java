package unnamed;

/**
 * Base of the analytics SDK's named providers of data of type T.
 */
public class DataProvider<T> {

    /** The name is not kept: nothing reads it. */
    public DataProvider(String name) {
    }
}
