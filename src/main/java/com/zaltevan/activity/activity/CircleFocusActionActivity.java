/*
 * Lets the user blur an image outside a circular or linear focus region, then returns the result
 * to the calling activity. onCreate takes the bitmap left in SharedBitmapHolder and stacks a
 * FocusImageView overlay above an ImageProcessingView in imageHandleContainer. After the first
 * layout it sizes the container, starts a background blur and animates to the focused layout.
 * ProcessImageTask blurs a downscaled copy, and its result feeds both circleFilterParams and
 * linearFilterParams; drags on the overlay then only move the focus shape and request a render.
 * Confirming captures the rendered bitmap into SharedBitmapHolder, and the closing animation then
 * finishes the activity.
 */
package com.zaltevan.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;

import com.zaltevan.activity.commonview.NormalTwoLineSeekBar;
import com.zaltevan.activity.commonview.collageview.TCollageBottomButtonSingleView;

import gpuimage.circlefocus.FocusImageView;
import gpuimage.circlefocus.ImageProcessingView;

import unnamed.CircleFilterParams;
import unnamed.ConstraintSnapshot;
import unnamed.DimenUtil;
import unnamed.ErrorLogger;
import unnamed.FilterEffect;
import unnamed.IdRes;
import unnamed.ImageFilterCallbacks;
import unnamed.LayoutIds;
import unnamed.LayoutTransitionTarget;
import unnamed.LinearFilterParams;
import unnamed.ProcessorScale;
import unnamed.ScreenUtil;
import unnamed.SharedBitmapHolder;
import unnamed.TransitionHelper;

import galdevio.camera.com.adslib.AdBaseActivity;
import galdevio.camera.com.commonlib.TwoLineSeekBar;

/**
 * Implements the overlay listener so that dragging the focus shape updates the filter geometry
 * directly, without running the blur again.
 */
public class CircleFocusActionActivity extends AdBaseActivity implements FocusImageView.OnImageFocusListener {

    public ImageProcessingView imageProcessingView;
    public NormalTwoLineSeekBar blurSeekBar;
    public TCollageBottomButtonSingleView collageButtonContainer;
    public FrameLayout bannerAdContainer;

    /**
     * Both parameter objects live as long as the activity. ProcessImageTask sets their input
     * bitmap, while the focus callbacks and updateCircleFocus set their geometry.
     */
    public CircleFilterParams circleFilterParams = new CircleFilterParams();
    public LinearFilterParams linearFilterParams = new LinearFilterParams();

    /**
     * Two layout states for constraintLayout: defaultConstraints is the layout as inflated, and
     * focusedConstraints moves the bottom bar and top navigation as set in setupConstraints.
     * useFocusedLayout records which one is applied, so layoutImageHandle reapplies the same one.
     */
    public ConstraintSnapshot focusedConstraints = new ConstraintSnapshot();
    public ConstraintSnapshot defaultConstraints = new ConstraintSnapshot();
    public boolean useFocusedLayout = false;

    /**
     * Opens with no window animation. The caller must first put the bitmap in
     * SharedBitmapHolder.pendingBitmap, or onCreate finishes at once.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CircleFocusActionActivity.class);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Marks the linear button, shows the linear shape on the overlay and installs the linear
     * filter, preparing it on first use. Nothing is rendered while imageProcessingView is still
     * null, because applyFilter then returns false.
     */
    public void selectLinearMode() {
        updateButtonSelection(true);

        // focus type 1: linear
        focusImageView.setFocusType(1);
        focusImageView.setDisplayFocus(true);
        if (linearFilterParams != null) {
            if (!linearFilterParams.isPrepared()) {
                linearFilterParams.prepare();
            }
            applyFilter(linearFilterParams);
        }
    }

    /**
     * Same steps as selectLinearMode, but for the circle shape and circleFilterParams.
     */
    public void selectCircleMode() {
        updateButtonSelection(false);

        // focus type 0: circle
        focusImageView.setFocusType(0);
        focusImageView.setDisplayFocus(true);
        if (circleFilterParams != null) {
            if (!circleFilterParams.isPrepared()) {
                circleFilterParams.prepare();
            }
            applyFilter(circleFilterParams);
        }
    }

    /* Circle focus params update */
    @Override
    public void onCircleFocusChanged(float[] circleParams, float innerRadius) {
        // Flips the y coordinate by the overlay height so the centre is measured from the bottom
        // edge, as updateCircleFocus does; for example, y = 100 in a 600-pixel-high overlay
        // becomes 500. Only geometry changes here, so a render is enough and no new blur starts.
        circleFilterParams.setCenter(new float[]{circleParams[0], focusImageView.getHeight() - circleParams[1]});
        circleFilterParams.setRadius(innerRadius);

        if (imageProcessingView != null) {
            imageProcessingView.requestRender();
        }
    }

    /* Linear focus params update */
    @Override
    public void onLinearFocusChanged(float[] linearParams, float angle) {
        // The position array is passed through as given, and the angle is set separately.
        linearFilterParams.setPosition(linearParams);
        linearFilterParams.setAngle(angle);

        if (imageProcessingView != null) {
            imageProcessingView.requestRender();
        }
    }

    public Bitmap filteredBitmap;
    public Bitmap sourceBitmap;

    public ImageView circleButton;
    public View linearButton;
    public ConstraintLayout constraintLayout;
    public FrameLayout imageHandleContainer;

    /**
     * Records the chosen mode by identity with circleButton. onResume and ProcessResultCallback
     * treat any other value as linear mode.
     */
    public View selectedView;
    public FocusImageView focusImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_photo_editor_action_focus);

        bannerAdContainer = findViewById(IdRes.bannerAdContainer);

        blurSeekBar = findViewById(IdRes.blurseekbar);
        // The slider starts at 2, and ProcessImageTask truncates its value to an int blur
        // strength.
        blurSeekBar.setSeekRange(0, 15, 0, 1);
        blurSeekBar.setValue(2);

        collageButtonContainer = findViewById(IdRes.collagebuttoncontainer);

        constraintLayout = findViewById(IdRes.constraintLayout);

        imageHandleContainer = findViewById(IdRes.imagehandlecontainer);

        circleButton = findViewById(IdRes.circlebutton);
        linearButton = findViewById(IdRes.linearbutton);

        circleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCircleMode();
                selectedView = circleButton;
            }
        });

        linearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLinearMode();
                selectedView = linearButton;
            }
        });

        View filterclosebutton = findViewById(IdRes.filterclosebutton);
        filterclosebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClose();
            }
        });

        View filterconpletebutton = findViewById(IdRes.filterconpletebutton);
        filterconpletebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final ImageFilterCallbacks.ResultListener listener = new ImageFilterCallbacks.ResultListener() {
                    @Override
                    public void onResult(Bitmap bitmap) {
                        // The captured bitmap goes back through the same static holder the
                        // activity read its input from.
                        SharedBitmapHolder.pendingBitmap = bitmap;

                        // Return to main thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                animateClose();
                            }
                        });
                    }
                };

                imageProcessingView.captureBitmap(listener);
            }
        });

        // Circle mode stays the default until the user taps the linear button.
        selectedView = circleButton;

        // Focus overlay
        focusImageView = new FocusImageView(this);
        // The overlay fills the container, so its size matches the processing view that
        // showImageProcessorView adds later.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        focusImageView.setLayoutParams(params);
        focusImageView.setOnImageFocusListener(this);
        imageHandleContainer.addView(focusImageView);

        // The holder is cleared after reading so the bitmap is not picked up a second time. With
        // no bitmap the activity finishes before any layout, processing, seek bar listener or
        // banner ad is set up.
        sourceBitmap = SharedBitmapHolder.pendingBitmap;
        if (sourceBitmap == null) {
            finish();
            return;
        }
        SharedBitmapHolder.pendingBitmap = null;

        // Both snapshots are cloned here, before the posted layout step edits them.
        setupConstraints();

        // Posted so it runs after the container has been laid out, because layoutImageHandle and
        // updateCircleFocus read view sizes that are zero before then.
        imageHandleContainer.post(new Runnable() {
            @Override
            public void run() {
                layoutImageHandle();
                showImageProcessorView();
                // Passing true makes ProcessResultCallback reset the focus overlay to the new
                // container size once the blur is ready.
                applyFilterAsync(true);

                // Delayed layout animation
                animateLayoutDelayed();
            }
        });

        blurSeekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekStarted() {

            }

            @Override
            public void onSeekChanged(float value, float rectPosX) {
                // Each settled slider value starts a fresh blur on a new thread. Passing false
                // keeps the user's focus shape where it is.
                applyFilterAsync(false);
            }

            @Override
            public void onSeekChanging(float value, float moveRangePercent) {

            }
        });

        loadBannerAd(bannerAdContainer);
    }

    /**
     * defaultConstraints is cloned first so it keeps the layout as inflated. In focusedConstraints
     * the bottom container is pinned to the parent's bottom edge, and nav_top's bottom edge to the
     * parent's top edge, which places nav_top above the visible area.
     */
    public final void setupConstraints() {
        defaultConstraints.clone(constraintLayout);

        focusedConstraints.clone(constraintLayout);

        focusedConstraints.clear(IdRes.bottomcontainer, ConstraintSet.TOP);
        focusedConstraints.connect(IdRes.bottomcontainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

        focusedConstraints.clear(IdRes.nav_top, ConstraintSet.TOP);
        focusedConstraints.connect(IdRes.nav_top, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
    }

    // Show image processor
    public final void showImageProcessorView() {
        // With no source bitmap, only the overlay is raised. The processing view is created once
        // and reused; later calls reset its processor and set the image again.
        if (sourceBitmap != null) {
            if (imageProcessingView == null) {
                imageProcessingView = new ImageProcessingView(this);
                imageProcessingView.setScaleType(ProcessorScale.ScaleType.CENTER_CROP);
                imageHandleContainer.addView(imageProcessingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            imageProcessingView.getImageProcessor().reset();

            imageProcessingView.setImage(sourceBitmap);
        }

        // The processing view is added after the overlay, so without this call it would cover the
        // overlay and hide the focus shape.
        focusImageView.bringToFront();
    }

    /**
     * Downscaled copy of sourceBitmap, made by the first ProcessImageTask and reused by every
     * later one.
     */
    public Bitmap scaledBitmap = null;

    public void applyFilterAsync(final boolean showFocus) {
        // run in work thread.
        new Thread(new ProcessImageTask(this, showFocus)).start();
    }

    // Sync filter params with the focus overlay
    public final void updateCircleFocus() {
        // Resets the overlay to the container size before reading its shapes. getCircle yields x,
        // y and radius, and y is flipped by the container height as in onCircleFocusChanged.
        focusImageView.setupFocus(imageHandleContainer.getWidth(), imageHandleContainer.getHeight());
        float[] cParams = focusImageView.getCircle();

        circleFilterParams.setAnimated(false);
        circleFilterParams.setFeather(DimenUtil.dpToPx(this, 60));
        circleFilterParams.setCenter(new float[]{cParams[0], imageHandleContainer.getHeight() - cParams[1]});
        circleFilterParams.setRadius(cParams[2]);


        // getLinearParams yields three position values followed by the angle at index 3. Both
        // filters use the same 60 dp feather.
        float[] lParams = focusImageView.getLinearParams(imageHandleContainer.getWidth(), imageHandleContainer.getHeight());

        linearFilterParams.setAnimated(false);
        linearFilterParams.setFeather(DimenUtil.dpToPx(this, 60));
        linearFilterParams.setPosition(new float[]{lParams[0], lParams[1], lParams[2]});
        linearFilterParams.setAngle(lParams[3]);

        imageProcessingView.requestRender();
    }

    // Layout ImageHandle container
    public final void layoutImageHandle() {
        // Fits the image's aspect ratio into the space left beside the top bar, collage buttons
        // and ad, then writes that size into both constraint snapshots with different top margins.
        // Errors are logged, not thrown.
        try {
            int margin = ScreenUtil.dp(this, 8);
            int totalHeight = constraintLayout.getHeight();
            if (totalHeight == 0) {
                ScreenUtil.forceLayout(this);
            }
            int adHeight = bannerAdContainer.getHeight();
            if (adHeight == 0) {
                // A visible ad container that has not been measured yet counts as 50 dp; a hidden
                // one counts as 0.
                if (bannerAdContainer.getVisibility() == View.VISIBLE) {
                    adHeight = ScreenUtil.dp(this, 50);
                }
            }
            int collageHeight = collageButtonContainer.getHeight();
            if (collageHeight == 0) {
                collageHeight = ScreenUtil.dp(this, 60);
            }
            int navTopHeight = ScreenUtil.dp(this, 50);
            // availHeight also subtracts a fixed 50 dp top bar and 8 dp margins above and below.
            int availHeight = totalHeight - navTopHeight - margin * 2 - collageHeight - adHeight;
            int maxWidth = ScreenUtil.screenWidth(this) - ScreenUtil.dp(this, 16);
            int targetWidth;
            int targetHeight;
            float imgRatio = (float) sourceBitmap.getWidth() / sourceBitmap.getHeight();
            float vAspect = (float) maxWidth / availHeight;
            // Wider images fill maxWidth and the rest fill availHeight. For example, with maxWidth
            // 1000 and availHeight 1200 (aspect 0.83), a 4000×3000 image (ratio 1.33) gets
            // 1000×750 with a top margin of (1200 − 750) / 2 = 225. A 3000×4000 image (0.75) gets
            // 900×1200 with margin 0.
            if (imgRatio > vAspect) {
                targetWidth = maxWidth;
                targetHeight = (int) (targetWidth / imgRatio);
            } else {
                targetHeight = availHeight;
                targetWidth = (int) (targetHeight * imgRatio);
            }

            defaultConstraints.constrainWidth(IdRes.imagehandlecontainer, targetWidth);
            defaultConstraints.constrainHeight(IdRes.imagehandlecontainer, targetHeight);
            defaultConstraints.setMargin(IdRes.imagehandlecontainer, ConstraintSet.TOP,
                    (availHeight - targetHeight) / 2);

            focusedConstraints.constrainWidth(IdRes.imagehandlecontainer, targetWidth);
            focusedConstraints.constrainHeight(IdRes.imagehandlecontainer, targetHeight);
            int focusedMarginTop;
            // The focused margin centres the image in the screen height left after a fixed dp
            // block for the buttons, plus 50 dp when the ad is visible. With the ad visible that
            // block is 216 dp, and a negative result is clamped to 0.
            int screenHeight = ScreenUtil.screenHeight(this);
            int adHeightDp = 50;
            if (bannerAdContainer.getVisibility() != View.VISIBLE) {
                adHeightDp = 0;
            }
            int btnsHeight = adHeightDp + 150 + 16;
            focusedMarginTop = screenHeight - ScreenUtil.dp(this, btnsHeight) - targetHeight;
            focusedMarginTop = focusedMarginTop / 2;
            if (focusedMarginTop < 0) {
                focusedMarginTop = 0;
            }
            focusedConstraints.setMargin(IdRes.imagehandlecontainer, ConstraintSet.TOP,
                    focusedMarginTop);

            // Reapplies whichever snapshot is current, so a later relayout does not undo the
            // focused layout.
            if (useFocusedLayout) {
                focusedConstraints.applyTo(constraintLayout);
            } else {
                defaultConstraints.applyTo(constraintLayout);
            }

            // The container's own layout params are also set to the target size.
            ConstraintLayout.LayoutParams lp =
                    (ConstraintLayout.LayoutParams) imageHandleContainer.getLayoutParams();
            lp.height = targetHeight;
            lp.width = targetWidth;
            imageHandleContainer.requestLayout();
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    // Animate layout transition (delayed)
    public final void animateLayoutDelayed() {
        // Applies the focused layout 400 ms after the first layout and records it in
        // useFocusedLayout so that layoutImageHandle keeps it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                focusedConstraints.applyTo(constraintLayout);
                useFocusedLayout = true;

                ChangeBounds transition = new ChangeBounds();
                TransitionHelper.beginDelayedTransition(new LayoutTransitionTarget(constraintLayout), transition);
            }
        }, 400);
    }

    /**
     * This is shared by the close and complete buttons, so RESULT_OK does not by itself mean a new
     * bitmap. The activity finishes only from onTransitionEnd of the transition listener.
     */
    public final void animateClose() {
        // Cleared so that any later layoutImageHandle call applies defaultConstraints, matching
        // the layout restored here.
        useFocusedLayout = false;
        defaultConstraints.applyTo(constraintLayout);
        ChangeBounds transition = new ChangeBounds();
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        });
        TransitionHelper.beginDelayedTransition(new LayoutTransitionTarget(constraintLayout), transition);
    }

    public final void updateButtonSelection(boolean isLinear) {
        if (isLinear) {
            circleButton.setSelected(false);
            linearButton.setSelected(true);
        } else {
            circleButton.setSelected(true);
            linearButton.setSelected(false);
        }
    }

    /**
     * Does nothing and returns false until showImageProcessorView has created the processing view.
     */
    public boolean applyFilter(FilterEffect filter) {
        if (imageProcessingView != null) {
            imageProcessingView.setFilter(filter);
            imageProcessingView.requestRender();
            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the filter for the mode held in selectedView on each resume. Before the
        // processing view exists, this only updates the buttons and the overlay.
        if (selectedView == circleButton) {
            selectCircleMode();
        } else {
            selectLinearMode();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
