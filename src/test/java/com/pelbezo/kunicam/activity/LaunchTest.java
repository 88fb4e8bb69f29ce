/*
 * Drives the splash screen through setup in a Robolectric application, runs its queued main-looper
 * work, then checks three things: that the shared application handles point at the running App,
 * that the bar is full, and that the splash started the home screen and is finishing. Launching
 * MainActivity from the recorded intent last shows that the hand-over intent is enough to start
 * it.
 */
package com.pelbezo.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import galdevio.camera.com.commonlib.App;
import galdevio.camera.com.commonlib.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The splash, started with the manifest's Application, fills its bar and hands over to the home screen. */
    @Test
    public void splashHandsOverToHomeScreen() {
        splashScreenActivity splash = Robolectric.buildActivity(splashScreenActivity.class).setup().get();
        // Runs the main-looper tasks already queued, so work the splash posted during setup has
        // taken effect before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        // The stored base context must resolve to the same application object, not merely one of
        // the same class.
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.baseContext.getApplicationContext());
        ProgressBar bar = splash.findViewById(com.mopub.mobileads.R.id.progress_bar);
        assertEquals(bar.getMax(), bar.getProgress());
        // Pops the oldest activity start recorded on the splash; null here would make the next
        // line throw.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
