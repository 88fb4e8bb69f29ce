package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * A focus filter for ImageProcessingView: the image stays sharp inside the focus shape, the
 * blurred input shows outside it, and the two blend over the feather width. Positions are view
 * pixels with y measured from the bottom of the view.
 */
public abstract class FilterEffect {
    private volatile Bitmap input;
    protected float feather;
    private boolean animated;
    private Paint bitmapPaint;
    private Paint maskPaint;

    public boolean isPrepared() {
        return maskPaint != null;
    }

    /** Makes the paints the filter draws with; render needs this first. */
    public void prepare() {
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /** The blurred copy of the image (it may be smaller; it is stretched over the image). */
    public void setInput(Bitmap input) {
        this.input = input;
    }

    /** Width in pixels of the soft edge between sharp and blurred. */
    public void setFeather(float feather) {
        this.feather = feather;
    }

    /** Each render draws the current state at once, so this only records the caller's wish. */
    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    /** The mask in view coordinates (y from the top): opaque where the image stays sharp. */
    protected abstract Shader createMask(int viewHeight);

    /**
     * Draws image through the filter. imageMatrix maps the image into the view, whose height is
     * viewHeight. Without an input the image is drawn as it is.
     */
    public synchronized void render(Canvas canvas, Bitmap image, Matrix imageMatrix, int viewHeight) {
        Bitmap blurred = input;
        if (blurred == null) {
            canvas.drawBitmap(image, imageMatrix, bitmapPaint);
            return;
        }
        Matrix blurMatrix = new Matrix(imageMatrix);
        blurMatrix.preScale((float) image.getWidth() / blurred.getWidth(),
                (float) image.getHeight() / blurred.getHeight());
        canvas.drawBitmap(blurred, blurMatrix, bitmapPaint);

        int layer = canvas.saveLayer(null, null);
        canvas.drawBitmap(image, imageMatrix, bitmapPaint);
        maskPaint.setShader(createMask(viewHeight));
        canvas.drawPaint(maskPaint);
        canvas.restoreToCount(layer);
    }
}
