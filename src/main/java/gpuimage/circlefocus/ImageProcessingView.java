package gpuimage.circlefocus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import unnamed.FilterEffect;
import unnamed.ImageFilterCallbacks;
import unnamed.ProcessorScale;

/** Shows a bitmap through a FilterEffect, drawn with a Canvas. */
public class ImageProcessingView extends View {
    private final ImageProcessor imageProcessor = new ImageProcessor();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private ProcessorScale.ScaleType scaleType;

    public ImageProcessingView(Context context) {
        super(context);
    }

    /** Without a scale type the whole image fits inside the view. */
    public void setScaleType(ProcessorScale.ScaleType scaleType) {
        this.scaleType = scaleType;
        requestRender();
    }

    public ImageProcessor getImageProcessor() {
        return imageProcessor;
    }

    public void setImage(Bitmap bitmap) {
        imageProcessor.image = bitmap;
        requestRender();
    }

    public void setFilter(FilterEffect filter) {
        imageProcessor.filter = filter;
    }

    /** Redraws the view; may be called from any thread. */
    public void requestRender() {
        postInvalidate();
    }

    /**
     * Renders the whole image at its own size through the filter, as the view shows it, and hands
     * the result (null without an image) to the listener on a worker thread.
     */
    public void captureBitmap(final ImageFilterCallbacks.ResultListener listener) {
        final int width = getWidth();
        final int height = getHeight();
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onResult(imageProcessor.capture(width, height));
            }
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap image = imageProcessor.image;
        if (image != null) {
            imageProcessor.draw(canvas, image, getWidth(), getHeight());
        }
    }

    /** The image and the filter that the view draws. */
    public class ImageProcessor {
        volatile Bitmap image;
        volatile FilterEffect filter;

        /** Drops the image and the filter. */
        public void reset() {
            image = null;
            filter = null;
            requestRender();
        }

        /** Maps the image into a view of width x height. */
        Matrix imageMatrix(Bitmap image, int width, int height) {
            float sx = (float) width / image.getWidth();
            float sy = (float) height / image.getHeight();
            float scale = scaleType == ProcessorScale.ScaleType.CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((width - image.getWidth() * scale) / 2f, (height - image.getHeight() * scale) / 2f);
            return matrix;
        }

        /** Draws in view coordinates. */
        void draw(Canvas canvas, Bitmap image, int width, int height) {
            Matrix matrix = imageMatrix(image, width, height);
            FilterEffect effect = filter;
            if (effect != null && effect.isPrepared()) {
                effect.render(canvas, image, matrix, height);
            } else {
                canvas.drawBitmap(image, matrix, paint);
            }
        }

        /** The image at its own size through the filter, as the view shows it. */
        Bitmap capture(int width, int height) {
            Bitmap source = image;
            if (source == null) {
                return null;
            }
            if (width <= 0 || height <= 0) {
                width = source.getWidth();
                height = source.getHeight();
            }
            FilterEffect effect = filter;
            if (effect == null || !effect.isPrepared()) {
                return source.copy(Bitmap.Config.ARGB_8888, false);
            }
            return effect.apply(source, imageMatrix(source, width, height), height);
        }
    }
}
