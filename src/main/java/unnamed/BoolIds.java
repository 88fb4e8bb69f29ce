package unnamed;

import com.camera.hipstamatic.pro.R;

/** Bool ids of the app, equal to its R values. */
public class BoolIds {
    public static final int collage_darkfont = R.bool.collage_darkfont;
}
