/*
 * View ids of the editor's filter and adjust screens, copied from the app's R class under the same
 * names so code in this package reaches them through one class.
 */
package unnamed;

import com.camera.hipstamatic.pro.R;

/** View ids of the app, equal to its R values. */
public class ViewIds {
    /**
     * Ids ending in _tv are the adjust buttons on the Edit tab. Each opens the panel whose id ends
     * in AdjustView, and several buttons share normalAdjustView.
     */
    public static final int HSL_tv = R.id.HSL_tv;
    public static final int HSV_tv = R.id.HSV_tv;
    public static final int SHARPEN_tv = R.id.SHARPEN_tv;
    public static final int VIGNETTE_tv = R.id.VIGNETTE_tv;
    public static final int adjustTextView = R.id.adjustTextView;
    public static final int adjustbuttonscrollview = R.id.adjustbuttonscrollview;
    public static final int adjustviewcontainer = R.id.adjustviewcontainer;
    public static final int brightness_tv = R.id.brightness_tv;
    public static final int color_multiply_tv = R.id.color_multiply_tv;
    public static final int colorbalanceAdjustView = R.id.colorbalanceAdjustView;
    public static final int colorbalance_tv = R.id.colorbalance_tv;
    public static final int colorlevelAdjustView = R.id.colorlevelAdjustView;
    public static final int colormulAdjustView = R.id.colormulAdjustView;
    public static final int contrast_tv = R.id.contrast_tv;
    /**
     * Ids such as dustlistview2, leaklistcontianer and threedlistview2 are the item lists of the
     * filter tools. The names keep R's spelling.
     */
    public static final int dustlistview2 = R.id.dustlistview2;
    public static final int exposure_tv = R.id.exposure_tv;
    /**
     * filterSeekBar2 sits in filterseekbarcontainer. filterconpletebutton closes that slider on
     * its first press and the tool panel on its second.
     */
    public static final int filterSeekBar2 = R.id.filterSeekBar2;
    public static final int filterconpletebutton = R.id.filterconpletebutton;
    public static final int filterseekbarcontainer = R.id.filterseekbarcontainer;
    public static final int gradientfiltercontainer = R.id.gradientfiltercontainer;
    public static final int hazeAdjustView = R.id.hazeAdjustView;
    public static final int haze_tv = R.id.haze_tv;
    public static final int hslAdjustView = R.id.hslAdjustView;
    public static final int hsvAdjustView = R.id.hsvAdjustView;
    public static final int leaklistcontianer = R.id.leaklistcontianer;
    public static final int lomomaskcontianer = R.id.lomomaskcontianer;
    public static final int lookupfilterlistview = R.id.lookupfilterlistview;
    public static final int normalAdjustView = R.id.normalAdjustView;
    public static final int photo_fragment = R.id.photo_fragment;
    public static final int shadowhighlightAdjustView = R.id.shadowhighlightAdjustView;
    public static final int shadowhighlight_tv = R.id.shadowhighlight_tv;
    public static final int targetview = R.id.targetview;
    public static final int threedlistview2 = R.id.threedlistview2;
    /**
     * The strip of tool tabs. Its second tab holds the adjust buttons.
     */
    public static final int titlerecylerview = R.id.titlerecylerview;
    public static final int vignetteAdjustView = R.id.vignetteAdjustView;
    public static final int white_balance_tv = R.id.white_balance_tv;
    public static final int whitebalanceAdjustView = R.id.whitebalanceAdjustView;
}
