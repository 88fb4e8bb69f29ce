package galdevio.camera.com.commonlib.activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the library's screens.
 */
public class BaseActivity extends FragmentActivity {
}
