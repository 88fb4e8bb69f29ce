/*
 * Photo editor. onCreate loads the intent's photo into EditCache.current, or closes the screen
 * when nothing loads, then wires the filter tool, the shared editor and this screen's outline and
 * border. Bottom-bar labels open the filter tool, the layout list, the drawing panel or a shared
 * editor tool. showPhoto draws EditCache.current either alone or once in each area of the chosen
 * collage layout, so photo changes and layout changes both redraw through it. The effects sliders
 * set the frame padding, the photo's rounded outline and a white border.
 */
package com.pelbezo.kunicam.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.camera.hipstamatic.pro.R;
import com.xiaopo.flying.puzzle.SquarePuzzleView;
import com.zaltevan.activity.commonview.TCollageBottomViewForSingle;
import com.zaltevan.activity.commonview.collageview.TCollageHandleEffectsView;

import org.wysaid.view.ImageGLSurfaceView;

import unnamed.BitmapUtil;
import unnamed.CollageLayoutInfo;
import unnamed.DimenUtil;
import unnamed.EditCache;

/**
 * Photo editor screen: the photo whose file URI is the intent's data (kept in EditCache.current)
 * in a photo frame, with the single-photo tools of the bottom bar.
 */
public class ImageHandleActivity extends EditorBaseActivity implements TCollageBottomViewForSingle.TextClickListener {

    private ImageGLSurfaceView imageView;
    /** Null shows the photo alone. */
    private CollageLayoutInfo layout;
    private final GradientDrawable border = new GradientDrawable();
    /**
     * Read by the outline provider each time getOutline runs; onEffectValue sets it and then
     * invalidates the outline.
     */
    private float cornerRadius;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditCache.current = BitmapUtil.loadBitmap(getIntent().getDataString(), this);
        // On failure the screen closes before setContentView, so no view field is ever set.
        if (EditCache.current == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_image_handle);
        // Both inits look up views, so they must follow setContentView.
        initFilterTool();
        initEditor();
        imageView = findViewById(R.id.handle_image);
        imageView.setClipToOutline(true);
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        frame.setForeground(border);
        ((TCollageBottomViewForSingle) findViewById(R.id.bottom_bar)).setListener(this);
        // Shows the photo and sets the frame's ratio to the photo's own size, because setRatio(0,
        // 0) falls back to it.
        replacePhoto(EditCache.current);
    }

    @Override
    public void onTextSelected(String text) {
        if (is(text, R.string.cv_filter) || is(text, R.string.cv_lightleak) || is(text, R.string.cv_threed)
                || is(text, R.string.cv_dust) || is(text, R.string.cv_gradient)) {
            // The filter panel renders from the current photo, so that photo is handed over before
            // the tool opens.
            filterPanel.setRenderBmp(EditCache.current);
            openFilterTool(text);
        } else if (is(text, R.string.cv_layout)) {
            openLayout(false);
        } else if (is(text, R.string.cv_draw)) {
            showPanel(findViewById(R.id.draw_panel));
        } else {
            // openSharedTool returns false for any label it does not know, and such a tap does
            // nothing.
            openSharedTool(text);
        }
        // Sticker: nothing in the app holds stickers.
    }

    @Override
    public Object getFilterView() {
        return imageView;
    }

    @Override
    protected Bitmap photo() {
        return EditCache.current;
    }

    /** The frame takes the new photo's ratio. */
    @Override
    protected void replacePhoto(Bitmap photo) {
        EditCache.current = photo;
        showPhoto();
        setRatio(0, 0);
    }

    /** Space: padding between photo and frame edge; corner: the photo's corners; edge: the frame's border. */
    @Override
    public void onEffectValue(float value, TCollageHandleEffectsView.Effect effect) {
        // For example, a value of 0.5 gives 0.5 × 24 = 12 dp, which is then converted to px.
        int px = DimenUtil.dpToPx(this, value * MAX_EFFECT_DP);
        if (effect == TCollageHandleEffectsView.Effect.Effect_Space) {
            frame.setPadding(px, px, px, px);
        } else if (effect == TCollageHandleEffectsView.Effect.Effect_Corner) {
            cornerRadius = px;
            // Makes the provider run getOutline again with the new radius.
            imageView.invalidateOutline();
        } else if (effect == TCollageHandleEffectsView.Effect.Effect_Edge) {
            border.setStroke(px, Color.WHITE);
        }
    }

    @Override
    public void onLayoutSelected(CollageLayoutInfo layoutInfo, int position) {
        // The layout stays in this field, so a later crop or focus result is redrawn in the same
        // layout.
        layout = layoutInfo;
        showPhoto();
    }

    /** The photo, or the photo in every area of the layout. */
    private void showPhoto() {
        Bitmap photo = EditCache.current;
        if (layout == null) {
            imageView.setImageBitmap(photo);
            return;
        }
        // The puzzle view is never attached to the screen and serves only to draw into a bitmap.
        SquarePuzzleView puzzle = new SquarePuzzleView(this, null);
        puzzle.setPuzzleLayout(layout);
        // Each area gets the same photo, so a layout with four areas gets four pieces.
        for (int i = 0; i < layout.getAreaCount(); i++) {
            puzzle.addPiece(photo);
        }
        // The view is not in any hierarchy, so it is never laid out by itself; this call gives it
        // the photo's size before it draws.
        puzzle.layout(0, 0, photo.getWidth(), photo.getHeight());
        Bitmap composed = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        puzzle.draw(new Canvas(composed));
        imageView.setImageBitmap(composed);
    }
}
