/*
 * String resource ids from the app's R class, mirrored under the same names so code in this
 * package can refer to them through one class.
 */
package unnamed;

import com.camera.hipstamatic.pro.R;

/** String ids of the app, equal to its R values. */
public class StringIds {
    /**
     * Each field equals the R.string field of the same name, so it can go to getString or setText
     * just as that field would.
     */
    public static final int DUST = R.string.DUST;
    public static final int GRADIENT = R.string.GRADIENT;
    public static final int LIGHT_LEAK = R.string.LIGHT_LEAK;
    public static final int LOMO_MASK = R.string.LOMO_MASK;
    public static final int THREE_D = R.string.THREE_D;
    public static final int edit_new = R.string.edit_new;
    public static final int filter_new = R.string.filter_new;
    public static final int fit = R.string.fit;
    public static final int layout_new = R.string.layout_new;
    public static final int original = R.string.original;
    public static final int photo_selected_Max = R.string.photo_selected_Max;
    public static final int photo_selected_zero = R.string.photo_selected_zero;
    public static final int ratio_new = R.string.ratio_new;
    public static final int select_photos = R.string.select_photos;
}
