package unnamed;

import android.graphics.Bitmap;

/**
 * The image of the edit in progress, kept between screens.
 */
public class EditCache {
    public static Bitmap current;
}
