package unnamed;

import android.graphics.Bitmap;

import java.util.HashMap;

/** Square item thumbnails cut from the photo's thumb, made once per size. */
public final class ThumbnailCache {
    private static final ThumbnailCache INSTANCE = new ThumbnailCache();

    private final HashMap<String, Bitmap> cache = new HashMap<>();

    public static ThumbnailCache getInstance() {
        return INSTANCE;
    }

    /** The centre square of source, size x size pixels. */
    public synchronized Bitmap get(Bitmap source, int size) {
        String key = System.identityHashCode(source) + "/" + size;
        Bitmap thumb = cache.get(key);
        if (thumb == null) {
            int side = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                    (source.getHeight() - side) / 2, side, side);
            thumb = Bitmap.createScaledBitmap(square, size, size, true);
            cache.put(key, thumb);
        }
        return thumb;
    }

    /** Drops every thumbnail, so the next ones are cut from the new photo. */
    public synchronized void clear() {
        cache.clear();
    }
}
