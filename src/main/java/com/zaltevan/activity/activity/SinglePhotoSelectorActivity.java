/*
 * Lets the user pick one photo and passes its file URI on: to a named next activity when
 * startWithNextActivity set one, or back to the caller of startForRequestCode as the result data.
 */
package com.zaltevan.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.camera.hipstamatic.pro.R;
import com.piclayout.photoselector.activity.PhotoSelectorActivity;

import java.io.File;

import unnamed.PhotoItem;

/**
 * Picker of one photo. The first pick ends it: the photo's file URI goes as intent data either
 * to the next activity, or back to the caller as a RESULT_OK result.
 */
public class SinglePhotoSelectorActivity extends PhotoSelectorActivity {

    /**
     * Extra holding the next activity's fully qualified class name.
     */
    private static final String EXTRA_NEXT_ACTIVITY = "SinglePhotoSelector_NextActivity";

    public static void startWithNextActivity(Activity activity, Class<?> nextActivity) {
        Intent intent = new Intent(activity, SinglePhotoSelectorActivity.class);
        intent.putExtra(EXTRA_NEXT_ACTIVITY, nextActivity.getName());
        activity.startActivity(intent);
    }

    public static void startForRequestCode(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SinglePhotoSelectorActivity.class), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.select_one_photo));
    }

    @Override
    public void onPhotoSelected(String filePath, PhotoItem photoItem) {
        Uri uri = Uri.fromFile(new File(filePath));
        // Without this extra the pick is returned as a result, which only a caller that used
        // startForRequestCode reads.
        String nextActivity = getIntent().getStringExtra(EXTRA_NEXT_ACTIVITY);
        if (nextActivity != null) {
            startActivity(new Intent().setClassName(this, nextActivity).setData(uri));
        } else {
            setResult(RESULT_OK, new Intent().setData(uri));
        }
        // Both paths end the picker after the first pick.
        finish();
    }
}
