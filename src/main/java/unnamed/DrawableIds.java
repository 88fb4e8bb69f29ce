/*
 * Republishes drawable resource ids from the generated R class as public int constants with the
 * same names, so code holding only this class can pass them to image and resource calls. Each
 * value is the R value itself, so removing or renaming a drawable stops this class from compiling.
 */
package unnamed;

import com.camera.hipstamatic.pro.R;

/** Drawable ids of the app, equal to its R values. */
public class DrawableIds {
    public static final int collage_check = R.drawable.collage_check;
    public static final int collage_check_oval = R.drawable.collage_check_oval;
    public static final int icon_new_rectratio = R.drawable.icon_new_rectratio;
    public static final int icon_new_squareratio = R.drawable.icon_new_squareratio;
    public static final int icon_origin_threed = R.drawable.icon_origin_threed;
    public static final int icon_store_more = R.drawable.icon_store_more;
    /**
     * The ratio_ ids come in pairs for each suffix, 16_9, 1_1, 3_4, 4_3, 9_16 and free: a plain
     * drawable and a _sel one.
     */
    public static final int ratio_16_9 = R.drawable.ratio_16_9;
    public static final int ratio_16_9_sel = R.drawable.ratio_16_9_sel;
    public static final int ratio_1_1 = R.drawable.ratio_1_1;
    public static final int ratio_1_1_sel = R.drawable.ratio_1_1_sel;
    public static final int ratio_3_4 = R.drawable.ratio_3_4;
    public static final int ratio_3_4_sel = R.drawable.ratio_3_4_sel;
    public static final int ratio_4_3 = R.drawable.ratio_4_3;
    public static final int ratio_4_3_sel = R.drawable.ratio_4_3_sel;
    public static final int ratio_9_16 = R.drawable.ratio_9_16;
    public static final int ratio_9_16_sel = R.drawable.ratio_9_16_sel;
    public static final int ratio_free = R.drawable.ratio_free;
    public static final int ratio_free_sel = R.drawable.ratio_free_sel;
    /**
     * The sync_ group holds one drawable per named target, plus sync_more.
     */
    public static final int sync_fb = R.drawable.sync_fb;
    public static final int sync_instagram = R.drawable.sync_instagram;
    public static final int sync_messenger = R.drawable.sync_messenger;
    public static final int sync_moments = R.drawable.sync_moments;
    public static final int sync_more = R.drawable.sync_more;
    public static final int sync_qq = R.drawable.sync_qq;
    public static final int sync_qqzone = R.drawable.sync_qqzone;
    public static final int sync_sina = R.drawable.sync_sina;
    public static final int sync_twitter = R.drawable.sync_twitter;
    public static final int sync_wechat = R.drawable.sync_wechat;
    public static final int sync_whatsapp = R.drawable.sync_whatsapp;
}
