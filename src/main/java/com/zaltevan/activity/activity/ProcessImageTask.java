/*
 * Background blur step for CircleFocusActionActivity. It downsizes the source once, blurs it at
 * the slider's strength, gives the result to both focus filters and posts ProcessResultCallback to
 * the UI thread.
 */
package com.zaltevan.activity.activity;

import android.graphics.Bitmap;

import unnamed.BlurParams;
import unnamed.BlurProcessor;
import unnamed.ErrorLogger;

public class ProcessImageTask implements Runnable {
    public final CircleFocusActionActivity activity;
    public final boolean showFocus;

    public ProcessImageTask(CircleFocusActionActivity activity, boolean showFocus) {
        this.activity = activity;
        this.showFocus = showFocus;
    }

    @Override
    public void run() {
        try {
            // The long side is scaled to 300 and the short side follows the aspect ratio. For
            // example, 1200×800 (1.5) gives 300×200, 800×1200 gives 200×300, and a square image
            // takes the first branch to give 300×300.
            float aspectRatio = (float) activity.sourceBitmap.getWidth() / activity.sourceBitmap.getHeight();
            int longSide = 300;
            int targetWidth = longSide;
            int targetHeight = (int) (longSide / aspectRatio);
            if (activity.sourceBitmap.getWidth() < activity.sourceBitmap.getHeight()) {
                targetWidth = (int) (longSide * aspectRatio);
                targetHeight = longSide;
            }
            // Created only when missing, so later runs reuse it and skip the resize.
            if (activity.scaledBitmap == null) {

                // Resize to target width and height
                activity.scaledBitmap = Bitmap.createScaledBitmap(activity.sourceBitmap, targetWidth,
                        targetHeight, false);
            }

            // Blur strength from the seek bar
            BlurParams params = new BlurParams();
            params.strength = (int) activity.blurSeekBar.getValue();

            // Apply blur on a scaled image
            params.width = activity.scaledBitmap.getWidth();
            params.height = activity.scaledBitmap.getHeight();

            activity.filteredBitmap = BlurProcessor.apply(activity, activity.scaledBitmap, params);

            // Update bitmap
            activity.circleFilterParams.setInput(activity.filteredBitmap);

            activity.linearFilterParams.setInput(activity.filteredBitmap);

            // Posted only after every step above succeeds; an exception is logged instead.
            activity.runOnUiThread(new ProcessResultCallback(this));
        } catch (Throwable e) {
            ErrorLogger.log(e);
            ErrorLogger.log(e);
        }
    }
}
