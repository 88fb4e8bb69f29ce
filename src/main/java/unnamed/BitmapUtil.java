package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Decoding and scaling of photos.
 */
public class BitmapUtil {

    /** Longest side of a bitmap decoded for a whole screen. */
    private static final int MAX_SIDE = 2048;

    /**
     * Decodes the photo at a file URI (or a plain path). Returns null when there is nothing to
     * decode.
     */
    public static Bitmap loadBitmap(String uri, Context context) {
        if (uri == null) {
            return null;
        }
        return decodeFile(Uri.parse(uri).getPath(), MAX_SIDE);
    }

    /**
     * Decodes the file, halving it while its longest side exceeds maxSide. Null when the file is
     * missing or not an image.
     */
    public static Bitmap decodeFile(String path, int maxSide) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** A copy scaled to the given percent of each side (at least 1 px). */
    public static Bitmap shrinkBitmap(Bitmap bitmap, int percent) {
        int width = Math.max(1, bitmap.getWidth() * percent / 100);
        int height = Math.max(1, bitmap.getHeight() * percent / 100);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Scales to height x width; recycle frees the source once the copy is made. */
    public static Bitmap scale(Bitmap bitmap, boolean recycle, int height, int width) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (recycle && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * A copy of the bitmap's pixels, mirrored as asked, then turned 90 degrees clockwise if rotate.
     */
    public static Bitmap rearrange(Bitmap bitmap, boolean rotate, boolean mirrorX, boolean mirrorY) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int nx = mirrorX ? w - 1 - x : x;
                int ny = mirrorY ? h - 1 - y : y;
                out[rotate ? nx * h + h - 1 - ny : ny * w + nx] = in[y * w + x];
            }
        }
        Bitmap result = Bitmap.createBitmap(rotate ? h : w, rotate ? w : h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        return result;
    }
}
