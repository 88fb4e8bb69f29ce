package unnamed;

import android.os.FileObserver;

/**
 * Reports files in the watched directory that were closed after being opened for writing.
 */
public final class FileCloseObserver extends FileObserver {
    public FileWriteListener listener;
    public String path;

    public FileCloseObserver(String path, FileWriteListener listener) {
        super(path);
        this.path = path;
        this.listener = listener;
    }

    @Override
    public final void onEvent(int i, String fileName) {
        // Android passes a null name for events on the watched path itself; these are ignored.
        if (fileName == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // The value 8 is FileObserver.CLOSE_WRITE. The listener runs on the FileObserver event
        // thread.
        if ((i & 8) != 0) {
            DebugLogger.log(3, "VNodeObserver", "Observer triggered " + sb.append(this.path + "/" + fileName + " is written and closed\n").toString());
            this.listener.onFileWritten(fileName);
        }
    }
}
