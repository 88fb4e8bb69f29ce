package unnamed;

import android.graphics.Bitmap;

public class ImageFilterCallbacks {

    /** Receives a rendered bitmap, on the thread that rendered it. */
    public interface ResultListener {
        void onResult(Bitmap bitmap);
    }
}
