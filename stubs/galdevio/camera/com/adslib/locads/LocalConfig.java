// Stand-in for the house-ad config service: no config is ever downloaded, so its card stays hidden.
package galdevio.camera.com.adslib.locads;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import galdevio.camera.com.commonlib.view.FontTextView;

public class LocalConfig {
    private static final LocalConfig INSTANCE = new LocalConfig();

    public static LocalConfig instance() {
        return INSTANCE;
    }

    public void downloadConfig(Context context) {
    }

    /** With no config there is nothing to fill in, and the card stays as the layout has it (hidden). */
    public void handleConfigViewForCardView(Activity activity, ImageView imageView, ImageView iconView, FontTextView textView) {
    }
}
