package unnamed;

import java.util.ArrayList;

/** Keeps the thumbnails of the packs the catalogue announces (the newest packs). */
public final class FilterManager {
    private static final FilterManager INSTANCE = new FilterManager();

    public final ArrayList<String> thumbnails = new ArrayList<>();

    public static FilterManager getInstance() {
        return INSTANCE;
    }

    public void addFilters(String thumbnail) {
        if (thumbnail != null && !thumbnails.contains(thumbnail)) {
            thumbnails.add(thumbnail);
        }
    }
}
