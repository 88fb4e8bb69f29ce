/*
 * Tests the home screen's card buttons, permission flow, purchase and consent dialogs and back-key
 * exit under Robolectric. Each test gets a fresh resumed MainActivity and uses the application
 * shadow to set permission states and to dequeue started intents in order. Permission requests go
 * through Dexter's activity, which answerDexter plays by hand against those states. Picked photos
 * are real PNG files written to the public pictures directory and carried through picker, result
 * and editor intents. The premium flag is shared state and is cleared after every test.
 */
package com.pelbezo.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.camera.hipstamatic.pro.R;
import com.karumi.dexter.DexterActivity;
import com.zaltevan.activity.activity.CollageComposeActitivy;
import com.zaltevan.activity.activity.SinglePhotoSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.PermissionSettingDialog;
import unnamed.PurchaseManager;

/** The home screen's cards, back key, consent and premium gate. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The camera card is tested with both of these permissions granted, while the edit and collage
     * cards are tested with only storage.
     */
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Permission grants and denials set on this object's shadow are what checkSelfPermission
     * reports, and it also records every started activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> home;
    private MainActivity main;

    @Before
    public void openHome() {
        // Creates and resumes the home screen, so anything it shows on creation, such as the
        // consent dialog, already exists when a test begins.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
    }

    @After
    public void unpaid() {
        // The premium flag outlives a single activity, so a test that sets it would otherwise
        // change the next test's home screen.
        PurchaseManager.Companion.setPremium(false);
    }

    @Test
    public void settingsCardOpensSettings() {
        main.findViewById(R.id.mainsettingbutton).performClick();
        assertEquals(AppConfigsActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void cameraCardWithBothGrantedOpensCamera() {
        shadowOf(app).grantPermissions(CAMERA, STORAGE);
        main.findViewById(R.id.maincambutton).performClick();
        assertEquals(ImageCameraActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void cameraDenialShowsDialogWhoseButtonOpensAppSettings() {
        shadowOf(app).grantPermissions(STORAGE);
        shadowOf(app).denyPermissions(CAMERA);
        main.findViewById(R.id.maincambutton).performClick();
        answerDexter();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks both the dialog's type and that it is still open, because a dismissed dialog can
        // remain the latest one.
        assertTrue(dialog instanceof PermissionSettingDialog && dialog.isShowing());
        dialog.findViewById(R.id.permission_setting_button).performClick();
        Intent settings = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data must be a "package" URI naming this app, so that the settings screen opens on
        // its details page.
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editCardOpensPickerThenEditorWithPickedPhoto() throws Exception {
        File photo = writePhoto("edit.png");
        shadowOf(app).grantPermissions(STORAGE);
        main.findViewById(R.id.editbutton).performClick();
        Intent pickerIntent = next();
        assertEquals(SinglePhotoSelectorActivity.class.getName(), pickerIntent.getComponent().getClassName());

        // Built from the recorded intent so the picker receives whatever extras the edit card put
        // there.
        Activity picker = Robolectric.buildActivity(SinglePhotoSelectorActivity.class, pickerIntent).setup().get();
        pickFirst(picker);
        Intent editor = next();
        assertEquals(ImageHandleActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Uri.fromFile(photo), editor.getData());
        assertTrue(picker.isFinishing());
        Activity handle = Robolectric.buildActivity(ImageHandleActivity.class, editor).setup().get();
        assertNotNull(((ImageView) handle.findViewById(R.id.handle_image)).getDrawable());
    }

    @Test
    public void storageDenialShowsDialogThatPauseDismisses() {
        shadowOf(app).denyPermissions(STORAGE);
        main.findViewById(R.id.editbutton).performClick();
        answerDexter();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionSettingDialog && dialog.isShowing());
        // Pausing the home screen alone must close the dialog; no button is pressed.
        home.pause();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rationaleEndsRequestWithDialogAndNextTapAsksAgain() {
        shadowOf(app).denyPermissions(CAMERA, STORAGE);
        // With a rationale flagged, Dexter hands the app a rationale request rather than asking
        // the system, so answerDexter finds no permission request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        for (int card : new int[] {R.id.maincambutton, R.id.editbutton}) {
            main.findViewById(card).performClick();
            answerDexter();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof PermissionSettingDialog && dialog.isShowing());
            // Closed so the next card's tap has to produce a fresh dialog of its own.
            dialog.dismiss();
        }
        shadowOf(app).grantPermissions(CAMERA, STORAGE);
        // With both permissions now granted, a tap goes straight to the camera, so the two
        // rationale rounds left no request pending.
        main.findViewById(R.id.maincambutton).performClick();
        assertEquals(ImageCameraActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void stickerAndFreeCollageCardsPickForResultAndOpenThePhoto() throws Exception {
        File photo = writePhoto("sticker.png");
        shadowOf(app).grantPermissions(STORAGE);
        main.findViewById(R.id.singlecollagebutton).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The activity routes the returned photo by request code: 1213 leads to the editor, and
        // 1212 further down leads to the collage screen.
        assertEquals(1213, started.requestCode);

        Activity picker = Robolectric.buildActivity(SinglePhotoSelectorActivity.class, started.intent).setup().get();
        pickFirst(picker);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(Uri.fromFile(photo), picked.getData());
        assertTrue(picker.isFinishing());
        // The start was also queued on the application, so it is popped here; the following next()
        // then returns what the result handler started.
        next(); // the picker
        // Replays the picker's result intent against the original request, so the activity sees
        // code 1213 with the picked photo's URI.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, picked);
        Intent editor = next();
        assertEquals(ImageHandleActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Uri.fromFile(photo), editor.getData());

        main.findViewById(R.id.instagrambutton).performClick();
        started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1212, started.requestCode);
        next();
        // The same picked photo is delivered, this time under code 1212.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, picked);
        Intent collage = next();
        assertEquals(CollageComposeActitivy.class.getName(), collage.getComponent().getClassName());
        Activity onePhoto = Robolectric.buildActivity(CollageComposeActitivy.class, collage).setup().get();
        // The collage screen shows its single-photo bar because it was given exactly one photo.
        assertEquals(View.VISIBLE, onePhoto.findViewById(R.id.collage_single_bar).getVisibility());
    }

    @Test
    public void unlockCardOffersPurchaseThatStaysUnpaid() {
        main.findViewById(R.id.unlockallbutton).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.unlock_all_title), shadowOf(offer).getTitle().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the purchase attempt's posted work finish before the toast is read.
        idle();
        assertEquals(app.getString(R.string.purchase_unavailable), ShadowToast.getTextOfLatestToast());
        // The unlock card remains visible, so the failed purchase left the user unpaid.
        assertEquals(View.VISIBLE, main.findViewById(R.id.unlockallbutton).getVisibility());
    }

    @Test
    public void premiumHidesUnlockAndAdCards() {
        // Unpaid: the unlock button shows (the house-ad cards stay hidden: no ad config).
        assertEquals(View.VISIBLE, main.findViewById(R.id.unlockallbutton).getVisibility());
        int[] gated = {R.id.unlockallbutton, R.id.adsbutton, R.id.adsbutton2, R.id.adstextview, R.id.adstextview2};
        PurchaseManager.Companion.setPremium(true);
        // main was created while unpaid, so a new instance is built after the flag changes.
        MainActivity paid = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : gated) {
            assertEquals(View.GONE, paid.findViewById(id).getVisibility());
        }
    }

    @Test
    public void consentShownOnceOnCreate() {
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.consent_title), shadowOf(consent).getTitle().toString());
        // No native ad is placed before consent is answered.
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.nativeadcontainer)).getChildCount());
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Counts every dialog shown in this test, so a 1 means the second home screen did not show
        // consent again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backPressesCountOnlyWithinTwoSeconds() {
        pressBack(main);
        assertEquals(app.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        // Advances the clock by exactly 2000 ms; the second press then only shows the toast again,
        // which proves the window closes at or before 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        pressBack(main);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // Only 1999 ms after that press, a third press finishes the activity, so the window is
        // measured from the latest press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        // Each call removes the oldest start recorded on the application and returns null once
        // none are left, so the order of calls must follow the order of starts.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Dexter's transparent activity comes over home (which pauses) and asks the system; the system
     * answers from the states the test set. Home resumes when it finishes.
     */
    private void answerDexter() {
        // Pausing first mirrors Dexter's activity covering the home screen; the matching resume is
        // the last step.
        home.pause();
        Intent intent = next();
        assertEquals(DexterActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DexterActivity> controller = Robolectric.buildActivity(DexterActivity.class, intent).setup();
        DexterActivity dexter = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        if (request != null) { // none when Dexter gives the app a rationale request instead
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                // Each answer is whatever the test set on the application, so granted permissions
                // return granted and denied ones return denied.
                results[i] = dexter.checkSelfPermission(request.requestedPermissions[i]);
            }
            dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        assertTrue(dexter.isFinishing());
        // Dexter is torn down before the home screen resumes, matching the order in which a
        // finished activity leaves the screen.
        controller.pause().stop().destroy();
        home.resume();
    }

    /**
     * Writes a 40 by 30 PNG where the picker's gallery finds it and returns the file, so tests can
     * compare intents against its URI; it is package-private so other tests can reuse it.
     */
    static File writePhoto(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The directory may not exist yet in Robolectric's file system; a false result when it
        // already exists does no harm.
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void pickFirst(Activity picker) {
        // Lets the picker load its photos before the grid is read; a null first cell means no
        // photo was found.
        idle();
        GridView grid = picker.findViewById(R.id.photo_fragment);
        View cell = grid.getChildAt(0);
        assertNotNull(cell);
        grid.performItemClick(cell, 0, 0);
    }

    private static void pressBack(Activity activity) {
        // Sends a full press, key down then key up, as a device would, so the back handling runs
        // whichever action it acts on.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
