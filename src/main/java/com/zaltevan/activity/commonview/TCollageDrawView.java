/*
 * Hosts the drawing tool panel: brush type buttons, undo and redo, a size slider and a color
 * strip. All of them edit a DrawingView that the panel does not own but asks the DrawingProvider
 * for on each action. setListener stores the provider and runs initDrawingState, which links the
 * brush preview, hooks the draw callback and syncs the buttons with the view's current brush and
 * history. Until a provider is set, or while it returns null, clicks, color picks and slider moves
 * leave the drawing untouched. The panel also swallows every touch that reaches it.
 */
package com.zaltevan.activity.commonview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.piclayout.comlib.ui.HorizontalListView;
import com.raed.drawingview.BrushView;
import com.raed.drawingview.DrawingView;

import java.util.List;

import unnamed.BgColorRepository;
import unnamed.BrushSettings;
import unnamed.ColorBgAdapter;
import unnamed.FrameItemInfo;
import unnamed.IdRes;
import unnamed.LayoutIds;

import galdevio.camera.com.commonlib.TwoLineSeekBar;

public class TCollageDrawView extends LinearLayout implements View.OnClickListener{


    /**
     * The enabled state of undo and redo mirrors the drawing view's stacks and is refreshed after
     * each undo, redo and stroke.
     */
    public ImageView redoButton;
    public ImageView undoButton;
    /**
     * After setBrushSelected runs, exactly one of these five brush buttons is shown as selected.
     */
    public Button eraserButton;
    public Button penButton;
    public Button pencilButton;
    public Button calligraphyButton;
    public Button airBrushButton;

    public NormalTwoLineSeekBar sizeSeekBar;
    public HorizontalListView colorListView;
    public ColorBgAdapter colorAdapter;
    /**
     * The last tapped color cell, kept so its selected state can be cleared when a different cell
     * is tapped.
     */
    public CollageBgItemView selectedBgItem;

    public BrushView brushView;

    /**
     * Implemented by the host: provideDrawingView is called afresh on every action rather than
     * cached, and onDownClicked is fired by the down arrow.
     */
    public interface DrawingProvider {
        DrawingView provideDrawingView();
        void onDownClicked();
    }
    public DrawingProvider listener;

    /**
     * Returns null when no provider is set; every caller in this class checks for null before
     * using the result.
     */
    private DrawingView getDrawingView() {
        if (listener != null) {
            return listener.provideDrawingView();
        }
        return null;
    }

    /**
     * Clears all five brush buttons, marks the given view as selected, maps its id to a
     * BrushSettings type and pushes that brush's stored size back into the slider, so each brush
     * shows its own size. Returns before touching any button when no drawing view is available.
     */
    private void setBrushSelected(View view) {
        final DrawingView drawingView = getDrawingView();
        if (drawingView == null)
            return;

        penButton.setSelected(false);
        eraserButton.setSelected(false);
        pencilButton.setSelected(false);
        calligraphyButton.setSelected(false);
        airBrushButton.setSelected(false);

        view.setSelected(true);

        int brushType = BrushSettings.PEN;
        // Any other view id keeps PEN, so an unknown button selects the pen.
        if (view.getId() == IdRes.eraser) {
            brushType = BrushSettings.ERASER;
        }
        else if (view.getId() == IdRes.pen) {
            brushType = BrushSettings.PEN;
        }
        else if (view.getId() == IdRes.pencil) {
            brushType = BrushSettings.PENCIL;
        }
        else if (view.getId() == IdRes.calligraphy) {
            brushType = BrushSettings.CALLIGRAPHY;
        }
        else if (view.getId() == IdRes.air_brush) {
            brushType = BrushSettings.AIR_BRUSH;
        }

        BrushSettings brushSettings = drawingView.getBrushSettings();
        brushSettings.setSelectedBrush(brushType);
        // Brush size is kept as a fraction and scaled by 100 to fit the slider's 0 to 100 range,
        // so 0.25 becomes 25; the cast truncates, so 0.257 also shows as 25.
        int value = (int) (brushSettings.getSelectedBrushSize() * 100);
        sizeSeekBar.setValue(value);
    }

    /**
     * Does nothing without a provider that returns a drawing view. setListener runs it, so the
     * panel reflects the drawing view's state at the moment the provider is attached.
     */
    public void initDrawingState() {
        final DrawingView drawingView = getDrawingView();
        if (drawingView == null)
            return;

        brushView.setDrawingView(drawingView);
        // Each new stroke enables undo and disables redo.
        drawingView.setOnDrawListener(new DrawingView.OnDrawListener() {
            @Override
            public void onDraw() {
                undoButton.setEnabled(true);
                redoButton.setEnabled(false);
            }
        } );
        // Initial enabled states are read straight from the stacks, which covers a drawing view
        // that already has history.
        undoButton.setEnabled(!drawingView.isUndoStackEmpty());
        redoButton.setEnabled(!drawingView.isRedoStackEmpty());

        // Selecting the matching button also loads that brush's size into the slider.
        int brushType = drawingView.getBrushSettings().getSelectedBrush();
        // Any other type leaves every button's selection as it was.
        switch (brushType) {
            case BrushSettings.PEN:
                setBrushSelected(penButton);
                break;
            case BrushSettings.ERASER:
                setBrushSelected(eraserButton);
                break;
            case BrushSettings.PENCIL:
                setBrushSelected(pencilButton);
                break;
            case BrushSettings.CALLIGRAPHY:
                setBrushSelected(calligraphyButton);
                break;
            case BrushSettings.AIR_BRUSH:
                setBrushSelected(airBrushButton);
                break;
        }
    }

    /**
     * With a null item the brush color falls back to Color.WHITE; the adapter's selection is left
     * unchanged in that case.
     */
    public final void applyFrameItem(FrameItemInfo frameItem) {
        // When no drawing view is available, neither the color nor the adapter's selection
        // changes.
        DrawingView drawingView = getDrawingView();
        if (drawingView == null) {
            return;
        }

        if (frameItem != null) {
            // The item's key is handed to the adapter as its current selection.
            colorAdapter.setSelectedKey(frameItem.itemKey);

            BrushSettings brushSettings = getDrawingView().getBrushSettings();
            brushSettings.setColor(frameItem.color);
        }
        else {
            BrushSettings brushSettings = drawingView.getBrushSettings();
            brushSettings.setColor(Color.WHITE);
        }
    }

    public TCollageDrawView(Context context) {
        this(context, null);
    }

    public TCollageDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view and then wires every control; the casts assume the layout
     * holds views of these types under these ids.
     */
    public TCollageDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_compose_draw, this, true);

        redoButton = (ImageView) findViewById(IdRes.redo);
        redoButton.setOnClickListener(this);
        undoButton = (ImageView) findViewById(IdRes.undo);
        undoButton.setOnClickListener(this);

        eraserButton = (Button) findViewById(IdRes.eraser);
        eraserButton.setOnClickListener(this);
        penButton = (Button) findViewById(IdRes.pen);
        penButton.setOnClickListener(this);
        pencilButton = (Button) findViewById(IdRes.pencil);
        pencilButton.setOnClickListener(this);
        calligraphyButton = (Button) findViewById(IdRes.calligraphy);
        calligraphyButton.setOnClickListener(this);
        airBrushButton = (Button) findViewById(IdRes.air_brush);
        airBrushButton.setOnClickListener(this);

        brushView = (BrushView)findViewById(IdRes.drawBrushView);
        sizeSeekBar = (NormalTwoLineSeekBar)findViewById(IdRes.seekbar);
        // The slider spans 0 to 100 and starts at 10, a value that setBrushSelected overwrites
        // once a brush is synced.
        sizeSeekBar.setSeekRange(0, 100, 0, 1 );
        sizeSeekBar.setValue(10 );
        sizeSeekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekChanged(float value, float percent) {
                // Both the final and the in-progress callbacks store the size; dividing the
                // percent by 100 undoes the scaling applied in setBrushSelected.
                if (getDrawingView() != null) {
                    BrushSettings brushSettings = getDrawingView().getBrushSettings();
                    brushSettings.setSelectedBrushSize(percent / 100);
                }
            }

            @Override
            public void onSeekChanging(float value, float percent) {
                if (getDrawingView() != null) {
                    BrushSettings brushSettings = getDrawingView().getBrushSettings();
                    brushSettings.setSelectedBrushSize(percent / 100);
                }
            }

            @Override
            public void onSeekStarted() {
            }
        });

        colorListView = (HorizontalListView)findViewById(IdRes.color_bg_listview);
        colorAdapter = new ColorBgAdapter(context);
        // The color strip is filled once, here at construction, from the shared repository's list.
        List<FrameItemInfo> frameItemlist = BgColorRepository.getInstance().getColorList();
        colorAdapter.setItems(frameItemlist);
        colorListView.setAdapter(colorAdapter);

        colorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only CollageBgItemView cells carry a FrameItemInfo, so taps on anything else are
                // ignored.
                if (!(view instanceof CollageBgItemView)) {
                    return;
                }

                // The previous cell is unselected first, so at most one cell shows as selected.
                if (selectedBgItem != null) {
                    selectedBgItem.setSelected(false);
                }

                view.setSelected(true);
                selectedBgItem = (CollageBgItemView)view;
                applyFrameItem(selectedBgItem.getFrameItemInfo());

                colorListView.scrollToItem(position, view);
            }
        });

        // The down arrow uses its own listener and bypasses the onClick method below.
        findViewById(IdRes.down_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDownClicked();
                }
            }
        });

        // consume touches so they do not reach views underneath
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Without a drawing view no button reacts, undo and redo included.
        final DrawingView drawingView = getDrawingView();
        if (drawingView == null)
            return;

        if (v.getId() == IdRes.redo) {
            drawingView.redo();
            // After an undo or redo both buttons are re-read from the stacks, because either
            // action can empty one stack and fill the other.
            undoButton.setEnabled(!drawingView.isUndoStackEmpty());
            redoButton.setEnabled(!drawingView.isRedoStackEmpty());

        } else if (v.getId() == IdRes.undo) {
            drawingView.undo();
            undoButton.setEnabled(!drawingView.isUndoStackEmpty());
            redoButton.setEnabled(!drawingView.isRedoStackEmpty());

        } else {
            // Every other click routed here comes from one of the five brush buttons, since only
            // those and undo and redo register this listener.
            setBrushSelected(v);
        }
    }

    /**
     * Setting the provider also syncs the panel with its drawing view; passing null leaves the
     * controls as they are.
     */
    public void setListener (DrawingProvider listener) {
        this.listener = listener;
        initDrawingState();
    }
}
