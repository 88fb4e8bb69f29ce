/*
 * Splash screen that shows a layout and, in a task posted to the progress bar, starts the SDK,
 * local config, splash ad flow and ad managers. It passes MainActivity as the splash target and a
 * callback holding the progress bar. initLayoutState and initExtras have empty bodies.
 */
package com.pelbezo.kunicam.activity;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.camera.hipstamatic.pro.R;

import unnamed.AdPreloader;
import unnamed.AppOpenAdManager;
import unnamed.BgColorRepository;
import unnamed.InterstitialAdManager;
import unnamed.ResourceRepository;
import unnamed.RewardedAdManager;
import unnamed.SdkInitializer;
import unnamed.SplashAdController;
import unnamed.SplashLoadCallback;

import galdevio.camera.com.adslib.locads.LocalConfig;
import galdevio.camera.com.commonlib.BaseApplication;

public class splashScreenActivity extends AppBaseActivity {	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splashscreen);
        initLayoutState();

		// The id comes from a library R class; if the layout has no such view this is null and the
		// post call below throws.
		final ProgressBar progressBar = (ProgressBar) findViewById(com.mopub.mobileads.R.id.progress_bar);

		// Posting runs the setup after onCreate returns. SDK initialization comes first, ahead of
		// the ad managers.
		progressBar.post(new Runnable() {
			@Override
			public void run() {

				SdkInitializer.initialize(splashScreenActivity.this);
				LocalConfig.instance().downloadConfig(splashScreenActivity.this);

				SplashAdController.getInstance().start(splashScreenActivity.this, MainActivity.class, new SplashLoadCallback(splashScreenActivity.this, progressBar));

				AdPreloader.getInstance().preload();

				RewardedAdManager.getInstance().init(splashScreenActivity.this);

				AppOpenAdManager.getInstance().reset();
				AppOpenAdManager.getInstance().setEnabled(true);

				InterstitialAdManager.getInstance().init();
				InterstitialAdManager.getInstance().setEnabled(true);
				// Loads with the application-wide context rather than this activity.
				InterstitialAdManager.getInstance().load(BaseApplication.baseContext);

				BgColorRepository.getInstance().load(splashScreenActivity.this);

				ResourceRepository.getInstance().load(splashScreenActivity.this);
			}
		});

        initExtras();

    }
	
	@SuppressWarnings("unused")
	public final void initExtras() {
	}

	public final void initLayoutState() {
	}
    
	@Override
	public void onResume() {
		super.onResume();
	}



}
