package unnamed;

import com.camera.hipstamatic.pro.R;

/** Icon drawable ids of the app, equal to its R values. */
public class IconRes {
    public static final int icon_seekbar_thumb = R.drawable.icon_seekbar_thumb;
}
