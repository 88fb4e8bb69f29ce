package com.zaltevan.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.camera.hipstamatic.pro.R;

import java.util.ArrayList;

import galdevio.camera.com.commonlib.activity.BaseActivity;
import unnamed.BitmapUtil;

/**
 * Collage composer: shows the picked photos, three a row.
 */
public class CollageComposeActitivy extends BaseActivity {

    private static final String EXTRA_URIS = "CollageCompose_Uris";

    /** uris are file URI strings; extras is not used (callers pass null). */
    public static void start(Activity activity, Bundle extras, ArrayList<String> uris) {
        Intent intent = new Intent(activity, CollageComposeActitivy.class);
        intent.putStringArrayListExtra(EXTRA_URIS, uris);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_compose);
        GridLayout grid = findViewById(R.id.collage_grid);
        int cell = getResources().getDisplayMetrics().widthPixels / 3;
        ArrayList<String> uris = getIntent().getStringArrayListExtra(EXTRA_URIS);
        if (uris == null) {
            return;
        }
        for (String uri : uris) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(BitmapUtil.decodeFile(Uri.parse(uri).getPath(), cell * 2));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cell;
            params.height = cell;
            grid.addView(imageView, params);
        }
    }
}
