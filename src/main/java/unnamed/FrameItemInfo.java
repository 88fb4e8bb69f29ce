package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * One background or colour swatch. An empty one (no name, no colour) stands for the blur
 * background.
 */
public class FrameItemInfo extends FilterBase {
    /** ARGB colour of a colour swatch. */
    public int color;
    /** Key that the colour adapters use to mark the selected swatch. */
    public String itemKey;

    /**
     * Preview: the colour as a rounded square of width x height with the given corner radius in
     * px (a radius of half the size or more gives a circle).
     */
    public Bitmap createBitmap(int width, int height, int cornerRadius) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        float radius = Math.min(cornerRadius, Math.min(width, height) / 2f);
        new Canvas(bitmap).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return bitmap;
    }
}
