package unnamed;

/**
 * Base of the analytics SDK's named providers of data of type T.
 */
public class DataProvider<T> {
    public final String name;

    public DataProvider(String name) {
        this.name = name;
    }
}
