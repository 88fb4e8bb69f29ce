package com.pelbezo.kunicam.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.camera.hipstamatic.pro.R;
import com.raed.drawingview.DrawingView;
import com.zaltevan.activity.activity.CircleFocusActionActivity;
import com.zaltevan.activity.activity.ImageCropActivity;
import com.zaltevan.activity.commonview.TCollageDrawView;
import com.zaltevan.activity.commonview.collageview.TCollageHandleBGSingleView;
import com.zaltevan.activity.commonview.collageview.TCollageHandleEffectsSingleView;
import com.zaltevan.activity.commonview.collageview.TCollageHandleLayoutAndRatioSingleView;
import com.zaltevan.activity.commonview.colorview.THiComposeBGColorListView;
import com.zaltevan.activity.commonview.fontview.FontTFontView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AspectRatioItem;
import unnamed.BlurParams;
import unnamed.BlurProcessor;
import unnamed.DimenUtil;
import unnamed.ErrorLogger;
import unnamed.FontInfo;
import unnamed.FontManager;
import unnamed.FrameItemInfo;
import unnamed.SharedBitmapHolder;

/**
 * Base of the photo editor and the collage editor. Their layouts hold photo_frame (the image, with
 * drawing_view and text_edit over it, inside a ConstraintLayout that gives its aspect ratio),
 * edit_back, edit_save, and in panel_area the single-photo panels of view_single_photo_panels.
 * Written here once: the background, effects-confirm, layout-and-ratio, drawing and text panels,
 * the hand-over to crop and focus, and save.
 */
public abstract class EditorBaseActivity extends FilterToolActivity implements
        TCollageHandleBGSingleView.Listener, TCollageHandleEffectsSingleView.Listener,
        TCollageHandleLayoutAndRatioSingleView.ItemClickListener, TCollageDrawView.DrawingProvider,
        THiComposeBGColorListView.ColorSelectListener, FontTFontView.FontSelectCallback {

    private static final int REQUEST_CROP = 21;
    private static final int REQUEST_FOCUS = 22;
    /** The effects sliders run from 0 to this many dp. */
    protected static final float MAX_EFFECT_DP = 24;

    protected FrameLayout frame;
    protected DrawingView drawingView;
    protected EditText textView;
    private final GradientDrawable textBackground = new GradientDrawable();

    /** The photo that the background blur, a free ratio, crop and focus start from. */
    protected abstract Bitmap photo();

    /** Crop or focus gave this photo in place of photo(). */
    protected abstract void replacePhoto(Bitmap photo);

    /** Call after setContentView. */
    protected void initEditor() {
        frame = findViewById(R.id.photo_frame);
        drawingView = findViewById(R.id.drawing_view);
        drawingView.setEnabled(false);
        textView = findViewById(R.id.text_edit);
        textView.setBackground(textBackground);
        findViewById(R.id.edit_back).setOnClickListener(v -> finish());
        findViewById(R.id.edit_save).setOnClickListener(v -> save());
        ((TCollageHandleBGSingleView) findViewById(R.id.bg_panel)).setListener(this);
        TCollageHandleEffectsSingleView effects = findViewById(R.id.effects_panel);
        effects.setListener(this);
        effects.setSliderPaddingBarTitle(getString(R.string.cv_effects));
        ((TCollageHandleLayoutAndRatioSingleView) findViewById(R.id.layout_panel)).setOnItemClickListener(this);
        ((TCollageDrawView) findViewById(R.id.draw_panel)).setListener(this);
        THiComposeBGColorListView colors = findViewById(R.id.text_colors);
        colors.setListener(this);
        colors.loadColorList();
        ((FontTFontView) findViewById(R.id.text_fonts)).setCallback(this);
    }

    protected boolean is(String label, int stringRes) {
        return label.equals(getString(stringRes));
    }

    /**
     * The drawing view takes touches only while a drawing panel is shown; the shown one (the
     * collage has two) takes the drawing's history and stroke listener.
     */
    @Override
    protected void showPanel(View panel) {
        super.showPanel(panel);
        drawingView.setEnabled(true);
        if (panel instanceof TCollageDrawView) {
            ((TCollageDrawView) panel).initDrawingState();
        } else if (panel instanceof com.zaltevan.activity.commonview.collageview.TCollageDrawView) {
            ((com.zaltevan.activity.commonview.collageview.TCollageDrawView) panel).updateState();
        } else {
            drawingView.setEnabled(false);
        }
    }

    /**
     * Opens the tool of a label that both editors' bars have (crop, focus, background, effects,
     * ratio, text); false for any other label.
     */
    protected boolean openSharedTool(String label) {
        if (is(label, R.string.cv_crop)) {
            handOver(false);
        } else if (is(label, R.string.cv_focus)) {
            handOver(true);
        } else if (is(label, R.string.cv_background)) {
            TCollageHandleBGSingleView panel = findViewById(R.id.bg_panel);
            panel.loadData(false);
            showPanel(panel);
        } else if (is(label, R.string.cv_effects)) {
            showPanel(findViewById(R.id.effects_panel));
        } else if (is(label, R.string.cv_ratio)) {
            openLayout(true);
        } else if (is(label, R.string.cv_text)) {
            textView.setVisibility(View.VISIBLE);
            showPanel(findViewById(R.id.text_panel));
        } else {
            return false;
        }
        return true;
    }

    /** The layout list, or the ratio list. */
    protected void openLayout(boolean ratio) {
        TCollageHandleLayoutAndRatioSingleView panel = findViewById(R.id.layout_panel);
        panel.loadLayoutItems();
        panel.setIsRatioView(ratio);
        showPanel(panel);
    }

    /** Hands the photo to the focus (true) or crop screen; their result replaces it. */
    private void handOver(boolean focus) {
        SharedBitmapHolder.pendingBitmap = photo();
        if (focus) {
            CircleFocusActionActivity.start(this, REQUEST_FOCUS);
        } else {
            startActivityForResult(new Intent(this, ImageCropActivity.class), REQUEST_CROP);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closing the focus screen reports RESULT_OK too, with nothing left in the holder.
        if ((requestCode == REQUEST_CROP || requestCode == REQUEST_FOCUS) && resultCode == RESULT_OK
                && SharedBitmapHolder.pendingBitmap != null) {
            replacePhoto(SharedBitmapHolder.pendingBitmap);
        }
        SharedBitmapHolder.pendingBitmap = null;
    }

    /** Sets the frame's aspect ratio; 0:0 is the photo's own. */
    protected void setRatio(int width, int height) {
        if (width <= 0 || height <= 0) {
            width = photo().getWidth();
            height = photo().getHeight();
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) frame.getLayoutParams();
        params.dimensionRatio = width + ":" + height;
        frame.setLayoutParams(params);
    }

    /** A colour, or the blur item (the one without a key): a blurred copy of the photo. */
    @Override
    public void onItemSelected(FrameItemInfo frameItemInfo) {
        if (frameItemInfo.itemKey != null) {
            frame.setBackgroundColor(frameItemInfo.color);
            return;
        }
        BlurParams params = new BlurParams();
        params.width = Math.max(1, photo().getWidth() / 4);
        params.height = Math.max(1, photo().getHeight() / 4);
        params.strength = 4;
        frame.setBackground(new BitmapDrawable(getResources(), BlurProcessor.apply(this, photo(), params)));
    }

    @Override
    public void onConfirm() {
        closePanel();
    }

    @Override
    public void onRatioSelected(AspectRatioItem option, int position) {
        setRatio(option.ratioWidth, option.ratioHeight);
    }

    @Override
    public DrawingView provideDrawingView() {
        return drawingView;
    }

    @Override
    public void onDownClicked() {
        closePanel();
    }

    /** Text sets the text colour, TextShadow the shadow's and TextCorner the text background's. */
    @Override
    public void onColorSelected(Object color, THiComposeBGColorListView.ColorTarget target) {
        int argb = (Integer) color;
        if (target == THiComposeBGColorListView.ColorTarget.Text) {
            textView.setTextColor(argb);
        } else if (target == THiComposeBGColorListView.ColorTarget.TextShadow) {
            textView.setShadowLayer(textView.getShadowRadius(), 0, 0, argb);
        } else {
            textBackground.setColor(argb);
        }
    }

    /** TextShadow: the shadow radius (the slider is centred on 0); TextCorner: the background's corner radius in dp. */
    @Override
    public void onValueChanged(int value, THiComposeBGColorListView.ColorTarget target) {
        if (target == THiComposeBGColorListView.ColorTarget.TextShadow) {
            textView.setShadowLayer(Math.abs(value), 0, 0, textView.getShadowColor());
        } else {
            textBackground.setCornerRadius(DimenUtil.dpToPx(this, value));
        }
    }

    @Override
    public void onFontSelected(FontInfo fontInfo) {
        textView.setTypeface(FontManager.getInstance().getTypeface(fontInfo));
    }

    /** Draws the frame into a JPEG in the Pictures folder and opens the share screen with it. */
    protected void save() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, frame.getWidth()), Math.max(1, frame.getHeight()),
                Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            ErrorLogger.log(e);
            Toast.makeText(this, R.string.edit_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        PhotoShareActivity.launch(this, file);
    }
}
