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
    }

    /** The mask in view coordinates (y from the top): opaque where the image stays sharp. */
    protected abstract Shader createMask(int viewHeight);

    /** How sharp view point (x, y), y from the bottom, stays: 1 inside the focus, 0 outside. */
    protected abstract float sharpness(float x, float y);

    /** 1 up to inner, 0 from inner + feather on, linear in between. */
    protected float ramp(float distance, float inner) {
        return Math.max(0f, Math.min(1f, (inner + feather - distance) / Math.max(feather, 1f)));
    }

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

    /**
     * The image at its own size through the filter, as render draws it, computed per pixel: the
     * image weighted by sharpness, the input (stretched over it) by the rest.
     */
    public synchronized Bitmap apply(Bitmap image, Matrix imageMatrix, int viewHeight) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] sharp = new int[w * h];
        image.getPixels(sharp, 0, w, 0, 0, w, h);
        Bitmap blurred = input;
        if (blurred != null) {
            int[] soft = new int[w * h];
            Bitmap.createScaledBitmap(blurred, w, h, true).getPixels(soft, 0, w, 0, 0, w, h);
            float[] m = new float[9];
            imageMatrix.getValues(m);
            for (int y = 0; y < h; y++) {
                float viewY = viewHeight - (m[Matrix.MSCALE_Y] * (y + 0.5f) + m[Matrix.MTRANS_Y]);
                for (int x = 0; x < w; x++) {
                    int i = y * w + x;
                    float k = sharpness(m[Matrix.MSCALE_X] * (x + 0.5f) + m[Matrix.MTRANS_X], viewY);
                    sharp[i] = mix(soft[i], sharp[i], k);
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(sharp, 0, w, 0, 0, w, h);
        return out;
    }

    /** a * (1 - k) + b * k, per channel. */
    private static int mix(int a, int b, float k) {
        int c = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int ca = (a >>> shift) & 0xff;
            int cb = (b >>> shift) & 0xff;
            c |= Math.round(ca + (cb - ca) * k) << shift;
        }
        return c;
    }
}
