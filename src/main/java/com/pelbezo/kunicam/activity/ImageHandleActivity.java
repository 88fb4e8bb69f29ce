package com.pelbezo.kunicam.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.camera.hipstamatic.pro.R;

import unnamed.BitmapUtil;

/**
 * Photo editor screen: shows the photo whose file URI is the intent's data.
 */
public class ImageHandleActivity extends AppBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_handle);
        ImageView imageView = findViewById(R.id.handle_image);
        imageView.setImageBitmap(BitmapUtil.loadBitmap(getIntent().getDataString(), this));
    }
}
