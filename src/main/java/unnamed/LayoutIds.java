/*
 * Gives code one class to reach layout resources through. Each field copies the R.layout id of the
 * same name. R derives its field names from the layout file names, so every name here, odd
 * spellings included, has to match a layout file.
 */
package unnamed;

import com.camera.hipstamatic.pro.R;

/** Layout ids of the app, equal to its R values. */
public class LayoutIds {
    /**
     * If a layout file is renamed or deleted, its R field changes, and the matching line here
     * stops compiling until it is changed too.
     */
    public static final int activity_cropimage_collage = R.layout.activity_cropimage_collage;
    public static final int activity_photo_editor_action_focus = R.layout.activity_photo_editor_action_focus;
    public static final int activity_piclayout_store = R.layout.activity_piclayout_store;
    /**
     * The collage_adjust_container_view_* fields share a prefix. Each suffix is the layout file's
     * own name, so a new container layout needs its own field here.
     */
    public static final int collage_adjust_container_view_colorbalance = R.layout.collage_adjust_container_view_colorbalance;
    public static final int collage_adjust_container_view_colorlevelgamma = R.layout.collage_adjust_container_view_colorlevelgamma;
    public static final int collage_adjust_container_view_colormul = R.layout.collage_adjust_container_view_colormul;
    public static final int collage_adjust_container_view_haze = R.layout.collage_adjust_container_view_haze;
    public static final int collage_adjust_container_view_hsl = R.layout.collage_adjust_container_view_hsl;
    public static final int collage_adjust_container_view_hsv = R.layout.collage_adjust_container_view_hsv;
    /**
     * "nornalfilter" is spelled as the layout file is; correcting it only here would refer to an R
     * field that does not exist.
     */
    public static final int collage_adjust_container_view_nornalfilter = R.layout.collage_adjust_container_view_nornalfilter;
    /**
     * "shadowhightlight" follows the file name in the same way and must change together with the
     * file.
     */
    public static final int collage_adjust_container_view_shadowhightlight = R.layout.collage_adjust_container_view_shadowhightlight;
    public static final int collage_adjust_container_view_vignette = R.layout.collage_adjust_container_view_vignette;
    public static final int collage_adjust_container_view_whitebalance = R.layout.collage_adjust_container_view_whitebalance;
    public static final int collage_button_animation = R.layout.collage_button_animation;
    public static final int collage_view_adjust_item = R.layout.collage_view_adjust_item;
    public static final int hicollage_colorlist_view_new = R.layout.hicollage_colorlist_view_new;
    public static final int image_collage_pre_noimage = R.layout.image_collage_pre_noimage;
    /**
     * "horizental" is kept as the resource spells it.
     */
    public static final int share_horizental_scrollview = R.layout.share_horizental_scrollview;
    public static final int view_collage_bg_item = R.layout.view_collage_bg_item;
    public static final int view_collage_compose_bg = R.layout.view_collage_compose_bg;
    public static final int view_collage_compose_bg_single = R.layout.view_collage_compose_bg_single;
    public static final int view_collage_compose_bottom = R.layout.view_collage_compose_bottom;
    public static final int view_collage_compose_bottom_forsingle = R.layout.view_collage_compose_bottom_forsingle;
    public static final int view_collage_compose_bottom_forsingle_new = R.layout.view_collage_compose_bottom_forsingle_new;
    public static final int view_collage_compose_draw = R.layout.view_collage_compose_draw;
    public static final int view_collage_compose_effects = R.layout.view_collage_compose_effects;
    public static final int view_collage_compose_effects_single = R.layout.view_collage_compose_effects_single;
    public static final int view_collage_effects_slider = R.layout.view_collage_effects_slider;
    public static final int view_collage_layout_and_ratio_single = R.layout.view_collage_layout_and_ratio_single;
    public static final int view_collage_single_shape = R.layout.view_collage_single_shape;
    public static final int view_collage_total_draw = R.layout.view_collage_total_draw;
    public static final int view_collage_total_imagefilter = R.layout.view_collage_total_imagefilter;
    public static final int view_container_magfilter_handle = R.layout.view_container_magfilter_handle;
    public static final int view_proedit_text_font_item = R.layout.view_proedit_text_font_item;
    public static final int view_ratio_item = R.layout.view_ratio_item;
}
