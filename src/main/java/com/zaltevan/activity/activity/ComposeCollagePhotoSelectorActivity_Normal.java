/*
 * Photo picker for building a collage. It allows one to nine photos and keeps the title showing
 * how many are picked. On completion it passes the chosen URIs as strings to
 * CollageComposeActitivy.
 */
package com.zaltevan.activity.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.piclayout.photoselector.activity.PhotoSelectorActivity;

import java.util.ArrayList;

import unnamed.BoolIds;
import unnamed.ColorIds;
import unnamed.ErrorLogger;
import unnamed.PhotoItem;
import unnamed.StatusBarUtil;
import unnamed.StringIds;

public class ComposeCollagePhotoSelectorActivity_Normal extends PhotoSelectorActivity {

    public final void refreshSelection() {
    }

    @Override
    public void nextBtnClicked(View v) {
        super.nextBtnClicked(v);
    }

    @Override
    public void onDeleteSelected(Object obj) {

        // obj carries the position in selectedPhotos. The item's count is lowered by one before
        // removal, and intValue() makes remove take the position rather than look up an equal
        // Integer element. An index past the end is only logged.
        Integer index = (Integer) obj;
        if (index < selectedPhotos.size()) {
            PhotoItem pi = selectedPhotos.get(index);
            pi.setCount(pi.getCount() - 1);
            selectedPhotos.remove(index.intValue());

            // The title is the localized prompt followed by the count in brackets, for example (3)
            // after three picks.
            setTitleText(getResources().getString(StringIds.select_photos) +
                    "(" + getSelectedUris().size() + ")");
        } else {
            Log.v("photo selected ", "delete failed");
        }
    }

    @Override
    public void onPhotoSelected(String filePath, PhotoItem photoItem) {
        super.onPhotoSelected(filePath, photoItem);

        setTitleText(getResources().getString(StringIds.select_photos) +
                "(" + getSelectedUris().size() + ")");
    }

    @Override
    public void onSelectionDone() {
        super.onSelectionDone();

        // With fewer than the minimum of one photo, a toast is shown and the picker stays open.
        if (selectedPhotos.size() < getMinSelected()) {
            Toast.makeText(this, getResources().getString(StringIds.photo_selected_zero), Toast.LENGTH_SHORT).show();
            return;
        } else {
            ArrayList<Uri> uriList = getSelectedUris();
            // URIs are converted to strings in selection order before being passed on.
            ArrayList<String> uris = new ArrayList<>(uriList.size());
            for (int i = 0; i < uriList.size(); i++) {
                uris.add(uriList.get(i).toString());
            }

            CollageComposeActitivy.start(ComposeCollagePhotoSelectorActivity_Normal.this, null, uris);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Status and navigation bar styling is best effort: a failure is logged and setup
            // continues.
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(ColorIds.collage_bgcolor));
            StatusBarUtil.setNavigationBarColor(this, getResources().getColor(ColorIds.collage_bgcolor));
            boolean darkfont = getResources().getBoolean(BoolIds.collage_darkfont);
            StatusBarUtil.setDarkStatusBarFont(this, darkfont);
        } catch (Throwable  e) {
            ErrorLogger.log(e);
        }

        titleTextColor = getResources().getColor(ColorIds.title_gray);
        backgroundColor = getResources().getColor(ColorIds.bgcolor);

        setTitleText(getResources().getString(StringIds.select_photos) +
                "(" + getSelectedUris().size() + ")");
        setSelectedMax(9);
        setMinSelected(1);
        // Every N in the tip text is replaced by 9, the same limit passed to setSelectedMax.
        setPhotoSelectedMaxTipText(getResources().getString(StringIds.photo_selected_Max).replace("N", String.valueOf(9)));
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onResume() {

        super.onResume();
        refreshSelection();

    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

}
