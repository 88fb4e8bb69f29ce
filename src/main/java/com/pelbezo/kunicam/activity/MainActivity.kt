/*
 * Runs the app's home screen, where each card either starts another screen directly or first asks
 * for permissions through Dexter. The photo edit, sticker and free collage cards all go through
 * requestPermissionAndOpen with a request code: the edit code lets the selector continue on its
 * own, and the other two come back through onActivityResult with the picked photo's URI. Ads are
 * loaded again on every onResume and the ad singletons are torn down in onDestroy. The
 * permissionDialog field is shared by both permission flows, so onPause can dismiss whichever
 * denial dialog is open. Back must be pressed twice within two seconds to leave.
 */
package com.pelbezo.kunicam.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.zaltevan.activity.activity.CollageComposeActitivy
import com.zaltevan.activity.activity.SinglePhotoSelectorActivity
import com.zaltevan.activity.activity.store.StoreActivity
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import unnamed.AdShowTimer
import unnamed.AppOpenAdManager
import unnamed.BannerAdManager
import unnamed.CollageLauncher
import unnamed.ConsentDialogHelper
import unnamed.ConsentUtil
import unnamed.DimenUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import unnamed.EventLogger
import unnamed.FilterLockUtil
import unnamed.InterstitialAdManager
import unnamed.MainViewIds
import unnamed.NativeAdData
import unnamed.NativeAdLibNewManagerNew
import unnamed.NativeAdLoadListener
import unnamed.NativeAdManager
import unnamed.PermissionDialogUtil
import unnamed.PermissionSettingDialog
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import unnamed.RewardedAdManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import galdevio.camera.com.adslib.locads.IconAdManager2
import galdevio.camera.com.adslib.locads.LocalConfig
import galdevio.camera.com.commonlib.BaseApplication
import galdevio.camera.com.commonlib.view.FontTextView

class MainActivity : AppBaseActivity() {

    /**
     * Only this code chains the selector straight into ImageHandleActivity. The collage codes 1212
     * and 1213 go to the selector as plain request codes, and onActivityResult opens their photo.
     */
    val imageRequestCode = 4353
    /**
     * Holds the denial dialog from whichever permission flow failed last. Each new denial
     * overwrites it, and onPause dismisses it if it is still showing.
     */
    private var permissionDialog: PermissionSettingDialog? = null

    /**
     * Set to true by the free collage card and to false by the edit card. The sticker card leaves
     * it as it was.
     */
    private var instagramMode: Boolean = false

    /**
     * Called from onCreate. It shows the dialog only when consent has not been given and is not
     * marked as not required, and it passes false through to the helper unchanged.
     */
    fun showConsentIfNeeded() {
        if (!ConsentUtil.instance.isConsentGiven(this) && !ConsentUtil.instance.isConsentNotRequired(this)){
            ConsentDialogHelper.instance.showConsentDialog(this, false)
        }
    }

    /**
     * Asks only for WRITE_EXTERNAL_STORAGE. With imageRequestCode, the selector is started with
     * ImageHandleActivity as its next screen. With any other code, such as 1212 or 1213, it is
     * started for that request code, so the pick returns to onActivityResult.
     */
    private fun requestPermissionAndOpen(requestCode: Int) {
        Dexter.withContext(this).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {
                    if (requestCode == imageRequestCode) {
                        SinglePhotoSelectorActivity.startWithNextActivity(this@MainActivity, ImageHandleActivity::class.java)
                    } else {
                        SinglePhotoSelectorActivity.startForRequestCode(this@MainActivity, requestCode)
                    }
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    permissionDialog = PermissionDialogUtil.showPermissionDeniedDialog(this@MainActivity)
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissionRequest: PermissionRequest,
                    permissionToken: PermissionToken
                ) {
                    // When Dexter reports that a rationale should be shown, the request is
                    // cancelled instead of continued, so no system prompt appears on this path.
                    permissionToken.cancelPermissionRequest()
                }
            }).check()
    }

    /**
     * Stays true for two seconds after a first back press, and during that window a second press
     * finishes the activity. The Runnable posted by onBackPressed clears it through
     * setExitPressed.
     */
    private var exitPressed = false
    fun setExitPressed(exitPressed: Boolean) {
        this.exitPressed = exitPressed
    }

    /**
     * Runs on every onResume: it starts an interstitial load, binds the local ad views and the
     * icon ad container, and then loads or shows the native ad.
     */
    fun loadAds() {
        InterstitialAdManager.getInstance().load(this)
        LocalConfig.instance().handleConfigViewForCardView(
            this,
            this.findViewById<ImageView>(MainViewIds.localadImageView),
            this.findViewById<ImageView>(MainViewIds.localadImageView),
            this.findViewById<FontTextView>(MainViewIds.adstextview)
        )

        IconAdManager2.instance().handleConfigViewForCardView(
            this.findViewById<FrameLayout>(MainViewIds.localadscontainer2),
            this.findViewById<FontTextView>(MainViewIds.adstextview2)
        )
        loadNativeAd()
    }

    /**
     * The listener is registered before the isAdLoaded check, so a load that finishes later still
     * fills nativeadcontainer. An ad that is already loaded is shown at once. Otherwise a load is
     * started with BaseApplication.baseContext instead of this activity.
     */
    fun loadNativeAd() {
        NativeAdLibNewManagerNew.getInstance().setAdLoadListener(object : NativeAdLoadListener {
            override fun onAdLoaded(ad: NativeAdData?) {
                NativeAdLibNewManagerNew.getInstance().showAd(this@MainActivity.findViewById<FrameLayout>(MainViewIds.nativeadcontainer))
            }
        })
        if (NativeAdLibNewManagerNew.getInstance().isAdLoaded()) {
            NativeAdLibNewManagerNew.getInstance().showAd(this.findViewById<FrameLayout>(MainViewIds.nativeadcontainer))
        } else {
            NativeAdLibNewManagerNew.getInstance().loadAd(BaseApplication.baseContext)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The free collage (1212) opens the picked photo as a one-photo collage, the sticker card
        // (1213) opens it in the photo editor. Results for other request codes are ignored here.
        if (requestCode == imageRequestCode) {
            // Only RESULT_OK is checked here, and no URI is read from data, so ImageHandleActivity
            // opens with no photo attached to its intent.
            if (resultCode == Activity.RESULT_OK) {
                val intent = Intent(this, com.pelbezo.kunicam.activity.ImageHandleActivity::class.java)
                startActivity(intent)
            }
        } else if (resultCode == Activity.RESULT_OK && data?.data != null) {
            if (requestCode == 1212) {
                // The picked URI is converted to a string and passed as the only item of a new
                // list, and null is passed through as the second argument.
                CollageComposeActitivy.start(this, null, arrayListOf(data.data.toString()))
            } else if (requestCode == 1213) {
                startActivity(Intent(this, ImageHandleActivity::class.java).setData(data.data))
            }
        }
    }

    /**
     * The first press shows a toast, sets exitPressed and posts a reset after 2000 ms. For
     * example, presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s each just show the
     * toast again.
     */
    override fun onBackPressed() {
        if (exitPressed) {
            super.onBackPressed()
        } else {
            Toast.makeText(this, org.wysaid.library.R.string.press_again_exit, Toast.LENGTH_SHORT).show()
            exitPressed = true
            // Handler() binds to the looper of the calling thread, which is the main thread inside
            // onBackPressed, so the reset runs on the UI thread.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    this@MainActivity.setExitPressed(false)
                }
            }, 2000)
        }
    }

    /**
     * Every card's click handler logs an event before acting. The lock check and the consent check
     * run after all the listeners are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.camera.hipstamatic.pro.R.layout.activity_main)

        val options = RequestOptions().override(200, 200).priority(Priority.NORMAL).placeholder(com.camera.hipstamatic.pro.R.drawable.coffee_new).diskCacheStrategy(DiskCacheStrategy.ALL).transform(CenterCrop(), RoundedCorners(DimenUtil.dpToPx(this, 5.5f)))

        findViewById<ImageButton>(MainViewIds.mainsettingbutton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(this@MainActivity, AppConfigsActivity::class.java)
                EventLogger.instance.logEvent("设置")
                startActivity(intent)
            }
        })

        // Requests CAMERA and WRITE_EXTERNAL_STORAGE together. ImageCameraActivity opens only when
        // every one of them is granted, and a partial grant or a null report both show the denial
        // dialog.
        findViewById<CardView>(MainViewIds.maincambutton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                EventLogger.instance.logEvent("相机")
                val permissions = ArrayList<String>()
                permissions.add(Manifest.permission.CAMERA)
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                Dexter.withContext(this@MainActivity).withPermissions(permissions)
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport?) {
                            if (multiplePermissionsReport != null) {
                                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                    val intent = Intent(
                                        this@MainActivity,
                                        ImageCameraActivity::class.java
                                    )
                                    startActivity(intent)
                                } else {
                                    permissionDialog = PermissionDialogUtil.showPermissionDeniedDialog(this@MainActivity)
                                }
                            } else {
                                permissionDialog = PermissionDialogUtil.showPermissionDeniedDialog(this@MainActivity)
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            list: List<PermissionRequest>,
                            permissionToken: PermissionToken
                        ) {
                            // As in requestPermissionAndOpen, the request is cancelled instead of
                            // showing a rationale.
                            permissionToken.cancelPermissionRequest()
                        }
                    }).check()
            }
        })

        // The edit card uses imageRequestCode, so the selector itself continues into
        // ImageHandleActivity.
        findViewById<CardView>(MainViewIds.editbutton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                EventLogger.instance.logEvent("编辑")
                // instagramMode is only recorded; onActivityResult branches on the request code.
                instagramMode = false
                requestPermissionAndOpen(this@MainActivity.imageRequestCode)
            }
        })

        // The sticker card uses code 1213, so the picked photo's URI comes back to
        // onActivityResult and is opened in ImageHandleActivity.
        findViewById<CardView>(MainViewIds.singlecollagebutton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                EventLogger.instance.logEvent("贴纸")
                requestPermissionAndOpen(1213)
            }
        })

        // No permission check is made here: the collage flow is handed to CollageLauncher with
        // null as its second argument.
        findViewById<CardView>(MainViewIds.multicollagebutton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                EventLogger.instance.logEvent("拼图")
                CollageLauncher.openCollage(this@MainActivity, null)
            }
        })

        findViewById<CardView>(MainViewIds.instagrambutton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                EventLogger.instance.logEvent("自由拼图")
                instagramMode = true
                // The free collage card uses code 1212, so onActivityResult turns the picked URI
                // into a one-item list for CollageComposeActitivy.
                requestPermissionAndOpen(1212)
            }
        })

        findViewById<ImageView>(MainViewIds.unlockallbutton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                EventLogger.instance.logEvent("解锁")
                // showUnlockDialog is not defined in this class, so it comes from AppBaseActivity.
                this@MainActivity.showUnlockDialog()
            }
        })

        // When FilterLockUtil.isLocked returns true, the unlock button, both ad cards and both ad
        // texts are set to GONE. The unlock click listener stays attached, and loadAds still binds
        // the ad views on each resume.
        if (FilterLockUtil.isLocked(this)) {
            val unlockAllButton: ImageView = findViewById<ImageView>(MainViewIds.unlockallbutton)
            unlockAllButton.visibility = View.GONE
            val ad1: CardView = findViewById<CardView>(MainViewIds.adsbutton)
            ad1.visibility = View.GONE
            val ad2: CardView = findViewById<CardView>(MainViewIds.adsbutton2)
            ad2.visibility = View.GONE
            val adText1: FontTextView = findViewById<FontTextView>(MainViewIds.adstextview)
            adText1.visibility = View.GONE
            val adText2: FontTextView = findViewById<FontTextView>(MainViewIds.adstextview2)
            adText2.visibility = View.GONE
        }
        // Runs on every onCreate, so a recreated activity checks consent again.
        showConsentIfNeeded()

        findViewById<CardView>(MainViewIds.storebutton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                EventLogger.instance.logEvent("素材库")
                val intent = Intent(this@MainActivity, StoreActivity::class.java)
                startActivity(intent)
            }
        })
    }

    /**
     * The five ad manager singletons are destroyed before super.onDestroy.
     */
    override fun onDestroy() {
        BannerAdManager.getInstance().destroy()
        InterstitialAdManager.getInstance().destroy()
        RewardedAdManager.getInstance().destroy()
        AppOpenAdManager.getInstance().destroy()
        NativeAdManager.getInstance().destroy()
        // The native ad listener that onResume registers on the singleton holds this activity.
        NativeAdLibNewManagerNew.getInstance().setAdLoadListener(null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        AdShowTimer.instance.pause()
        // The property is copied into a local val so that the null check and the isShowing smart
        // cast hold for the mutable field.
        val permissionDialog = this.permissionDialog
        if (permissionDialog != null && permissionDialog.isShowing) {
            permissionDialog.dismiss()
        }
    }

    /**
     * Because ads load here and not in onCreate, returning from any other screen requests the
     * interstitial again and shows or loads the native ad.
     */
    override fun onResume() {
        super.onResume()
        this.loadAds()
    }
}
