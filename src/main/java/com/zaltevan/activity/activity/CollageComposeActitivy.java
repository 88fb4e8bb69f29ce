/*
 * Shows the photos named by the intent's file URIs as the pieces of a collage, and routes the
 * editor's bottom-bar buttons and panel callbacks to them. onCreate decodes each URI with
 * addPhoto, which grows photos and filters together, so the two lists stay the same length and
 * filters index i belongs to photo i. showCollage fills the layout's areas with photos by index
 * modulo the photo count, and selectedPhoto maps a selected piece back the same way; this is how
 * each per-photo tool (filter, rotate, flip, replace) finds its photo. Picker results add or
 * replace a photo and then rebuild the collage.
 */
package com.zaltevan.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.hipstamatic.pro.R;
import com.pelbezo.kunicam.activity.EditorBaseActivity;
import com.raed.drawingview.DrawingView;
import com.xiaopo.flying.puzzle.SquarePuzzleView;
import com.zaltevan.activity.commonview.MagFilterHandleContainerView;
import com.zaltevan.activity.commonview.TCollageAdjustContainerView;
import com.zaltevan.activity.commonview.TCollageShapeView;
import com.zaltevan.activity.commonview.collageview.TCollageBottomButtonSingleView;
import com.zaltevan.activity.commonview.collageview.TCollageBottomButtonView;
import com.zaltevan.activity.commonview.collageview.TCollageDrawView;
import com.zaltevan.activity.commonview.collageview.TCollageHandleBGView;
import com.zaltevan.activity.commonview.collageview.TCollageHandleEffectsView;

import java.util.ArrayList;
import java.util.List;

import galdevio.camera.com.commonlib.CenterLinearManager;
import unnamed.BitmapUtil;
import unnamed.CollageLayoutAdapter;
import unnamed.CollageLayoutInfo;
import unnamed.DimenUtil;
import unnamed.FilterAdapter;
import unnamed.FilterInfo;
import unnamed.FilterType;
import unnamed.GroupFilter;
import unnamed.LayoutInfoProvider;
import unnamed.RatioType;

/**
 * Collage composer: the picked photos as the pieces of a collage, with the collage tools (two or
 * more photos) or the single-photo tools (one photo). A tap on a piece selects it for the
 * per-photo tools.
 */
public class CollageComposeActitivy extends EditorBaseActivity implements
        TCollageBottomButtonView.OnBottomButtonClickListener,
        TCollageBottomButtonSingleView.OnSingleBottomButtonClickListener, TCollageShapeView.RatioChangeListener,
        TCollageHandleEffectsView.Listener, TCollageHandleBGView.ItemListener, TCollageDrawView.DrawViewListener,
        MagFilterHandleContainerView.FilterHandleCallback, CollageLayoutAdapter.OnLayoutClickListener {

    /**
     * Intent extra key holding the list of photo URI strings that onCreate reads back.
     */
    private static final String EXTRA_URIS = "CollageCompose_Uris";
    /**
     * Request codes for the one-photo picker: 31 replaces the selected photo and 32 adds a new
     * one; onActivityResult tells them apart.
     */
    private static final int REQUEST_CHOOSE = 31;
    private static final int REQUEST_ADD = 32;
    /** The most photos the collage picker allows. */
    private static final int MAX_PHOTOS = 9;
    /** Longest side of a decoded photo. */
    private static final int PHOTO_SIDE = 1024;
    /** Width and height of each RatioType, in its order; 0:0 is the photo's own. */
    private static final int[][] RATIOS = {{0, 0}, {1, 1}, {3, 4}, {4, 3}, {16, 9}, {9, 16}};

    /**
     * Decoded photos in pick order; a piece shows photos.get(pieceIndex % size).
     */
    private final ArrayList<Bitmap> photos = new ArrayList<>();
    /** The filter of each photo. */
    private final ArrayList<GroupFilter> filters = new ArrayList<>();
    private SquarePuzzleView puzzle;
    /**
     * Layout shown now; layoutByCount or a tap in the layout list sets it, and showCollage reads
     * it.
     */
    private CollageLayoutInfo layout;
    private final CollageLayoutAdapter layoutAdapter = new CollageLayoutAdapter(this);
    /**
     * True while the single-photo bar shows the photo's own ratio; each Fit or Original tap flips
     * it.
     */
    private boolean originView;

    /** uris are file URI strings; extras is not used (callers pass null). */
    public static void start(Activity activity, Bundle extras, ArrayList<String> uris) {
        Intent intent = new Intent(activity, CollageComposeActitivy.class);
        intent.putStringArrayListExtra(EXTRA_URIS, uris);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each URI that fails to decode is dropped, so photos may end up shorter than uris.
        ArrayList<String> uris = getIntent().getStringArrayListExtra(EXTRA_URIS);
        if (uris != null) {
            for (String uri : uris) {
                addPhoto(uri);
            }
        }
        // With no decodable photo there is nothing to show, so the activity ends before any view
        // is inflated; later code assumes photos is non-empty, for example the modulo in
        // showCollage.
        if (photos.isEmpty()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_collage_compose);
        initEditor();
        puzzle = findViewById(R.id.collage_view);
        // The frame behind the collage shows the background.
        puzzle.setBgColor(Color.TRANSPARENT);
        puzzle.setFrameColor(Color.TRANSPARENT);
        TCollageBottomButtonView bar = findViewById(R.id.collage_bar);
        TCollageBottomButtonSingleView singleBar = findViewById(R.id.collage_single_bar);
        bar.setListener(this);
        singleBar.setListener(this);
        // Two or more photos show the collage bar and one photo shows the single-photo bar;
        // exactly one of the two is visible.
        bar.setVisibility(photos.size() > 1 ? View.VISIBLE : View.GONE);
        singleBar.setVisibility(photos.size() > 1 ? View.GONE : View.VISIBLE);
        ((TCollageShapeView) findViewById(R.id.shape_view)).setOnItemClickListener(this);
        ((TCollageHandleEffectsView) findViewById(R.id.collage_effects)).setListener(this);
        ((TCollageHandleBGView) findViewById(R.id.collage_bg)).setListener(this);
        ((TCollageDrawView) findViewById(R.id.collage_draw_panel)).setListener(this);
        ((MagFilterHandleContainerView) findViewById(R.id.mag_panel)).setCallback(this);
        RecyclerView layoutList = findViewById(R.id.layout_list);
        layoutList.setLayoutManager(new CenterLinearManager(this, RecyclerView.HORIZONTAL, false));
        layoutAdapter.setItemClickListener(this);
        layoutList.setAdapter(layoutAdapter);
        // A new selection re-marks the filter lists with the newly selected photo's filter.
        puzzle.setOnPieceSelectedListener(index -> markPieceFilters());
        layoutByCount();
    }

    /**
     * The filter lists mark the filters of the selected piece's photo (a tap on the marked item
     * applies nothing), so that a filter another photo has can be tapped for this one.
     */
    private void markPieceFilters() {
        MagFilterHandleContainerView mag = findViewById(R.id.mag_panel);
        TCollageAdjustContainerView adjust = findViewById(R.id.adjust_panel);
        for (FilterAdapter list : new FilterAdapter[] {mag.filterAdapter, adjust.getDustAdapter(),
                adjust.getLeakAdapter(), adjust.getThreeDAdapter()}) {
            // With no piece selected, getCurrentFilter returns null and that null goes to each
            // list.
            list.setGroupFilter(getCurrentFilter());
        }
    }

    private static Bitmap decode(String uri) {
        // Decodes the file at the URI's path with PHOTO_SIDE as the side limit; callers drop a
        // null result.
        return BitmapUtil.decodeFile(Uri.parse(uri).getPath(), PHOTO_SIDE);
    }

    private void addPhoto(String uri) {
        Bitmap photo = decode(uri);
        // A photo and its fresh filter are added together, which keeps both lists index-aligned.
        if (photo != null) {
            photos.add(photo);
            filters.add(new GroupFilter());
        }
    }

    /** The first layout with as many areas as photos, else the first layout. */
    private void layoutByCount() {
        List<CollageLayoutInfo> layouts = layoutsForCount();
        // Example: three photos and no three-area layout give an empty list, so the first of all
        // layouts is used and showCollage repeats or leaves out photos to fit its areas.
        layout = layouts.isEmpty() ? LayoutInfoProvider.getAllLayouts().get(0) : layouts.get(0);
        showCollage();
    }

    private ArrayList<CollageLayoutInfo> layoutsForCount() {
        ArrayList<CollageLayoutInfo> layouts = new ArrayList<>();
        for (CollageLayoutInfo info : LayoutInfoProvider.getAllLayouts()) {
            // Only layouts with exactly one area per photo match.
            if (info.getAreaCount() == photos.size()) {
                layouts.add(info);
            }
        }
        return layouts;
    }

    /** Fills each area of the layout with a photo, in order, starting again when they run out. */
    private void showCollage() {
        puzzle.reset();
        puzzle.setPuzzleLayout(layout);
        // Example: four areas and three photos put photos 0, 1, 2, 0 in the areas; two areas and
        // three photos show only photos 0 and 1.
        for (int i = 0; i < layout.getAreaCount(); i++) {
            puzzle.addPiece(photos.get(i % photos.size()));
        }
    }

    /** The index of the photo in the selected piece, or -1. */
    private int selectedPhoto() {
        int piece = puzzle.getSelectedPiece();
        // Inverts the fill rule of showCollage: with three photos, piece 4 holds photo 4 % 3 = 1.
        return piece < 0 ? -1 : piece % photos.size();
    }

    @Override
    public void onButtonClick(String name) {
        // Layout opens the layout list for two or more photos, and the single-photo layout tool
        // otherwise.
        if (is(name, R.string.cv_layout)) {
            if (photos.size() > 1) {
                openCollageLayout();
            } else {
                openLayout(false);
            }
        } else if (is(name, R.string.fit) || is(name, R.string.original)) {
            // The toggle picks the ratio: true gives 0:0, the photo's own, and false gives 1:1.
            originView = !originView;
            ((TCollageBottomButtonSingleView) findViewById(R.id.collage_single_bar)).setIsOriginView(originView);
            setRatio(originView ? 0 : 1, originView ? 0 : 1);
        } else if (is(name, R.string.cv_filter)) {
            MagFilterHandleContainerView panel = findViewById(R.id.mag_panel);
            // With no piece selected, the filter panel previews photo 0.
            panel.setRenderBmp(photos.get(Math.max(0, selectedPhoto())));
            showPanel(panel);
        } else if (is(name, R.string.cv_edit)) {
            TCollageAdjustContainerView panel = findViewById(R.id.adjust_panel);
            panel.setAdjustDelegate(this);
            // The adjust panel always renders the first photo, whichever piece is selected.
            panel.setRenderBmp(photo());
            showPanel(panel);
        } else if (is(name, R.string.cv_draw)) {
            showPanel(findViewById(R.id.collage_draw_panel));
        } else if (is(name, R.string.cv_drawtwo)) {
            showPanel(findViewById(R.id.draw_panel));
        } else if (is(name, R.string.cv_addimage)) {
            // Adding is refused at MAX_PHOTOS, and the toast text has its N replaced by 9.
            if (photos.size() < MAX_PHOTOS) {
                SinglePhotoSelectorActivity.startForRequestCode(this, REQUEST_ADD);
            } else {
                Toast.makeText(this, getString(R.string.photo_selected_Max).replace("N", String.valueOf(MAX_PHOTOS)),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any other name goes to the shared tools of the base class.
            openSharedTool(name);
        }
        // Sticker and Mosaic: nothing in the app holds stickers or mosaics.
    }

    /** The layout list of the photo count, the ratio picker, the effects and the background. */
    private void openCollageLayout() {
        // The list shows only layouts whose area count matches the photo count, previewed with the
        // first photo.
        layoutAdapter.setData(layoutsForCount());
        layoutAdapter.setPreview(photos.get(0));
        layoutAdapter.notifyDataSetChanged();
        ((TCollageHandleBGView) findViewById(R.id.collage_bg)).loadData(false);
        showPanel(findViewById(R.id.collage_layout_panel));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ADD) {
            addPhoto(data.getDataString());
            // The photo count may have changed, so a layout for the new count is picked again.
            layoutByCount();
        } else if (requestCode == REQUEST_CHOOSE && selectedPhoto() >= 0) {
            Bitmap photo = decode(data.getDataString());
            // An undecodable pick leaves the old photo in place; the filter at that index stays
            // and now belongs to the new photo.
            if (photo != null) {
                photos.set(selectedPhoto(), photo);
                showCollage();
            }
        }
    }

    /** The first photo: crop and focus (one photo), the blur background and the photo's own ratio. */
    @Override
    protected Bitmap photo() {
        return photos.get(0);
    }

    @Override
    protected void replacePhoto(Bitmap photo) {
        // Only photo 0 is replaced, and its filter is kept.
        photos.set(0, photo);
        showCollage();
    }

    @Override
    public void onLayoutSelected(CollageLayoutInfo layoutInfo, int position) {
        layout = layoutInfo;
        showCollage();
    }

    @Override
    public void onLayoutClick(CollageLayoutInfo layoutInfo, int position) {
        // A tap in the layout list and a layout selection take the same path.
        onLayoutSelected(layoutInfo, position);
    }

    /** Down (value 0) closes the panel. */
    @Override
    public void onRatioChanged(RatioType newRatio, int value) {
        if (value == 0) {
            closePanel();
        } else {
            // Example: the fifth RatioType (ordinal 4) maps to 16:9.
            setRatio(RATIOS[newRatio.ordinal()][0], RATIOS[newRatio.ordinal()][1]);
        }
    }

    /** Space: padding between the pieces; edge: the outer margin; corner: the pieces' corners. */
    @Override
    public void onEffectValue(float value, TCollageHandleEffectsView.Effect effect) {
        // The handle's value is scaled by MAX_EFFECT_DP; for example, 0.5 gives half of it.
        float dp = value * MAX_EFFECT_DP;
        if (effect == TCollageHandleEffectsView.Effect.Effect_Space) {
            // Space goes to the puzzle in dp, while edge and corner are converted to px first.
            puzzle.setPiecePaddingDp(dp);
        } else if (effect == TCollageHandleEffectsView.Effect.Effect_Edge) {
            int px = DimenUtil.dpToPx(this, dp);
            // Edge pads the frame around the collage equally on all four sides.
            frame.setPadding(px, px, px, px);
        } else if (effect == TCollageHandleEffectsView.Effect.Effect_Corner) {
            puzzle.setPieceRadius(DimenUtil.dpToPx(this, dp));
        }
    }

    @Override
    public void onDownClick() {
        closePanel();
    }

    @Override
    public DrawingView getDrawingView() {
        return drawingView;
    }

    /** The selected photo's filter; none selected: every photo's. */
    @Override
    public GroupFilter getCurrentFilter() {
        // Returns null when no piece is selected; the filter callbacks below then do nothing.
        return selectedPhoto() < 0 ? null : filters.get(selectedPhoto());
    }

    @Override
    public List<GroupFilter> getGroupFilters() {
        // The live list is handed out, so changes the caller makes land in this activity's
        // filters.
        return filters;
    }

    @Override
    public Object getFilterView() {
        return null;
    }

    @Override
    public void requestRender(boolean update) {
        // Redraws the collage whatever the value of update.
        puzzle.invalidate();
    }

    @Override
    public void onFilterOk(MagFilterHandleContainerView mView) {
        closePanel();
    }

    @Override
    public void onChoosePhoto(MagFilterHandleContainerView mView) {
        // Picking is offered only when a piece is selected, because the result replaces that
        // piece's photo.
        if (selectedPhoto() >= 0) {
            SinglePhotoSelectorActivity.startForRequestCode(this, REQUEST_CHOOSE);
        }
    }

    @Override
    public void onRotatePhoto(MagFilterHandleContainerView mView) {
        // Rotating passes no mirroring; a horizontal flip mirrors X only and a vertical flip
        // mirrors Y only.
        rearrangeSelected(true, false, false);
    }

    @Override
    public void onFlip(MagFilterHandleContainerView mView, boolean horizontal) {
        rearrangeSelected(false, horizontal, !horizontal);
    }

    private void rearrangeSelected(boolean rotate, boolean mirrorX, boolean mirrorY) {
        int index = selectedPhoto();
        if (index >= 0) {
            // The rearranged bitmap replaces the photo in place, so every piece showing this photo
            // changes, since pieces share photos by index.
            photos.set(index, BitmapUtil.rearrange(photos.get(index), rotate, mirrorX, mirrorY));
            showCollage();
        }
    }

    /** Every photo takes the selected photo's filter. */
    @Override
    public void onFilterAllClick(MagFilterHandleContainerView mView) {
        // Only the lookup path is copied; a value set through onOpacityChanged stays per photo.
        GroupFilter selected = getCurrentFilter();
        if (selected != null) {
            for (GroupFilter filter : filters) {
                filter.setLookupPath(selected.lookupPath);
            }
            requestRender(true);
        }
    }

    @Override
    public void onFilterItemClick(MagFilterHandleContainerView mView, FilterInfo filterInfo) {
        GroupFilter selected = getCurrentFilter();
        if (selected != null) {
            // The tap sets only the selected photo's filter.
            selected.setLookupPath(filterInfo.assetPath);
            requestRender(true);
        }
    }

    @Override
    public void onOpacityChanged(MagFilterHandleContainerView mView, float opacity) {
        GroupFilter selected = getCurrentFilter();
        if (selected != null) {
            // Opacity is stored as the lookup filter's value on the selected photo's filter.
            selected.setFilterValue(opacity, FilterType.FILTER_LOOKUP);
            requestRender(true);
        }
    }
}
