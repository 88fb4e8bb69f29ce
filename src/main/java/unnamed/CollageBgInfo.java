package unnamed;

import java.util.ArrayList;

/**
 * A group in the background list: the blur entry, a group of swatches, or the MORE entry.
 */
public class CollageBgInfo extends FilterItem {

    public enum BgType {
        Blur,
        Color
    }

    public String displayName;
    public ResourceSource resType;
    /** Drawable shown for the group; 0 shows the display name instead. */
    public int iconResId;
    public BgType bgType;
    /** The swatches the group opens to; empty for blur and MORE. */
    public ArrayList<FrameItemInfo> items = new ArrayList<>();
}
