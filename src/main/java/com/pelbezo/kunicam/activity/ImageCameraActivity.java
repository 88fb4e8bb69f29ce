package com.pelbezo.kunicam.activity;

/**
 * Camera screen, opened once camera and storage are granted.
 */
public class ImageCameraActivity extends AppBaseActivity {
}
