/*
 * Gives code one class to reach the home screen's view ids through. Each field copies the R.id of
 * the same name, so a renamed view id in a layout must be renamed here as well.
 */
package unnamed;

import com.camera.hipstamatic.pro.R;

/** View ids of the home screen of the app, equal to its R values. */
public class MainViewIds {
    /**
     * Field names match the android:id names exactly, because R generates one field per id name.
     */
    public static final int adsbutton = R.id.adsbutton;
    public static final int adsbutton2 = R.id.adsbutton2;
    public static final int adstextview = R.id.adstextview;
    public static final int adstextview2 = R.id.adstextview2;
    public static final int editbutton = R.id.editbutton;
    public static final int instagrambutton = R.id.instagrambutton;
    public static final int localadImageView = R.id.localadImageView;
    public static final int localadscontainer2 = R.id.localadscontainer2;
    public static final int maincambutton = R.id.maincambutton;
    public static final int mainsettingbutton = R.id.mainsettingbutton;
    public static final int multicollagebutton = R.id.multicollagebutton;
    public static final int nativeadcontainer = R.id.nativeadcontainer;
    public static final int singlecollagebutton = R.id.singlecollagebutton;
    public static final int storebutton = R.id.storebutton;
    public static final int unlockallbutton = R.id.unlockallbutton;
}
