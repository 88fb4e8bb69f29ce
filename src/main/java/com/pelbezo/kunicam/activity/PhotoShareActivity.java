/*
 * Shows the result screen for an image passed in as a file URI string and lets the user send it to
 * share targets. onCreate puts a shrunken copy into the start preview and finds the views. It then
 * posts a 1200 ms task that fades the cover out, moves the preview and tick icon onto their end
 * views and reveals the share row. loadShareImage turns the intent extra into mShareImageUri,
 * which every share branch in onShareItemClick reads. Asynchronous shares show one shared progress
 * dialog and dismiss it in their callback. The back and home paths set a flag and call
 * exitActivity, which decides the exit from that flag.
 */
package com.pelbezo.kunicam.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.camera.hipstamatic.pro.R;
import com.zaltevan.activity.commonview.ShareHorizentalScrollView;

import java.io.File;
import java.net.URI;

import unnamed.AdDisplayHelper;
import unnamed.AdLoadListener;
import unnamed.BannerAdManager;
import unnamed.BaseAd;
import unnamed.BitmapUtil;
import unnamed.DimenUtil;
import unnamed.EditCache;
import unnamed.EditStateManager;
import unnamed.ErrorLogger;
import unnamed.FilterLockUtil;
import unnamed.GiftAdView;
import unnamed.NativeAdManager;
import unnamed.PurchaseManager;
import unnamed.ShareUtil;

/**
 * Implements the scroll view's item listener so taps on the share row arrive in onShareItemClick;
 * setmCallback registers it in onCreate.
 */
public class PhotoShareActivity extends AppBaseActivity implements ShareHorizentalScrollView.ShareItemListener{
	
	/**
	 * exitActivity checks backExit before homeExit, so back wins if both are set.
	 */
	public boolean backExit = false;
	/**
	 * Set by homeBtnClicked; it makes exitActivity clear the edit state and reopen MainActivity
	 * instead of just finishing.
	 */
	public boolean homeExit = false;
	/**
	 * Both header button handlers return early while this is false.
	 */
	public boolean clickable = true;

	public FrameLayout		btnBack;
	public FrameLayout		btnHome;
	public FrameLayout		tipsLayout;
	public ShareHorizentalScrollView shareScrollView;
	public CardView		proButton;
	public CardView		adButton;
	public FrameLayout		adContainer;
	public FrameLayout		shareButtonsLayout;
	public LinearLayout		recyclerContainer;		
	public ImageView 		previewStartView;
	public ImageView coverView;
	public ImageView okIcon;
	public ImageView previewView;
	public ImageView okEndView;
	public TextView shareFromText;
	/**
	 * Stays null unless the launching intent has a non-empty share_tag extra; most ShareUtil calls
	 * receive it as is.
	 */
	public String	shareTag = null;
	/**
	 * Holds at most one dialog: showProgressDialog reuses one that is still showing, and
	 * dismissProgressDialog sets this to null after dismissing.
	 */
	public ProgressDialog progressDialog = null;
	/**
	 * Set only by loadShareImage: a content URI on API 24 and up, a file URI below that. It stays
	 * null if the extra is absent or fails to parse.
	 */
	public Uri mShareImageUri;
	public GiftAdView giftAd;

	/**
	 * Stores the file as a file URI string under the extra key that both onCreate and
	 * loadShareImage read.
	 */
	public static void launch(Context context, File file) {
		Intent intent = new Intent(context, PhotoShareActivity.class);
		intent.putExtra("PhotoShareActivity_ToShareImageUri", Uri.fromFile(file).toString());
		context.startActivity(intent);
	}

	@SuppressLint("InlinedApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_new_photo_share);

	     //back button
        btnBack = (FrameLayout)this.findViewById(R.id.btn_cancel);
        btnBack.setOnClickListener(view -> backBtnClicked(view));
        
        //home button
        btnHome = (FrameLayout)this.findViewById(R.id.btn_home);
        btnHome.setOnClickListener(view -> homeBtnClicked(view));

        tipsLayout = (FrameLayout) this.findViewById(R.id.ly_tips);

        previewStartView = (ImageView)this.findViewById(R.id.share_preview_start);
        previewView = (ImageView) this.findViewById(R.id.iv_preview);
        okEndView = (ImageView) this.findViewById(R.id.iv_ok_end);
        coverView = (ImageView) this.findViewById(R.id.cover_view);
        okIcon = (ImageView) this.findViewById(R.id.ok_icon);
        shareFromText = (TextView) findViewById(R.id.tv_share_from_PicLayout);

    	// Same extra that loadShareImage parses later; a null bitmap just leaves the start preview
    	// empty.
    	final Bitmap bitmap = BitmapUtil.loadBitmap(getIntent().getStringExtra("PhotoShareActivity_ToShareImageUri"), this);


		if (bitmap != null) {
			Bitmap smallBitmap = BitmapUtil.shrinkBitmap(bitmap, 30);
			previewStartView.setImageBitmap(smallBitmap);
		} 

		// Starts invisible because the type-2 transition animates alpha from 0 to 1 while moving
		// this view.
		previewStartView.setAlpha(0f);

		coverView.setVisibility(View.VISIBLE);
		okIcon.setVisibility(View.VISIBLE);

        // animateViewTransition reads view sizes, so it must run after layout. If any width or
        // height is still zero it returns without animating, but animateShareContent runs either
        // way.
        okIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (coverView != null) {
                    runCoverViewAnim(coverView);
                }

                if (okIcon != null && previewStartView != null) {
                    animateViewTransition(previewStartView, previewView, 2);
                    animateViewTransition(okIcon, okEndView, 1);
                }
                    animateShareContent();
            }
        },1200);

        shareButtonsLayout = (FrameLayout) findViewById(R.id.photo_share_btns);
		shareScrollView=(ShareHorizentalScrollView) findViewById(R.id.tShareScrollView1);
		// Routes share-row taps to onShareItemClick on this activity.
		shareScrollView.setmCallback(this);
		shareScrollView.setVerticalScrollBarEnabled(false);
		shareScrollView .setHorizontalScrollBarEnabled(false);
		shareScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Must come after shareButtonsLayout and tipsLayout are found above, because
        // loadShareImage changes their visibility.
        loadShareImage();
		recyclerContainer = (LinearLayout) findViewById(R.id.recylercontainer);
	     //buttons
		proButton     = (CardView)this.findViewById(R.id.probutton);
		adButton     = (CardView)this.findViewById(R.id.adlayoutbutton);
		adContainer     = (FrameLayout)this.findViewById(R.id.adcontainerlayout);
		proButton.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				showProPage();
			}
		});
		adButton.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				giftAd.show();	
			}
		});		

		// adButton's listener reads this field only when clicked, and the button stays GONE until
		// animateShareContent. So creating it after the listener is attached is fine.
		giftAd =  new GiftAdView(this, R.id.giftadcontianer);


		// All three stay hidden until animateShareContent shows them, which it does only when
		// FilterLockUtil.isLocked returns false.
		proButton.setVisibility(View.GONE);
		adButton.setVisibility(View.GONE);
		adContainer.setVisibility(View.GONE);


		ImageView imageview = (ImageView) findViewById(R.id.gifticonview);
		// The cast requires the image's drawable to be an AnimationDrawable; anything else throws
		// ClassCastException from onCreate.
		AnimationDrawable animationloading = (AnimationDrawable) imageview
				.getDrawable();
		animationloading.start();	


		if (!PurchaseManager.Companion.isPremium(this, true)) {

			AdDisplayHelper.INSTANCE.start(this);

		}

		setupAds();

    }

	/**
	 * Shows an already loaded native ad at once, or else starts a load. The listener set
	 * afterwards puts any ad that finishes loading into adContainer, which stays GONE until
	 * animateShareContent reveals it.
	 */
	public final void setupAds(){

		if(NativeAdManager.getInstance().isLoaded()){
			NativeAdManager.getInstance().showIn(adContainer);
		}else {
			NativeAdManager.getInstance().load(this);
		}

		NativeAdManager.getInstance().setListener(new AdLoadListener() {
			@Override
			public void onAdClicked(BaseAd baseAd) {

			}

			@Override
			public void onAdClosed(BaseAd baseAd) {

			}

			@Override
			public void onAdFailed(String reason, BaseAd baseAd) {

			}

			@Override
			public void onAdLoaded(BaseAd baseAd) {
				NativeAdManager.getInstance().showIn(adContainer);
			}
		});
	}


	/**
	 * Fades the source text in over 300 ms, then fades the share row in over 500 ms after a 300 ms
	 * delay. It slides recyclerContainer from 2000 px below back to its current offset in 600 ms.
	 * Any Throwable is swallowed, so the views keep whatever state they had reached.
	 */
	public final void animateShareContent() {

		try {

			if (previewView != null && shareFromText != null && shareScrollView != null && recyclerContainer != null) {

				ObjectAnimator.ofFloat(shareFromText, "alpha", 0f, 1f).setDuration(300).start();

				shareScrollView.setAlpha(0);
				PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0, 1);

				ObjectAnimator shareScrollAnimator = ObjectAnimator.ofPropertyValuesHolder(shareScrollView, alphaHolder);
				shareScrollAnimator.setDuration(500);
				shareScrollAnimator.setStartDelay(300);
				shareScrollAnimator.start();


				// Uses the current translation as the end value so the slide lands where the
				// layout already placed the container.
				float translationParent = recyclerContainer.getTranslationY();
				ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(recyclerContainer, "translationY", 2000f, translationParent);
				translationAnimator.setDuration(600).start();
			}

			// This uses FilterLockUtil.isLocked, not the PurchaseManager.isPremium check made
			// in onCreate.
			if (!FilterLockUtil.isLocked(this)) {
				proButton.setVisibility(View.VISIBLE);
				adButton.setVisibility(View.VISIBLE);
				adContainer.setVisibility(View.VISIBLE);
			}

		} catch (Throwable throwable) {
		}
	}

	
	@Override
	public void onResume() {
		super.onResume();
	}
		
	@Override
	public void onPause() {
		super.onPause();
		// Pauses the helper started in onCreate; it is called even for premium users, for whom
		// start was skipped.
		AdDisplayHelper.INSTANCE.pause();
	}
	
	@Override 
	public void onStop() {
		super.onStop();

	}
	
	@Override
	public void onStart() {
		super.onStart();

	}
    
	@Override
	public void onDestroy() {
        // Releases the shared ad managers before the activity is torn down.
        BannerAdManager.getInstance().destroy();
        NativeAdManager.getInstance().destroy();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
   	 	// Only the first key-down of a back press is handled; repeats from a held key go to the
   	 	// default handling.
   	 	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
   	 		// Back first closes an open gift ad and consumes the event; only a second press leaves
   	 		// the screen.
   	 		if (giftAd.isShowing()==true) {
				giftAd.hide(true);		
				return true;	
			}else {				
				backExit=true;	
				exitActivity();
				return true;			
			}

        }
   	 	return super.onKeyDown(keyCode, event);
   }


	public void backBtnClicked(View v) {
		if (!clickable) return;
 	 		backExit=true;	
			exitActivity();
	}
	
	public void homeBtnClicked(View v) {
		if (!clickable) return;
 		homeExit=true;	
		exitActivity();
		
	}
	
	/**
	 * Back path: only finishes. Home path: clears EditStateManager and EditCache.current, opens
	 * MainActivity, then finishes. If neither flag is set, nothing happens.
	 */
	public final void exitActivity() {
			if(backExit){

	        	 try {
	        		 System.gc();
	        		 finish();
					} catch (android.content.ActivityNotFoundException e) {
						Log.e("PhotoShare", e.getMessage());
					}
	        	
	         }else if (homeExit) {
	        	
					try {	
						System.gc();
						EditStateManager.getInstance().clear();
						EditCache.current=null;
						Intent intent = new Intent();
						intent.setClass(this, MainActivity.class);
						// SINGLE_TOP reuses MainActivity if it is already on top of the task
						// instead of creating another instance.
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
			        	finish();
					} catch (android.content.ActivityNotFoundException e) {
						Log.e("PhotoShare", e.getMessage());
					}
			}       	
	}

	/**
	 * Matches item against fixed keys with compareTo, so a null item throws NullPointerException
	 * and an unknown key does nothing. Most branches show the progress dialog and dismiss it in
	 * the callback whatever success and isEmpty report. sync_moment, sync_wechat and sync_more
	 * show no dialog.
	 */
	@Override
	public void onShareItemClick(String item, Object obj) {


		if(item.compareTo("sync_facebook")==0){
			showProgressDialog();
			ShareUtil.shareToFacebook(PhotoShareActivity.this, mShareImageUri, item, obj, shareTag, new ShareUtil.ShareCallback() {
				@Override
				public void onComplete(boolean success, boolean isEmpty) {
					dismissProgressDialog();
				}
			});
		}else if(item.compareTo("sync_twitter")==0){
			showProgressDialog();
			ShareUtil.shareToTwitter(PhotoShareActivity.this, mShareImageUri, item, obj, shareTag, new ShareUtil.ShareCallback() {
				@Override
				public void onComplete(boolean success, boolean isEmpty) {
					dismissProgressDialog();
				}
			});
		}else if(item.compareTo("sync_instagram")==0){
			// Shows a toast and returns before any dialog is shown when the target package is not
			// installed.
			if (!DimenUtil.isAppInstalled(PhotoShareActivity.this, "com.instagram.android")) {
				Toast.makeText(PhotoShareActivity.this, getString(R.string.shareInstagramNotInstall), Toast.LENGTH_LONG).show();
				return;
			}
			// Passing null selects the URI-based path in shareToInstagram.
			shareToInstagram(null);
		}else if(item.compareTo("sync_tumblr")==0){
			showProgressDialog();
			ShareUtil.shareToTumblr(PhotoShareActivity.this, mShareImageUri, item, obj, shareTag, new ShareUtil.ShareCallback() {
				@Override
				public void onComplete(boolean success, boolean isEmpty) {
					dismissProgressDialog();
				}
			});
		}else if(item.compareTo("sync_sina")==0){
			showProgressDialog();
			ShareUtil.shareToSina(PhotoShareActivity.this, mShareImageUri, item, obj, shareTag, new ShareUtil.ShareCallback() {
				@Override
				public void onComplete(boolean success, boolean isEmpty) {
					dismissProgressDialog();
				}
			});
		}else if(item.compareTo("sync_qqzone")==0){
			showProgressDialog();
			ShareUtil.shareToQzone(PhotoShareActivity.this, mShareImageUri, item, obj, shareTag, new ShareUtil.ShareCallback() {
				@Override
				public void onComplete(boolean success, boolean isEmpty) {
					dismissProgressDialog();
				}
			});
		}else if(item.compareTo("sync_qqweibo")==0){
			showProgressDialog();
			ShareUtil.shareToQQWeibo(PhotoShareActivity.this, mShareImageUri, item, obj, shareTag, new ShareUtil.ShareCallback() {
				@Override
				public void onComplete(boolean success, boolean isEmpty) {
					dismissProgressDialog();
				}
			});
		}else if(item.compareTo("sync_qq")==0){
			showProgressDialog();
			ShareUtil.shareToQQ(PhotoShareActivity.this, mShareImageUri, item, obj, shareTag, new ShareUtil.ShareCallback() {
				@Override
				public void onComplete(boolean success, boolean isEmpty) {
					dismissProgressDialog();
				}
			});
		}else if(item.compareTo("sync_moment")==0){
			ShareUtil.shareToWechatMoment(PhotoShareActivity.this, mShareImageUri);
		}else if(item.compareTo("sync_wechat")	==0){
			ShareUtil.shareToWechat(PhotoShareActivity.this, mShareImageUri);
		}else if(item.compareTo("sync_whatsapp")==0){
			showProgressDialog();
			// This call takes no shareTag, unlike the other dialog branches.
			ShareUtil.shareToWhatsapp(PhotoShareActivity.this, mShareImageUri, item, obj, new ShareUtil.ShareCallback() {
				@Override
				public void onComplete(boolean success, boolean isEmpty) {

					dismissProgressDialog();
				}
			});
		}else if(item.compareTo("sync_more")==0){
			// Hands the image to the system chooser as image/jpeg, using the library's app_name
			// string as both the subject and the chooser title.
			Intent it = new Intent();	
			it.setAction( android.content.Intent.ACTION_SEND);
			it.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(org.wysaid.library.R.string.app_name));
			it.putExtra(android.content.Intent.EXTRA_STREAM, mShareImageUri);		
			it.setType("image/jpeg");
			startActivity(Intent.createChooser(it, getResources().getText(org.wysaid.library.R.string.app_name)));
		}else if(item.compareTo("sync_messenger")==0){
			showProgressDialog();
			ShareUtil.shareToMessenger(PhotoShareActivity.this, mShareImageUri, new ShareUtil.ShareCallback() {
				@Override
				public void onComplete(boolean success, boolean isEmpty) {
					dismissProgressDialog();
				}
			});
		}
	}

	/**
	 * A non-null bitmap is shared directly; otherwise mShareImageUri is used. Either way the
	 * dialog is dismissed in the callback.
	 */
	public final void shareToInstagram(Bitmap bitmap) {
		showProgressDialog();
		if (bitmap!=null) {
			ShareUtil.shareBitmapToInstagram(PhotoShareActivity.this, bitmap, "sync_instagram",null, shareTag, new ShareUtil.ShareCallback() {
				@Override
				public void onComplete(boolean success, boolean isEmpty) {
					dismissProgressDialog();
				}
			});
		}else {
			ShareUtil.shareUriToInstagram(PhotoShareActivity.this, mShareImageUri, "sync_instagram",null, shareTag,new ShareUtil.ShareCallback() {
				@Override
				public void onComplete(boolean success, boolean isEmpty) {
					dismissProgressDialog();
				}
			});
		}
	}
	
	/**
	 * Does nothing if a dialog is already showing or the activity is finishing. If creating the
	 * dialog throws, the exception is ignored and the field keeps its old value.
	 */
	public final void showProgressDialog() {
		if(progressDialog != null && progressDialog.isShowing() ){
			return;
		}
		
		if (!isFinishing()) {
			try {
				progressDialog = ProgressDialog.show(PhotoShareActivity.this, "", "");
			} catch (Exception ex) {
			}
			
		}
	}
	
	/**
	 * While finishing it returns early, so the field keeps its reference and the dialog is not
	 * dismissed here.
	 */
	public final void dismissProgressDialog() {
		if (isFinishing()) {
			return;
		}

		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog=null;
			}
		} catch (Exception e) {
		}
	}


	/**
	 * Reads the optional share tag, then converts the image extra into mShareImageUri, shows the
	 * share buttons and saves the raw path string to preferences. Without the image extra nothing
	 * else changes.
	 */
	public final void loadShareImage() {
		if (getIntent()!=null) {
	    	String shareTemp=getIntent().getStringExtra("share_tag");
	    	if (shareTemp!=null&&shareTemp.length()>0) {
				shareTag=shareTemp;
			}
		}
        
        Intent intent = getIntent();
        if (intent.getStringExtra("PhotoShareActivity_ToShareImageUri")!=null){
	        String  resourPath = intent.getStringExtra("PhotoShareActivity_ToShareImageUri");
			try {

				// java.net.URI rejects raw spaces, so they are escaped first; for example, a path
				// ending in a b.jpg becomes a%20b.jpg before parsing.
				File file = new File(new URI(resourPath.replace(" ", "%20")));
				// From API 24, passing a file URI to another app throws FileUriExposedException,
				// so a FileProvider content URI is used there instead.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					mShareImageUri = FileProvider.getUriForFile(
							this, "io.camerastudio77.dazzcam.effectbokeh.provider", file);
				} else {
					mShareImageUri = Uri.fromFile(file);
				}

                // Reached only when the URI was built, so the tips view is hidden only on success.
                shareButtonsLayout.setVisibility(View.VISIBLE);
                tipsLayout.setVisibility(View.GONE);

                SharedPreferences prefs = getSharedPreferences("savephotoImageString", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("imageString", resourPath);
                editor.commit();
            } catch (Exception e) {
				// Any failure, such as URISyntaxException from parsing or IllegalArgumentException
				// from FileProvider, is logged and closes the screen.
				ErrorLogger.log(e);
    			finish();
			}        	
        }
	}

	/**
	 * Fades the view from opaque to transparent in 200 ms and then sets it GONE, so it no longer
	 * takes part in layout or drawing. onAnimationEnd also fires after a cancel, so the view ends
	 * GONE either way.
	 */
	public void runCoverViewAnim(final View view) {

		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1, 0).
				setDuration(200);
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				Log.i("PhotoShare", "onAnimationStart: ");
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				Log.i("PhotoShare", "onAnimationEnd: ");
				view.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		animator.setRepeatCount(0);
		animator.start();
	}

	/**
	 * Scales and moves fromView onto toView, scaling about its centre. Example: a 200x100 view
	 * onto a 100x50 view at x 300, y 500 gives scale 0.5 and 0.5, with x 300 - 50 = 250 and y 500
	 * - 25 = 475. The scaled box then spans x 300 to 400. Width differences use int division, so
	 * an odd difference of 101 gives 50. Type 1 moves only; type 2 also fades in; other values do
	 * nothing.
	 */
	public void animateViewTransition(View fromView, View toView, int typeAnim) {

		try {
			float dragViewWidth = fromView.getWidth();
			float dragViewHeight = fromView.getHeight();
			float smallViewWidth = toView.getWidth();
			float smallViewHeight = toView.getHeight();

			// Prevents dividing by zero in the scale ratios below, which would give an Infinity or
			// NaN scale.
			if (dragViewWidth ==0 || dragViewHeight==0 || smallViewWidth == 0 || smallViewHeight == 0) {
				return;
			}

			PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, smallViewWidth / dragViewWidth);
			PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, smallViewHeight / dragViewHeight);


			PropertyValuesHolder xHolder = PropertyValuesHolder.ofFloat("x", fromView.getX(), toView.getX() - (fromView.getWidth() - toView.getWidth()) / 2);
			PropertyValuesHolder yHolder = PropertyValuesHolder.ofFloat("y", fromView.getY(), toView.getY() - (fromView.getHeight() - toView.getHeight()) / 2);

			PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0, 1);

			if (typeAnim == 1) {
				ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(fromView, scaleXHolder, scaleYHolder, xHolder, yHolder);
				animator.setDuration(300);
				animator.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {

					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}
				});
				animator.start();
			} else if (typeAnim == 2) {
				ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(fromView, scaleXHolder, scaleYHolder, xHolder, yHolder, alphaHolder);
				animator.setDuration(300);
				animator.start();
			}
		} catch (Throwable e) {
			ErrorLogger.log(e);
		}
	}

    	
}
