package unnamed;

import android.graphics.Bitmap;

/**
 * Hands a bitmap from one screen to the next: the caller sets it before starting an editor, and
 * the editor puts its result back here.
 */
public class SharedBitmapHolder {
    public static Bitmap pendingBitmap;
}
