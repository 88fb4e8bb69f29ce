package unnamed;

public interface FileWriteListener {
    /**
     * Called with the name of a file that was closed after writing.
     */
    void onFileWritten(String fileName);
}
