/*
 * A Robolectric test that starts the camera screen and checks its filter tool. The tool opens on
 * the lookup list. A lookup choice and a contrast slider drag each change the screen's GroupFilter
 * and invalidate the preview view.
 */
package com.pelbezo.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestScreens.*;

import android.view.View;

import com.camera.hipstamatic.pro.R;

import galdevio.camera.com.commonlib.TwoLineSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FilterType;
import unnamed.GroupFilter;

/** The camera screen's filter tool acts on the preview. */
@RunWith(RobolectricTestRunner.class)
public class ImageCameraActivityTest {

    @Test
    public void theFilterToolIsOpenOnItsFirstTabAndItsChangesRedrawThePreview() {
        ImageCameraActivity camera = Robolectric.buildActivity(ImageCameraActivity.class).setup().get();
        idle();
        // Later checks read this object's fields, so they rely on the screen updating this same
        // filter instance.
        GroupFilter filter = camera.getCurrentFilter();
        View preview = camera.findViewById(R.id.camera_view);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.lookupfilterlistview).getVisibility());
        tap(camera.findViewById(R.id.lookupfilterlistview), 2);
        assertEquals("lookup/lookup_pro1.jpg", filter.lookupPath);
        assertTrue(shadowOf(preview).wasInvalidated());

        // Tab 1 of the title strip is the Edit tab, which holds the adjust buttons.
        tap(camera.findViewById(R.id.titlerecylerview), 1);
        camera.findViewById(R.id.contrast_tv).performClick();
        idle();
        // Cleared only now, so the next check proves that the drag itself redrew the preview.
        shadowOf(preview).clearWasInvalidated();
        TwoLineSeekBar contrast = camera.findViewById(R.id.normalAdjustView).findViewById(R.id.filterSeekBar);
        drag(contrast, 0.25f); // the adjust panels take the camera branch
        idle();
        assertEquals(contrast.getValue(), filter.getFilterConfig(FilterType.CONTRAST).value, 0);
        assertEquals(0.5f, contrast.getValue(), 0.1f);
        assertTrue(shadowOf(preview).wasInvalidated());
    }
}
