/*
 * Pairs a ratio's label and its two drawable ids with its width and height terms. defaults builds
 * five fixed ratios in the order 1:1, 3:4, 4:3, 9:16, 16:9.
 */
package unnamed;

import java.util.ArrayList;

/** One entry of a ratio list: its label, icons and width:height (0:0 means free). */
public class AspectRatioItem {
    public String name;
    public int icon;
    public int iconSelected;
    /**
     * Width term of the ratio; with ratioHeight 16 and this 9, the width is 9/16 of the height.
     */
    public int ratioWidth;
    public int ratioHeight;

    public AspectRatioItem(String name, int icon, int iconSelected, int ratioWidth, int ratioHeight) {
        this.name = name;
        this.icon = icon;
        this.iconSelected = iconSelected;
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    /** The fixed ratios every ratio list offers. */
    public static ArrayList<AspectRatioItem> defaults() {
        // Each call builds a fresh list, so a caller can add entries, such as a free 0:0 item,
        // without changing the list another caller got.
        ArrayList<AspectRatioItem> list = new ArrayList<>();
        list.add(new AspectRatioItem("1:1", DrawableIds.ratio_1_1, DrawableIds.ratio_1_1_sel, 1, 1));
        list.add(new AspectRatioItem("3:4", DrawableIds.ratio_3_4, DrawableIds.ratio_3_4_sel, 3, 4));
        list.add(new AspectRatioItem("4:3", DrawableIds.ratio_4_3, DrawableIds.ratio_4_3_sel, 4, 3));
        list.add(new AspectRatioItem("9:16", DrawableIds.ratio_9_16, DrawableIds.ratio_9_16_sel, 9, 16));
        list.add(new AspectRatioItem("16:9", DrawableIds.ratio_16_9, DrawableIds.ratio_16_9_sel, 16, 9));
        return list;
    }
}
