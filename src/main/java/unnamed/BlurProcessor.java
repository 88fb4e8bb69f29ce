package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/** Blurs a bitmap on the CPU: three box-blur passes, which come close to a Gaussian blur. */
public class BlurProcessor {

    /**
     * Returns the bitmap at params.width x params.height, blurred with a radius of params.strength
     * pixels. A strength of 0 or less returns it unblurred (the same bitmap when no scaling is
     * needed).
     */
    public static Bitmap apply(Context context, Bitmap bitmap, BlurParams params) {
        int w = params.width > 0 ? params.width : bitmap.getWidth();
        int h = params.height > 0 ? params.height : bitmap.getHeight();
        Bitmap src = bitmap;
        if (w != bitmap.getWidth() || h != bitmap.getHeight()) {
            src = Bitmap.createScaledBitmap(bitmap, w, h, true);
        }
        if (params.strength <= 0) {
            return src;
        }

        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, params.strength, true);
            boxBlur(temp, pixels, w, h, params.strength, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Averages each pixel with the radius pixels on either side along rows or columns. */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean rows) {
        int lines = rows ? h : w;
        int length = rows ? w : h;
        int step = rows ? 1 : w;
        int size = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = rows ? line * w : line;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[start + clamp(i, length) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (a / size) << 24 | (r / size) << 16 | (g / size) << 8 | (b / size);
                int leaving = in[start + clamp(i - radius, length) * step];
                int entering = in[start + clamp(i + radius + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
