/*
 * Bottom panel of controls for editing one photo with lookup filters: buttons for confirm, pick
 * photo, rotate, horizontal flip, vertical flip and apply-to-all, plus an opacity slider and a
 * horizontal filter strip. Every control forwards to a single FilterHandleCallback and passes this
 * view; each does nothing while no callback is set. Filter taps come back from the adapter through
 * onItemClick. That method either opens the lock dialog for a still-locked, video-gated filter or
 * reports the filter and scrolls the strip to it. All views are found once in initView, during
 * construction.
 */
package com.zaltevan.activity.commonview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.AdManager;
import unnamed.AdjustCallback;
import unnamed.FilterAdapter;
import unnamed.FilterInfo;
import unnamed.FilterItem;
import unnamed.FilterListFactory;
import unnamed.FilterLockUtil;
import unnamed.FilterType;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.LockType;

import galdevio.camera.com.commonlib.CenterLinearManager;

public class MagFilterHandleContainerView extends ConstraintLayout implements AdjustCallback {
    public ConstraintLayout constraintLayout;
    public ImageButton filterOkButton;
    public ImageButton choosePhotoButton;
    public RecyclerView filterListView;
    public TCollageSliderView opacitySlider;
    public FilterAdapter filterAdapter;
    public Button filterAllButton;
    /**
     * Set through setCallback and null until then; each handler checks it, so taps made before a
     * callback is bound are ignored.
     */
    public FilterHandleCallback callback;

    /**
     * Receiver for every user action on the panel; each method receives the panel itself as its
     * first argument.
     */
    public interface FilterHandleCallback {
        void onFilterOk(MagFilterHandleContainerView mView);

        void onChoosePhoto(MagFilterHandleContainerView mView);

        void onRotatePhoto(MagFilterHandleContainerView mView);

        /**
         * horizontal is true for the horizontal-flip button and false for the vertical one.
         */
        void onFlip(MagFilterHandleContainerView mView, boolean horizontal);

        void onFilterAllClick(MagFilterHandleContainerView mView);

        void onFilterItemClick(MagFilterHandleContainerView mView, FilterInfo filterInfo);

        /**
         * opacity is the percent passed to the slider's onProgressChanged; the slider starts at
         * 1.0.
         */
        void onOpacityChanged(MagFilterHandleContainerView mView, float opacity);
    }

    public void setRenderBmp(Bitmap bitmap) {
    }

    @Override
    public void setCurSliderState(View v) {
    }

    public MagFilterHandleContainerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public final void initView() {

        // Inflating with attachToRoot set to true makes the layout's views children of this
        // ConstraintLayout, so the findViewById calls below search them.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_container_magfilter_handle, this, true);

        constraintLayout = (ConstraintLayout) findViewById(IdRes.constraintLayout);

        filterOkButton = (ImageButton) findViewById(IdRes.btn_filter_ok);
        filterOkButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (MagFilterHandleContainerView.this.callback != null) {
                    MagFilterHandleContainerView.this.callback.onFilterOk(MagFilterHandleContainerView.this);
                }
            }
        });

        choosePhotoButton = findViewById(IdRes.btn_choosephoto);
        choosePhotoButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (MagFilterHandleContainerView.this.callback != null) {
                    MagFilterHandleContainerView.this.callback.onChoosePhoto(MagFilterHandleContainerView.this);
                }
            }
        });

        final ImageButton btn_rotate_photo = (ImageButton) findViewById(IdRes.btn_rotate_photo);
        btn_rotate_photo.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (MagFilterHandleContainerView.this.callback != null) {
                    MagFilterHandleContainerView.this.callback.onRotatePhoto(MagFilterHandleContainerView.this);
                }
            }
        });

        final ImageButton btn_horizon_flip = (ImageButton) findViewById(IdRes.btn_horizon_flip);
        // Both flip buttons share one listener factory, which differs only in the boolean it
        // reports.
        bindFlipButton(btn_horizon_flip, true);

        final ImageButton btn_vertical_flip = (ImageButton) findViewById(IdRes.btn_vertical_flip);
        bindFlipButton(btn_vertical_flip, false);

        filterAllButton = (Button) findViewById(IdRes.filterAllButton);
        filterAllButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (MagFilterHandleContainerView.this.callback != null) {
                    MagFilterHandleContainerView.this.callback.onFilterAllClick(MagFilterHandleContainerView.this);
                }
            }
        });

        opacitySlider = (TCollageSliderView) findViewById(IdRes.scn_opacity_seekbar);
        opacitySlider.setEnabled(true);

        // Set to 1.0 before the listener is attached, so this starting value never reaches the
        // callback.
        opacitySlider.setProgressValue(1.0f);

        // Only values delivered to onProgressChanged reach the callback; onProgressChanging does
        // nothing.
        opacitySlider.bindListener(new TCollageSliderView.SliderValueListener() {
            @Override
            public void onProgressChanging(float percent, int sliderId) {

            }

            @Override
            public void onProgressChanged(float percent, int sliderId) {
                if (MagFilterHandleContainerView.this.callback != null) {
                    MagFilterHandleContainerView.this.callback.onOpacityChanged(MagFilterHandleContainerView.this, percent);
                }
            }
        }, 200);

        filterListView = findViewById(IdRes.filterlistview);

        // Lays the strip out horizontally and not reversed; the smoothScrollToPosition call in
        // onItemClick goes through this manager.
        RecyclerView.LayoutManager layoutManager = new CenterLinearManager(getContext(), RecyclerView.HORIZONTAL, false);
        filterListView.setLayoutManager(layoutManager);

        // setItemClickListener routes item clicks from the adapter back to onItemClick below.
        filterAdapter = new FilterAdapter(FilterListFactory.getFilterList(FilterType.FILTER_LOOKUP), true);
        filterListView.setAdapter(filterAdapter);
        filterAdapter.setItemClickListener(this);

        // A clickable view consumes the touches it receives, so taps on empty parts of the panel
        // do not fall through to views behind it.
        setClickable(true);
    }

    private void bindFlipButton(ImageButton button, final boolean horizontal) {
        button.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (MagFilterHandleContainerView.this.callback != null) {
                    MagFilterHandleContainerView.this.callback.onFlip(MagFilterHandleContainerView.this, horizontal);
                }
            }
        });
    }

    public void setCallback(FilterHandleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(FilterItem filterItem, FilterInfo filterInfo, int position) {
        // A filter counts as locked only when its lockType is LOCK_WATCHADVIDEO and the item's
        // lock key is not unlocked. In that case the lock dialog opens, the callback is not told
        // and the strip does not scroll. The cast requires this view's context to be an Activity;
        // any other context throws ClassCastException.
        if (filterInfo.lockType == LockType.LOCK_WATCHADVIDEO && !FilterLockUtil.isUnlocked(this.getContext(), filterItem.getLockKey())) {
            AdManager.getInstance().showLockDialog( (Activity) this.getContext(),  filterItem);

        } else {
            if (callback != null) {
                callback.onFilterItemClick(MagFilterHandleContainerView.this, filterInfo);
            }
            // Scrolls to the tapped position, after the callback has been notified.
            filterListView.smoothScrollToPosition(position);
        }


    }

    /**
     * GONE rather than INVISIBLE, so a hidden button frees its space in the constraint layout.
     */
    public void setFilterAllButtonVisiable(boolean visiable) {
        if (visiable == true) {
            filterAllButton.setVisibility(VISIBLE);
        } else {
            filterAllButton.setVisibility(GONE);
        }
    }
}
