package unnamed;

/**
 * One entry of a filter list. Subclasses tell the kind of filter; assetPath is the file the filter
 * uses (lookup table, light leak, dust, gradient or mask image).
 */
public class FilterInfo extends FilterBase {
    public int iconRes;
    public FilterType filterType;
    public String filterId;
    public String assetPath;
    public String previewUrl;
    public String curString;

    /** The preview URL, or else the asset file; the catalogue never sets a thumbnail itself. */
    @Override
    public String getThumbnail() {
        if (previewUrl != null && previewUrl.length() > 0) {
            return previewUrl;
        }
        if (assetPath != null && assetPath.length() > 0) {
            return "file:///android_asset/" + assetPath;
        }
        return super.getThumbnail();
    }
}
