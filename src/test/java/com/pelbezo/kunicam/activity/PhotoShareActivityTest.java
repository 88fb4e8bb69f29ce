/*
 * Checks the share screen under Robolectric by opening it the way the editor does. launch writes a
 * photo, starts ImageHandleActivity on it, and builds a PhotoShareActivity from the Intent that
 * PhotoShareActivity.launch records on the editor. Tests then tap views by id, or share targets by
 * their tag inside shareScrollView, and read started Intents from the application's shadow through
 * next. intro advances the main looper through the screen's delayed opening steps.
 * PurchaseManager's premium flag is global and one test turns it on, so unpaid resets it after
 * every test.
 */
package com.pelbezo.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.camera.hipstamatic.pro.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import unnamed.EditCache;
import unnamed.PurchaseManager;

/** The share screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoShareActivityTest {

    /**
     * Extra key that carries the photo's Uri as a string. launch checks that the editor fills it,
     * and badUriFinishes sets it by hand.
     */
    private static final String EXTRA = "PhotoShareActivity_ToShareImageUri";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reassigned by every launch call, so it names the photo of the most recently launched screen.
     */
    private File photo;

    @After
    public void unpaid() {
        // The premium flag lives on a companion object and outlasts a test, so without this reset
        // later tests would start with the pro and ad views hidden.
        PurchaseManager.Companion.setPremium(false);
    }

    @Test
    public void launchShowsPhotoRunsIntroAndStoresUri() throws Exception {
        PhotoShareActivity share = launch();
        ImageView start = share.findViewById(R.id.share_preview_start);
        // The assertion ties the preview to the photo file that launch writes, through its
        // bitmap's width of 12.
        assertEquals(12, ((BitmapDrawable) start.getDrawable()).getBitmap().getWidth());
        // The file Uri string is stored in the savephotoImageString preferences under imageString,
        // while the Uri the screen shares is a content Uri from a provider.
        assertEquals(Uri.fromFile(photo).toString(),
                share.getSharedPreferences("savephotoImageString", 0).getString("imageString", null));
        assertEquals("content", share.mShareImageUri.getScheme());
        assertEquals("io.camerastudio77.dazzcam.effectbokeh.provider", share.mShareImageUri.getAuthority());
        assertEquals(View.VISIBLE, share.findViewById(R.id.photo_share_btns).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.ly_tips).getVisibility());
        assertNotNull(share.shareScrollView.findViewWithTag("sync_more"));

        // Advances 2000 ms of looper time. Afterwards the cover is gone, the preview and the share
        // list are fully opaque, and the pro and ad views appear.
        intro();
        assertEquals(View.GONE, share.findViewById(R.id.cover_view).getVisibility());
        assertEquals(1f, start.getAlpha(), 0f);
        assertEquals(255, start.getImageAlpha());
        assertEquals(1f, share.shareScrollView.getAlpha(), 0f);
        // These three views show for an unpaid user. proAndGiftCardsOnlyForUnpaid checks that a
        // paid user gets them GONE.
        for (int id : new int[] {R.id.probutton, R.id.adlayoutbutton, R.id.adcontainerlayout}) {
            assertEquals(View.VISIBLE, share.findViewById(id).getVisibility());
        }
    }

    @Test
    public void shareTargets() throws Exception {
        PhotoShareActivity share = launch();
        // sync_more offers every app: a chooser that wraps an ACTION_SEND Intent with the content
        // Uri as its stream.
        tap(share, "sync_more");
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(share.mShareImageUri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // With no such app installed, this target only shows the not-installed toast and never
        // creates a progress dialog.
        tap(share, "sync_instagram");
        assertEquals(app.getString(R.string.shareInstagramNotInstall), ShadowToast.getTextOfLatestToast());
        assertNull(share.progressDialog);

        // This target creates a progress dialog before it looks for its app. With the app absent
        // the dialog is already dismissed and no activity starts.
        tap(share, "sync_facebook");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        assertNull(next());

        // Installing a package with this name in the shadow package manager makes the same tap
        // start ACTION_SEND aimed at that package, again with the dialog closed afterwards.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(facebook);
        tap(share, "sync_facebook");
        Intent sent = next();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.facebook.katana", sent.getPackage());
        assertEquals(share.mShareImageUri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeClearsEditAndBringsHomeBackAndBackKeyFinish() throws Exception {
        PhotoShareActivity share = launch();
        // A bitmap left in EditCache.current stands in for an unfinished edit, which the home
        // button must drop.
        EditCache.current = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        share.findViewById(R.id.btn_home).performClick();
        assertNull(EditCache.current);
        Intent home = next();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Only the SINGLE_TOP bit is masked, so any other flags on the Intent don't affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
        assertTrue(share.isFinishing());

        // Each exit path gets a freshly launched screen, because the previous one is already
        // finishing.
        PhotoShareActivity back = launch();
        back.findViewById(R.id.btn_cancel).performClick();
        assertTrue(back.isFinishing());

        PhotoShareActivity key = launch();
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(key.isFinishing());
    }

    @Test
    public void proAndGiftCardsOnlyForUnpaid() throws Exception {
        PhotoShareActivity share = launch();
        intro();
        share.findViewById(R.id.probutton).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.pro_title), shadowOf(offer).getTitle().toString());

        // Premium is switched on before launching, so the new screen sees it from the start.
        PurchaseManager.Companion.setPremium(true);
        PhotoShareActivity paid = launch();
        intro();
        for (int id : new int[] {R.id.probutton, R.id.adlayoutbutton, R.id.adcontainerlayout}) {
            assertEquals(View.GONE, paid.findViewById(id).getVisibility());
        }
    }

    @Test
    public void badUriFinishes() {
        // A content Uri from the media store replaces the usual file Uri. The screen must finish
        // with no share Uri and nothing stored in preferences.
        Intent intent = new Intent(app, PhotoShareActivity.class).putExtra(EXTRA, "content://media/external/images/1");
        PhotoShareActivity share = Robolectric.buildActivity(PhotoShareActivity.class, intent).setup().get();
        assertTrue(share.isFinishing());
        assertNull(share.mShareImageUri);
        assertNull(share.getSharedPreferences("savephotoImageString", 0).getString("imageString", null));
    }

    /** The editor hands its saved photo to the share screen. */
    private PhotoShareActivity launch() throws Exception {
        // Every call writes share.png again and reassigns photo.
        photo = MainActivityTest.writePhoto("share.png");
        Activity editor = Robolectric.buildActivity(ImageHandleActivity.class, new Intent().setData(Uri.fromFile(photo)))
                .setup().get();
        // launch only records the start on the editor's shadow, so the Intent is taken from there
        // and built into a real activity with setup.
        PhotoShareActivity.launch(editor, photo);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(Uri.fromFile(photo).toString(), intent.getStringExtra(EXTRA));
        return Robolectric.buildActivity(PhotoShareActivity.class, intent).setup().get();
    }

    private static void intro() {
        // Runs 2000 ms of paused main-looper time so the screen's delayed intro steps have run
        // before the asserts that follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    private Intent next() {
        // Reads the application's shadow rather than one activity's, so starts made by any screen
        // are seen. Each call consumes one Intent and gives null when none are left.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void tap(PhotoShareActivity share, String tag) {
        // Share targets are found by tag within shareScrollView, not by id.
        share.shareScrollView.findViewWithTag(tag).performClick();
    }
}
