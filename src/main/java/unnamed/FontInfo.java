package unnamed;

/** A font of the text editor: drawn as styled text, or shown as a preview image. */
public class FontInfo extends FilterItem {
    public String displayName;
    /** The font family; "default" is the system font. */
    public String fontName;
    public boolean isImageFont;
    /** Preview drawable of an image font (a raster image). */
    public int previewResId;
}
