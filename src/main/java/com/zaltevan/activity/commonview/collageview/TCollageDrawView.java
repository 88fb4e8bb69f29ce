/*
 * Drawing tool panel that drives a DrawingView supplied on demand by the listener; every control
 * is inert while the listener or its view is null. Brush buttons pick the brush type, and the size
 * slider sets the brush size as progress divided by 100. The colour list sets the brush colour,
 * and undo and redo call through to the view and then refresh their enabled state. setListener
 * must be called for the panel to work; it runs updateState, which binds the brush preview,
 * installs a draw callback and syncs the buttons and slider to the view.
 */
package com.zaltevan.activity.commonview.collageview;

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

import com.zaltevan.activity.commonview.CollageBgItemView;
import com.zaltevan.activity.commonview.NormalTwoLineSeekBar;
import com.piclayout.comlib.ui.HorizontalListView;
import com.raed.drawingview.BrushView;
import com.raed.drawingview.DrawingView;

import unnamed.BgColorRepository;
import unnamed.BrushSettings;
import unnamed.ColorBgAdapter;
import unnamed.FrameItemInfo;
import unnamed.IdRes;
import unnamed.LayoutIds;

import galdevio.camera.com.commonlib.TwoLineSeekBar;

public class TCollageDrawView extends LinearLayout implements View.OnClickListener {


    /**
     * Implemented by the host. onDownClick is called when down_iv is clicked, and getDrawingView
     * supplies the canvas this panel controls, possibly null.
     */
    public interface DrawViewListener {
        void onDownClick();
        DrawingView getDrawingView();
    }

    public DrawViewListener listener;
    public ImageView redoView;
    public ImageView undoView;
    public Button eraserButton;
    public Button penButton;
    public Button pencilButton;
    public Button calligraphyButton;
    public Button airBrushButton;
    public BrushView brushView;

    public NormalTwoLineSeekBar sizeSeekBar;

    public HorizontalListView colorListView;
    public ColorBgAdapter colorAdapter;
    /**
     * Currently highlighted colour cell, kept so it can be unselected when the next cell is
     * picked; null until the first pick.
     */
    public CollageBgItemView selectedBgItem;


    public TCollageDrawView(Context context) {
        this(context, null);
    }

    public TCollageDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCollageDrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_total_draw, this, true);

        redoView = (ImageView) findViewById(IdRes.redo);
        redoView.setOnClickListener(this);
        undoView = (ImageView) findViewById(IdRes.undo);
        undoView.setOnClickListener(this);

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

        brushView = (BrushView) findViewById(IdRes.drawBrushView);

        sizeSeekBar = (NormalTwoLineSeekBar) findViewById(IdRes.seekbar);
        // The slider spans 0 to 100, which maps to brush size 0.0 to 1.0. The starting 20 is
        // replaced by the view's stored size whenever setBrushSelected runs.
        sizeSeekBar.setSeekRange(0,100,0, 1f);
        sizeSeekBar.setValue(20);
        sizeSeekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekChanging(float progress, float progressPer) {
                if(getDrawingView() != null) {
                    // Applied both while dragging and on release, so the size follows the finger;
                    // for example, progress 35 becomes 0.35.
                    getDrawingView().getBrushSettings().setSelectedBrushSize(progress / 100);
                }
            }

            @Override
            public void onSeekChanged(float progress, float progressPer) {
                if(getDrawingView() != null) {
                    getDrawingView().getBrushSettings().setSelectedBrushSize(progress / 100);
                }
            }

            @Override
            public void onSeekStarted() {
            }
        });

        colorListView = (HorizontalListView) findViewById(IdRes.color_bg_listview);
        colorAdapter = new ColorBgAdapter(context);
        colorAdapter.setItems(BgColorRepository.getInstance().getColorList());
        colorListView.setAdapter(colorAdapter);
        colorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!(view instanceof CollageBgItemView)) {
                    return;
                }
                if(selectedBgItem != null) {
                    selectedBgItem.setSelected(false);
                }
                // The highlight moves before the colour is applied and the list is scrolled to the
                // clicked position.
                view.setSelected(true);
                selectedBgItem = (CollageBgItemView)view;

                applyBgItem(selectedBgItem.getFrameItemInfo());
                colorListView.scrollToItem(position, view);
            }
        });


        findViewById(IdRes.down_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onDownClick();
                }
            }
        });
        // consume touches so they do not reach the views below
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private DrawingView getDrawingView() {
        if(listener != null) {
            return listener.getDrawingView();
        }
        return null;
    }

    /**
     * Clears all five brush buttons before highlighting the chosen one, so only that one is
     * selected. The button's id picks the brush type, with PEN as the default for an unknown id.
     * The slider is then reset from that brush's stored size: 0.35 shows as 35, and the int cast
     * turns 0.357 into 35.
     */
    private void setBrushSelected(View button) {
        if(getDrawingView() == null) {
            return;
        }
        penButton.setSelected(false);
        eraserButton.setSelected(false);
        pencilButton.setSelected(false);
        calligraphyButton.setSelected(false);
        airBrushButton.setSelected(false);
        button.setSelected(true);

        int brushType = BrushSettings.PEN;
        if(button.getId() == IdRes.eraser) {
            brushType = BrushSettings.ERASER;
        } else if(button.getId() == IdRes.pen) {
            brushType = BrushSettings.PEN;
        } else if(button.getId() == IdRes.pencil) {
            brushType = BrushSettings.PENCIL;
        } else if(button.getId() == IdRes.calligraphy) {
            brushType = BrushSettings.CALLIGRAPHY;
        } else if(button.getId() == IdRes.air_brush) {
            brushType = BrushSettings.AIR_BRUSH;
        }
        BrushSettings brushSettings = getDrawingView().getBrushSettings();
        brushSettings.setSelectedBrush(brushType);
        int seekBarProgress = (int)(brushSettings.getSelectedBrushSize() * 100);
        sizeSeekBar.setValue(seekBarProgress);
    }

    /**
     * Binds the panel to whichever view the listener returns now. It sets a draw callback so that
     * a new stroke enables undo and disables redo, mirrors both stacks into the undo and redo
     * buttons, and selects the button for the current brush. An unknown brush type leaves the
     * brush buttons untouched.
     */
    public void updateState() {
        if(getDrawingView() == null) {
            return;
        }
        brushView.setDrawingView(getDrawingView());
        getDrawingView().setOnDrawListener(new DrawingView.OnDrawListener() {

            @Override
            public void onDraw() {
                undoView.setEnabled(true);
                redoView.setEnabled(false);
            }
        });
        undoView.setEnabled(!getDrawingView().isUndoStackEmpty());
        redoView.setEnabled(!getDrawingView().isRedoStackEmpty());

        int brushType = getDrawingView().getBrushSettings().getSelectedBrush();
        switch (brushType) {
            case BrushSettings.ERASER:
                setBrushSelected(eraserButton);
                break;
            case BrushSettings.PEN:
                setBrushSelected(penButton);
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
            default:
                break;
        }
    }

    /**
     * A null info falls back to white without changing the adapter's selected key. Otherwise the
     * key is marked in the adapter and the item's colour becomes the brush colour.
     */
    public final void applyBgItem(FrameItemInfo info) {
        if (getDrawingView() == null) {
            return;
        }
        if(info != null) {
            colorAdapter.setSelectedKey(info.itemKey);
            getDrawingView().getBrushSettings().setColor(info.color);
        } else {
            getDrawingView().getBrushSettings().setColor(Color.WHITE);
        }

    }

    /**
     * Undo and redo both refresh the two buttons afterwards, since one action can empty one stack
     * and fill the other. Every other view registered here is one of the five brush buttons.
     */
    @Override
    public void onClick(View v) {
        if(getDrawingView() == null) {
            return;
        }
        if(v.getId() == IdRes.redo) {
            getDrawingView().redo();
            undoView.setEnabled(!getDrawingView().isUndoStackEmpty());
            redoView.setEnabled(!getDrawingView().isRedoStackEmpty());
        } else if(v.getId() == IdRes.undo) {
            getDrawingView().undo();
            undoView.setEnabled(!getDrawingView().isUndoStackEmpty());
            redoView.setEnabled(!getDrawingView().isRedoStackEmpty());
        } else  {
            setBrushSelected(v);
        }
    }

    /**
     * Assigning the listener runs updateState at once, syncing the panel to the new host's view;
     * with null, the controls stay as they are.
     */
    public void setListener(DrawViewListener listener) {
        this.listener = listener;
        updateState();
    }

}
