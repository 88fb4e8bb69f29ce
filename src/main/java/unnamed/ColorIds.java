/*
 * Exposes the app's colour resource ids as public int constants, each named as in R and set to its
 * R value; they are ids, so callers still resolve them to colours through Resources.
 */
package unnamed;

import com.camera.hipstamatic.pro.R;

/** Colour ids of the app, equal to its R values. */
public class ColorIds {
    public static final int bgcolor = R.color.bgcolor;
    public static final int bgcolor_gray_depth = R.color.bgcolor_gray_depth;
    public static final int collage_bgcolor = R.color.collage_bgcolor;
    public static final int collage_textcolor = R.color.collage_textcolor;
    public static final int ios7_gray = R.color.ios7_gray;
    public static final int new_main_color = R.color.new_main_color;
    public static final int solid_white = R.color.solid_white;
    public static final int title_gray = R.color.title_gray;
}
