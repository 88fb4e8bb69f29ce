package unnamed;

import com.camera.hipstamatic.pro.R;

/** Store tab title string ids of the app, equal to its R values. */
public class TabTitleIds {
    public static final int LIGHT_LEAK = R.string.LIGHT_LEAK;
    public static final int bg_new = R.string.bg_new;
    public static final int filter_new = R.string.filter_new;
    public static final int font_new = R.string.font_new;
    public static final int sticker_new = R.string.sticker_new;
}
