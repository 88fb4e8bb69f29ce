/*
 * Crop screen for the bitmap in SharedBitmapHolder.pendingBitmap, where the user can rotate, flip
 * and choose a free or fixed aspect ratio. Confirming writes the cropped bitmap back to the same
 * holder and returns RESULT_OK. Closing finishes without setting a result, so the caller gets
 * Activity's default RESULT_CANCELED and the holder still has the uncropped bitmap.
 */
package com.zaltevan.activity.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AspectRatioItem;
import unnamed.DrawableIds;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.RatioAdapter;
import unnamed.SharedBitmapHolder;

import galdevio.camera.com.commonlib.CenterLinearManager;
import galdevio.camera.com.commonlib.activity.BaseActivity;

public class ImageCropActivity extends BaseActivity implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {

    public ImageView closeButton;
    public ImageView sureButton;
    public ImageButton rotateButton;
    public ImageButton horizontalFlipButton;
    public ImageButton verticalFlipButton;

    public CropImageView cropImageView;

    public RecyclerView ratioRecyclerView;
    public RatioAdapter ratioAdapter;

    public ConstraintLayout constraintLayout;

    public ImageCropActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_cropimage_collage);

        constraintLayout = findViewById(IdRes.constraintLayout);

        closeButton = findViewById(IdRes.closebutton);
        sureButton = findViewById(IdRes.surebutton);
        rotateButton = findViewById(IdRes.rotatebutton);
        horizontalFlipButton = findViewById(IdRes.horizonflipbutton);
        verticalFlipButton = findViewById(IdRes.vertivalflipbutton);
        cropImageView = (CropImageView) findViewById(IdRes.cropImageView);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCrop();
            }
        });

        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap rotates the image a further 90 degrees.
                cropImageView.rotateImage(90);
            }
        });

        horizontalFlipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.flipImageHorizontally();
            }
        });

        verticalFlipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.flipImageVertically();
            }
        });

        cropImageView.setOnSetImageUriCompleteListener(this);
        cropImageView.setOnCropImageCompleteListener(this);

        // The holder is read but not cleared, so it keeps the original until saveCrop replaces it.
        Bitmap cropBitmap = SharedBitmapHolder.pendingBitmap;

        cropImageView.setImageBitmap(cropBitmap);

        ratioRecyclerView = findViewById(IdRes.ratiorecylerview);

        ratioAdapter = new RatioAdapter();

        List<AspectRatioItem> ratios = new ArrayList<>();

        // Free comes first with sides 0 by 0, which the listener below treats as no fixed ratio;
        // the default ratios follow it.
        ratios.add(new AspectRatioItem("Free", DrawableIds.ratio_free, DrawableIds.ratio_free_sel, 0, 0));
        ratios.addAll(AspectRatioItem.defaults());

        ratioAdapter.setItems(ratios);
        ratioAdapter.setOnRatioSelectedListener(new RatioAdapter.RatioSelectListener() {
            @Override
            public void onRatioSelected(AspectRatioItem item, int position) {
                // Only a ratio with both sides positive locks the crop box; any other item, such
                // as Free, unlocks it.
                if (item.ratioHeight > 0 && item.ratioWidth > 0) {
                    cropImageView.setFixedAspectRatio(true);
                    cropImageView.setAspectRatio(item.ratioWidth, item.ratioHeight);
                } else {
                    cropImageView.setFixedAspectRatio(false);
                }
            }
        });
        ratioRecyclerView.setAdapter(ratioAdapter);

        // Lays the ratio items out in a single horizontal row.
        CenterLinearManager centerLinearManager = new CenterLinearManager(this, RecyclerView.HORIZONTAL, false);
        ratioRecyclerView.setLayoutManager(centerLinearManager);
    }

    public void closeActivity() {
        finish();
    }

    public void saveCrop() {
        // The cropped bitmap replaces the input in the holder. The result Intent carries no
        // extras, so callers read the crop from the holder.
        SharedBitmapHolder.pendingBitmap = cropImageView.getCroppedImage();

        Intent resultIntent = new Intent();
        setResult(RESULT_OK, resultIntent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
    }

}
