package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaltevan.activity.activity.ComposeCollagePhotoSelectorActivity_Normal;

/**
 * Starts the multi-photo collage flow at its photo picker.
 */
public class CollageLauncher {

    /** extras is not used (callers pass null). */
    public static void openCollage(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, ComposeCollagePhotoSelectorActivity_Normal.class);
        activity.startActivity(intent);
    }
}
