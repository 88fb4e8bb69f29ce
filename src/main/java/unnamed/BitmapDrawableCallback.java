/*
 * Callback interface that receives one BitmapDrawable.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;

public interface BitmapDrawableCallback {
    void onBitmapDrawable(BitmapDrawable drawable);
}
