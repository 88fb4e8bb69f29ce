/*
 * Colours an ImageView's image with a single colour resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public class ImageTintUtil {

    /** Tints the image with a colour resource. */
    public static void tintImage(Context context, ImageView imageView, int colorResId) {
        // SRC_IN keeps the image's alpha shape and paints every visible pixel in the given colour.
        imageView.setColorFilter(context.getResources().getColor(colorResId), PorterDuff.Mode.SRC_IN);
    }
}
