// Stand-in for the splash ad SDK: no ad is shown; it goes straight on to the next screen.
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class SplashAdController {
    private static final SplashAdController INSTANCE = new SplashAdController();

    public static SplashAdController getInstance() {
        return INSTANCE;
    }

    /** Fills the progress bar, starts next and finishes the splash. */
    public void start(Activity splash, Class<?> next, SplashLoadCallback callback) {
        callback.onProgress(100);
        splash.startActivity(new Intent(splash, next));
        splash.finish();
    }
}
