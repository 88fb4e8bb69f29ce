package unnamed;

/**
 * Information about a library in use.
 */
public final class LibraryInfo {
    /**
     * Derives a library's information string from an object such as a Context.
     */
    public interface Extractor {
        String getLibraryName(Object context);
    }
}
