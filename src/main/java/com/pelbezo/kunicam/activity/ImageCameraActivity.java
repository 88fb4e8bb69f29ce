package com.pelbezo.kunicam.activity;

import android.os.Bundle;

import com.camera.hipstamatic.pro.R;

/**
 * Camera screen, opened once camera and storage are granted: the camera preview full screen, with
 * the filter tool acting on the preview.
 */
public class ImageCameraActivity extends FilterToolActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_camera);
        initFilterTool();
        openFilterTool(getString(R.string.filter_new));
    }

    @Override
    public Object getFilterView() {
        return findViewById(R.id.camera_view);
    }
}
