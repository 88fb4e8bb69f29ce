package unnamed;

import android.content.Context;

/**
 * The app's cached resource lists, built during the splash ahead of their first use.
 */
public class ResourceRepository {
    private static final ResourceRepository instance = new ResourceRepository();

    public static ResourceRepository getInstance() {
        return instance;
    }

    /** Builds the font list (FontManager caches it). */
    public void load(Context context) {
        FontManager.getInstance().getFontList();
    }
}
