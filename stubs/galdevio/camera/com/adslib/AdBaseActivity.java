// Stand-in for the ad library's base activity: no banner ad is ever available.
package galdevio.camera.com.adslib;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

public class AdBaseActivity extends FragmentActivity {

    /** No banner is available, so the container stays empty. */
    public void loadBannerAd(FrameLayout container) {
    }
}
