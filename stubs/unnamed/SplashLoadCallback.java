// Stand-in for the splash ad SDK's load callback: it moves the splash progress bar.
package unnamed;

import android.app.Activity;
import android.widget.ProgressBar;

public class SplashLoadCallback {
    private final Activity activity;
    private final ProgressBar progressBar;

    public SplashLoadCallback(Activity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    public void onProgress(int percent) {
        if (!activity.isFinishing()) {
            progressBar.setProgress(percent);
        }
    }
}
