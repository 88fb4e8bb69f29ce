package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaltevan.activity.activity.ComposeCollagePhotoSelectorActivity_Normal;

/**
 * Starts the multi-photo collage flow at its photo picker.
 */
public class CollageLauncher {

    /** extras, when given, go along to the picker. */
    public static void openCollage(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, ComposeCollagePhotoSelectorActivity_Normal.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
