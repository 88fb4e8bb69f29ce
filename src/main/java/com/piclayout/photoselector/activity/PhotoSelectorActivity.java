package com.piclayout.photoselector.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.camera.hipstamatic.pro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.BitmapUtil;
import unnamed.PhotoItem;

/**
 * Photo picker: a grid of the image files in the device's DCIM and Pictures folders, newest
 * first, a strip of the picked photos (each with a delete button), a title and a done button.
 * A photo may be picked more than once; its count says how often.
 */
public class PhotoSelectorActivity extends FragmentActivity {

    /** Thumbnail size in px (longest side at most twice this). */
    private static final int THUMB_SIZE = 200;

    public final List<PhotoItem> selectedPhotos = new ArrayList<>();
    public int titleTextColor = Color.BLACK;
    public int backgroundColor = Color.WHITE;

    private final ArrayList<PhotoItem> photos = new ArrayList<>();
    private final LruCache<String, Bitmap> thumbnails = new LruCache<>(64);
    private int selectedMax = 9;
    private int minSelected = 1;
    private String maxTipText;
    private TextView titleView;
    private LinearLayout selectedContainer;
    private PhotoAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selector);
        titleView = findViewById(R.id.photo_title);
        selectedContainer = findViewById(R.id.selected_container);
        findViewById(R.id.photo_done).setOnClickListener(this::nextBtnClicked);

        for (File file : listImageFiles()) {
            photos.add(new PhotoItem(file.getPath()));
        }
        adapter = new PhotoAdapter();
        GridView grid = findViewById(R.id.photo_fragment);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            PhotoItem item = photos.get(position);
            onPhotoSelected(item.path, item);
            refreshSelected();
        });
    }

    /** Subclasses set the colours in their onCreate; they are applied here, after it. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        titleView.setTextColor(titleTextColor);
        getWindow().getDecorView().setBackgroundColor(backgroundColor);
    }

    /** The done button. */
    public void nextBtnClicked(View v) {
        onSelectionDone();
    }

    /** Called by the done button; subclasses hand the picked photos on. */
    public void onSelectionDone() {
    }

    /** Adds the photo to the picked ones, or shows the max tip when selectedMax are picked. */
    public void onPhotoSelected(String filePath, PhotoItem photoItem) {
        if (selectedPhotos.size() >= selectedMax) {
            if (maxTipText != null) {
                Toast.makeText(this, maxTipText, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        photoItem.setCount(photoItem.getCount() + 1);
        selectedPhotos.add(photoItem);
    }

    /** The strip's delete button (obj: the Integer index into selectedPhotos); subclasses remove the photo. */
    public void onDeleteSelected(Object obj) {
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /** File URIs of the picked photos, in picking order. */
    public ArrayList<Uri> getSelectedUris() {
        ArrayList<Uri> uris = new ArrayList<>(selectedPhotos.size());
        for (PhotoItem item : selectedPhotos) {
            uris.add(Uri.fromFile(new File(item.path)));
        }
        return uris;
    }

    public int getMinSelected() {
        return minSelected;
    }

    public void setMinSelected(int minSelected) {
        this.minSelected = minSelected;
    }

    public void setSelectedMax(int selectedMax) {
        this.selectedMax = selectedMax;
    }

    public void setPhotoSelectedMaxTipText(String text) {
        maxTipText = text;
    }

    /** Rebuilds the strip of picked photos and marks the picked ones in the grid. */
    private void refreshSelected() {
        selectedContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < selectedPhotos.size(); i++) {
            View cell = inflater.inflate(R.layout.photo_selected_item, selectedContainer, false);
            ((ImageView) cell.findViewById(R.id.selected_image)).setImageBitmap(thumbnail(selectedPhotos.get(i).path));
            final Integer index = i;
            cell.findViewById(R.id.selected_delete).setOnClickListener(v -> {
                onDeleteSelected(index);
                refreshSelected();
            });
            selectedContainer.addView(cell);
        }
        adapter.notifyDataSetChanged();
    }

    private Bitmap thumbnail(String path) {
        Bitmap bitmap = thumbnails.get(path);
        if (bitmap == null) {
            bitmap = BitmapUtil.decodeFile(path, THUMB_SIZE * 2);
            if (bitmap != null) {
                thumbnails.put(path, bitmap);
            }
        }
        return bitmap;
    }

    /** Image files under DCIM and Pictures, newest first; hidden folders are skipped. */
    private static List<File> listImageFiles() {
        ArrayList<File> files = new ArrayList<>();
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files;
    }

    private static void collectImages(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.US);
            if (name.startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collectImages(child, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".bmp")) {
                out.add(child);
            }
        }
    }

    /** Square thumbnails, three a row; picked photos are dimmed. */
    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            int size = ((GridView) parent).getColumnWidth();
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : THUMB_SIZE));
            PhotoItem item = photos.get(position);
            imageView.setImageBitmap(thumbnail(item.path));
            imageView.setAlpha(item.getCount() > 0 ? 0.5f : 1f);
            return imageView;
        }
    }
}
