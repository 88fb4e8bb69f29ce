/*
 * Shares an image with one chosen app by sending an ACTION_SEND intent with that app's package
 * set. Every public method goes through send. send checks that there is an image and that the app
 * is installed, starts the intent, and reports back through the optional callback. The bitmap
 * variant first writes a JPEG to the cache and turns the file into a content URI through
 * FileProvider.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Sends an image to one app with ACTION_SEND. The callback runs on the UI thread: success is
 * false when the app is not installed or cannot take the image; isEmpty is true when there is no
 * image to send.
 */
public class ShareUtil {

    /** The FileProvider authority that PhotoShareActivity uses too. */
    private static final String AUTHORITY = "io.camerastudio77.dazzcam.effectbokeh.provider";

    public interface ShareCallback {
        void onComplete(boolean success, boolean isEmpty);
    }

    /**
     * Each per-app method fixes the target package and passes the given URI and callback to send.
     */
    public static void shareToFacebook(Activity activity, Uri uri, String tag, Object obj, String shareTag, ShareCallback callback) {
        send(activity, uri, "com.facebook.katana", callback);
    }

    public static void shareToTwitter(Activity activity, Uri uri, String tag, Object obj, String shareTag, ShareCallback callback) {
        send(activity, uri, "com.twitter.android", callback);
    }

    public static void shareToTumblr(Activity activity, Uri uri, String tag, Object obj, String shareTag, ShareCallback callback) {
        send(activity, uri, "com.tumblr", callback);
    }

    public static void shareToSina(Activity activity, Uri uri, String tag, Object obj, String shareTag, ShareCallback callback) {
        send(activity, uri, "com.sina.weibo", callback);
    }

    public static void shareToQzone(Activity activity, Uri uri, String tag, Object obj, String shareTag, ShareCallback callback) {
        send(activity, uri, "com.qzone", callback);
    }

    public static void shareToQQWeibo(Activity activity, Uri uri, String tag, Object obj, String shareTag, ShareCallback callback) {
        send(activity, uri, "com.tencent.WBlog", callback);
    }

    public static void shareToQQ(Activity activity, Uri uri, String tag, Object obj, String shareTag, ShareCallback callback) {
        send(activity, uri, "com.tencent.mobileqq", callback);
    }

    /**
     * This method and the next pass no callback, so the caller is not told whether the share
     * started. Both target the same package.
     */
    public static void shareToWechatMoment(Activity activity, Uri uri) {
        send(activity, uri, "com.tencent.mm", null);
    }

    public static void shareToWechat(Activity activity, Uri uri) {
        send(activity, uri, "com.tencent.mm", null);
    }

    public static void shareToWhatsapp(Activity activity, Uri uri, String tag, Object obj, ShareCallback callback) {
        send(activity, uri, "com.whatsapp", callback);
    }

    public static void shareToMessenger(Activity activity, Uri uri, ShareCallback callback) {
        send(activity, uri, "com.facebook.orca", callback);
    }

    /** Saves the bitmap as a JPEG in the cache, then sends that file. */
    public static void shareBitmapToInstagram(Activity activity, Bitmap bitmap, String tag, Object obj, String shareTag, ShareCallback callback) {
        Uri uri = null;
        if (bitmap != null) {
            // The cache file name is fixed, so each share overwrites the previous file.
            File file = new File(activity.getCacheDir(), "share_instagram.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 95. The try-with-resources closes the stream once the URI is
                // made.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                // Gives a content URI for the file. It throws IllegalArgumentException when the
                // file lies outside the provider's configured paths.
                uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
            } catch (IOException | IllegalArgumentException e) {
                // On a write or URI failure uri stays null, so send reports isEmpty instead of
                // throwing.
                ErrorLogger.log(e);
            }
        }
        send(activity, uri, "com.instagram.android", callback);
    }

    public static void shareUriToInstagram(Activity activity, Uri uri, String tag, Object obj, String shareTag, ShareCallback callback) {
        send(activity, uri, "com.instagram.android", callback);
    }

    private static void send(Activity activity, Uri uri, String packageName, ShareCallback callback) {
        boolean sent = false;
        // With no URI or no installed target app, nothing is started and sent stays false.
        if (uri != null && DimenUtil.isAppInstalled(activity, packageName)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setPackage(packageName);
            // Lets the receiving app read the content URI without a storage permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                activity.startActivity(intent);
                // Set only after startActivity returns, so a missing handler leaves it false.
                sent = true;
            } catch (ActivityNotFoundException e) {
                ErrorLogger.log(e);
            }
        }
        if (callback != null) {
            // sent is reassigned above, so the lambda needs this final copy. uri is never
            // reassigned, so it can be captured directly.
            final boolean success = sent;
            activity.runOnUiThread(() -> callback.onComplete(success, uri == null));
        }
    }
}
