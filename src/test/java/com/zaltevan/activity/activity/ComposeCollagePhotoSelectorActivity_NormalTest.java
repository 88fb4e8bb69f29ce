/*
 * Robolectric tests that drive the collage picker as a user would. `open` writes PNG files into
 * the public Pictures directory, opens the home screen, taps the collage button and builds the
 * picker from the intent that tap started. It stores the picker and its grid in fields that `pick`
 * and `title` read, so each test must call `open` first. The first test picks one photo and
 * follows the done intent into the compose screen. The second checks square cells, the
 * empty-selection toast, the nine-photo limit and deletion from the selected strip.
 */
package com.zaltevan.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.camera.hipstamatic.pro.R;
import com.pelbezo.kunicam.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoItem;

/** The collage flow from the home card: pick 1 to 9 photos, delete, done. */
@RunWith(RobolectricTestRunner.class)
public class ComposeCollagePhotoSelectorActivity_NormalTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ComposeCollagePhotoSelectorActivity_Normal picker;
    private GridView grid;

    @Test
    public void collageCardPicksPhotoAndComposes() throws Exception {
        // One photo on disk, so the title counter reads 0 before any pick.
        open(1);
        assertEquals("Select up to 9 photos(0)", title());
        pick(0);
        assertEquals("Select up to 9 photos(1)", title());
        picker.findViewById(R.id.photo_done).performClick();

        // `getNextStartedActivity` takes the intent that the done tap started, and the test builds
        // the compose screen from that exact intent.
        Intent compose = shadowOf(app).getNextStartedActivity();
        assertEquals(CollageComposeActitivy.class.getName(), compose.getComponent().getClassName());
        CollageComposeActitivy collage = Robolectric.buildActivity(CollageComposeActitivy.class, compose).setup().get();
        assertFalse(collage.isFinishing()); // the photo arrived
        assertEquals(View.VISIBLE, collage.findViewById(R.id.collage_single_bar).getVisibility());
    }

    @Test
    public void limitsOneToNineAndDelete() throws Exception {
        // Ten photos, so that the tenth pick goes past the limit of nine.
        open(10);
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(grid.getColumnWidth(), grid.getChildAt(i).getHeight()); // square cells
        }
        // With nothing picked, done must show the zero-selection toast, start nothing and leave
        // the picker open.
        picker.findViewById(R.id.photo_done).performClick();
        assertEquals(app.getString(R.string.photo_selected_zero), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(picker.isFinishing());

        List<Uri> expected = new ArrayList<>();
        // The expected URIs are built in pick order from each item's path, so the later equality
        // checks both the content and the order of `getSelectedUris`.
        for (int i = 0; i < 9; i++) {
            pick(i);
            expected.add(Uri.fromFile(new File(((PhotoItem) grid.getAdapter().getItem(i)).path)));
        }
        // The tenth pick is refused: a toast appears and the counter stays at 9.
        pick(9);
        assertEquals("You can select up to 9 photos", ShadowToast.getTextOfLatestToast());
        assertEquals("Select up to 9 photos(9)", title());
        assertEquals(expected, picker.getSelectedUris());

        ViewGroup strip = picker.findViewById(R.id.selected_container);
        // Strip child 1 is the second pick, grid position 1. Deleting it must remove only that
        // URI, shrink the strip to 8 and reset that grid item's count to 0.
        strip.getChildAt(1).findViewById(R.id.selected_delete).performClick();
        expected.remove(1);
        assertEquals("Select up to 9 photos(8)", title());
        assertEquals(8, strip.getChildCount());
        assertEquals(expected, picker.getSelectedUris());
        assertEquals(0, ((PhotoItem) grid.getAdapter().getItem(1)).getCount());
    }

    private void open(int photos) throws Exception {
        // `mkdirs` makes sure the directory exists before the files are written. Each file is a
        // 40x30 PNG named photo0 up to photoN-1.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < photos; i++) {
            File file = new File(dir, "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.multicollagebutton).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ComposeCollagePhotoSelectorActivity_Normal.class.getName(), intent.getComponent().getClassName());
        // The picker is built from the intent the home screen really started, so whatever that
        // intent carries reaches it.
        picker = Robolectric.buildActivity(ComposeCollagePhotoSelectorActivity_Normal.class, intent).setup().get();
        grid = picker.findViewById(R.id.photo_fragment);
        // The grid count must equal the number of files written, which shows the picker listed
        // just these photos.
        assertEquals(photos, grid.getCount());
    }

    /** Taps the grid cell at position (scrolled into view first). */
    private void pick(int position) {
        // `setSelection` scrolls the position into view, and idling the main looper lets the
        // layout run. The child index is the position minus the first visible position, because
        // the grid holds children only for the rows on screen.
        grid.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        assertNotNull(cell);
        grid.performItemClick(cell, position, position);
    }

    private String title() {
        return ((TextView) picker.findViewById(R.id.photo_title)).getText().toString();
    }
}
