/*
 * Watches a path through Android FileObserver and passes the listener the name of each file that
 * is written and then closed; all other events are ignored.
 */
package unnamed;

import android.os.FileObserver;
import android.util.Log;

public final class FileCloseObserver extends FileObserver {
    public FileWriteListener listener;
    public String path;

    public FileCloseObserver(String path, FileWriteListener listener) {
        super(path);
        this.path = path;
        this.listener = listener;
    }

    @Override
    public final void onEvent(int event, String fileName) {
        // Events that carry no file name are dropped, so the listener always receives a non-null
        // name.
        if (fileName == null) {
            return;
        }
        // The listener runs on the FileObserver event thread.
        if ((event & FileObserver.CLOSE_WRITE) != 0) {
            DebugLogger.log(Log.DEBUG, "VNodeObserver", "Observer triggered " + this.path + "/" + fileName + " is written and closed\n");
            this.listener.onFileWritten(fileName);
        }
    }
}
