// Replacement for Android-Image-Cropper's CropImageView (not served): crop window, rotate, flip, aspect ratio.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.BitmapUtil;

/**
 * Shows a bitmap fitted into the view with a crop window over it. Dragging a corner resizes the
 * window (keeping the aspect ratio when it is fixed), dragging inside moves it.
 */
public class CropImageView extends View {

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** Result of an asynchronous crop; this view only crops synchronously (getCroppedImage). */
    public static class CropResult {
    }

    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius;
    private Bitmap bitmap;
    // The crop window, in bitmap pixels.
    private final RectF crop = new RectF();
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    // Touch: the corner being dragged (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left),
    // MOVE for the whole window, or NONE; and the last touch point in bitmap pixels.
    private static final int NONE = -1;
    private static final int MOVE = 4;
    private int dragging = NONE;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        shadePaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
    }

    /** Shows the bitmap with the crop window over all of it (or the largest one of the fixed ratio). */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropWindow();
    }

    /** The part of the bitmap inside the crop window, or null without a bitmap. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = clamp(Math.round(crop.left), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round(crop.top), 0, bitmap.getHeight() - 1);
        int maxWidth = bitmap.getWidth() - left;
        int maxHeight = bitmap.getHeight() - top;
        int width = clamp(Math.round(crop.width()), 1, maxWidth);
        int height = clamp(Math.round(crop.height()), 1, maxHeight);
        if (fixedAspectRatio) {
            // Exact ratio despite rounding: derive the height from the width, or else the width
            // from the height.
            int ratioHeight = Math.round((float) width * aspectRatioY / aspectRatioX);
            if (ratioHeight >= 1 && ratioHeight <= maxHeight) {
                height = ratioHeight;
            } else {
                width = clamp(Math.round((float) height * aspectRatioX / aspectRatioY), 1, maxWidth);
            }
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /** Fixes or frees the ratio; the crop window starts over (all of the image when free). */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetCropWindow();
    }

    /** Rotates the image by degrees clockwise (a multiple of 90); the crop window starts over. */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        for (int turn = 0; turn < ((degrees / 90) % 4 + 4) % 4; turn++) {
            bitmap = BitmapUtil.rearrange(bitmap, true, false, false);
        }
        resetCropWindow();
    }

    /** Mirrors the image left to right, and the crop window with it. */
    public void flipImageHorizontally() {
        if (bitmap == null) {
            return;
        }
        bitmap = BitmapUtil.rearrange(bitmap, false, true, false);
        crop.set(bitmap.getWidth() - crop.right, crop.top, bitmap.getWidth() - crop.left, crop.bottom);
        invalidate();
    }

    /** Mirrors the image top to bottom, and the crop window with it. */
    public void flipImageVertically() {
        if (bitmap == null) {
            return;
        }
        bitmap = BitmapUtil.rearrange(bitmap, false, false, true);
        crop.set(crop.left, bitmap.getHeight() - crop.bottom, crop.right, bitmap.getHeight() - crop.top);
        invalidate();
    }

    /** Sets the aspect ratio (width : height) of the crop window and fixes it. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        setFixedAspectRatio(true);
    }

    // The library calls these two listeners only from its asynchronous loading and cropping,
    // which nothing here uses, so they are not kept.
    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /** The whole image, or the largest centred window of the fixed ratio. */
    private void resetCropWindow() {
        if (bitmap != null) {
            float[] size = fit(bitmap.getWidth(), bitmap.getHeight());
            float width = size[0];
            float height = size[1];
            float left = (bitmap.getWidth() - width) / 2f;
            float top = (bitmap.getHeight() - height) / 2f;
            crop.set(left, top, left + width, top + height);
        }
        invalidate();
    }

    /** Maps bitmap pixels to view pixels: the bitmap fitted and centred in the view. */
    private Matrix imageMatrix() {
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Matrix matrix = imageMatrix();
        canvas.drawBitmap(bitmap, matrix, imagePaint);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF window = new RectF(crop);
        matrix.mapRect(image);
        matrix.mapRect(window);
        // Shade the image outside the window, then frame the window.
        canvas.drawRect(image.left, image.top, image.right, window.top, shadePaint);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, shadePaint);
        canvas.drawRect(window, framePaint);
        float corner = touchRadius / 3;
        canvas.drawCircle(window.left, window.top, corner, framePaint);
        canvas.drawCircle(window.right, window.top, corner, framePaint);
        canvas.drawCircle(window.right, window.bottom, corner, framePaint);
        canvas.drawCircle(window.left, window.bottom, corner, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        Matrix toBitmap = new Matrix();
        imageMatrix().invert(toBitmap);
        float[] point = {event.getX(), event.getY()};
        toBitmap.mapPoints(point);
        float x = point[0];
        float y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = pick(x, y, toBitmap.mapRadius(touchRadius));
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == MOVE) {
                    float dx = Math.max(-crop.left, Math.min(x - lastX, bitmap.getWidth() - crop.right));
                    float dy = Math.max(-crop.top, Math.min(y - lastY, bitmap.getHeight() - crop.bottom));
                    crop.offset(dx, dy);
                } else if (dragging != NONE) {
                    dragCorner(x, y, toBitmap.mapRadius(touchRadius * 2));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = NONE;
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return dragging != NONE;
    }

    /** The corner within reach of (x, y), else MOVE inside the window, else NONE. */
    private int pick(float x, float y, float reach) {
        float[][] corners = {{crop.left, crop.top}, {crop.right, crop.top}, {crop.right, crop.bottom}, {crop.left, crop.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= reach) {
                return i;
            }
        }
        return crop.contains(x, y) ? MOVE : NONE;
    }

    /** Moves the dragged corner to (x, y); the opposite corner stays. */
    private void dragCorner(float x, float y, float minSize) {
        boolean right = dragging == 1 || dragging == 2;
        boolean bottom = dragging == 2 || dragging == 3;
        float anchorX = right ? crop.left : crop.right;
        float anchorY = bottom ? crop.top : crop.bottom;
        float maxWidth = right ? bitmap.getWidth() - anchorX : anchorX;
        float maxHeight = bottom ? bitmap.getHeight() - anchorY : anchorY;
        float[] size = fit(Math.min(Math.max(right ? x - anchorX : anchorX - x, minSize), maxWidth),
                Math.min(Math.max(bottom ? y - anchorY : anchorY - y, minSize), maxHeight));
        float width = size[0];
        float height = size[1];
        float left = right ? anchorX : anchorX - width;
        float top = bottom ? anchorY : anchorY - height;
        crop.set(left, top, left + width, top + height);
    }

    /** {width, height}, with one side shrunk to the fixed ratio when it is on. */
    private float[] fit(float width, float height) {
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        return new float[]{width, height};
    }
}
