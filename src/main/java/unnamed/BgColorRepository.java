package unnamed;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The solid colours offered by the colour strips, and the background groups (blur and the colour
 * group) offered by the background lists.
 */
public class BgColorRepository {
    private static final BgColorRepository instance = new BgColorRepository();

    private static final String[] COLORS = {
            "#FFFFFF", "#000000", "#9E9E9E", "#607D8B", "#795548", "#F44336", "#E91E63", "#9C27B0",
            "#673AB7", "#3F51B5", "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A",
            "#CDDC39", "#FFEB3B", "#FFC107", "#FF9800", "#FF5722", "#FFCDD2", "#F8BBD0", "#E1BEE7",
            "#C5CAE9", "#BBDEFB", "#B2EBF2", "#C8E6C9", "#FFF9C4", "#FFE0B2"
    };

    private ArrayList<FrameItemInfo> colorList;
    private ArrayList<FilterItem> bgList;

    public static BgColorRepository getInstance() {
        return instance;
    }

    /** Builds both lists ahead of their first use. */
    public void load(Context context) {
        getColorList();
        buildBgList();
    }

    /** The colour swatches (FrameItemInfo), typed as the caller's list needs. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends FilterBase> List<T> getColorList() {
        if (colorList == null) {
            colorList = new ArrayList<>();
            for (String hex : COLORS) {
                FrameItemInfo info = new FrameItemInfo();
                info.color = Color.parseColor(hex);
                info.itemKey = "color_" + hex;
                colorList.add(info);
            }
        }
        return (List<T>) colorList;
    }

    /** Hands the background groups to the callback; refresh rebuilds them first. */
    public void loadBgList(Context context, boolean refresh, BgListCallback callback) {
        if (bgList == null || refresh) {
            buildBgList();
        }
        callback.onListLoaded(bgList);
    }

    private synchronized void buildBgList() {
        ArrayList<FilterItem> list = new ArrayList<>();
        CollageBgInfo blur = new CollageBgInfo();
        blur.name = "Blur";
        blur.displayName = "Blur";
        blur.bgType = CollageBgInfo.BgType.Blur;
        list.add(blur);
        CollageBgInfo colors = new CollageBgInfo();
        colors.name = "Color";
        colors.displayName = "Color";
        colors.bgType = CollageBgInfo.BgType.Color;
        List<FrameItemInfo> swatches = getColorList();
        colors.items.addAll(swatches);
        list.add(colors);
        bgList = list;
    }
}
