/*
 * A color picker panel with three target buttons (text, text shadow, text corner), a horizontal
 * color list and a seek bar. Whichever button is selected decides where a color tap or a seek
 * change is sent through ColorSelectListener. The view keeps a chosen color index for each target
 * and a seek value for the shadow and corner targets, and restores them when its button is tapped
 * again. Call setListItems or loadColorList after construction: this fills the list and selects
 * the text target, and until a target is selected, taps and seek moves report nothing.
 */
package com.zaltevan.activity.commonview.colorview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevan.activity.commonview.NormalTwoLineSeekBar;

import java.util.List;

import unnamed.BgColorRepository;
import unnamed.ColorListAdapter;
import unnamed.FilterBase;
import unnamed.FrameItemInfo;
import unnamed.IdRes;
import unnamed.LayoutIds;

import galdevio.camera.com.commonlib.CenterLinearManager;
import galdevio.camera.com.commonlib.TwoLineSeekBar;

/**
 * All state is held in public fields, so a host can read the remembered indexes and seek values
 * directly.
 */
public class THiComposeBGColorListView extends FrameLayout implements View.OnClickListener {
    public String tag = "TBGColorListView";
    public ImageView textColorButton;
    public ImageView textShadowColorButton;
    public ImageView textCornerColorButton;
    public NormalTwoLineSeekBar seekBar;
    public RecyclerView colorGridView;
    public ColorListAdapter  colorAdapter;

    public THiComposeBGColorListView.ColorSelectListener listener;

    public THiComposeBGColorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public THiComposeBGColorListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    /**
     * Inflates the layout into this frame, wires the three buttons to onClick, and sets up the
     * seek bar, the centering horizontal layout manager and the color adapter. It runs from both
     * constructors, so every field it assigns is ready before any callback can fire.
     */
    public final void initViews() {
        inflate(this.getContext(), LayoutIds.hicollage_colorlist_view_new, this);
        this.textColorButton = (ImageView)this.findViewById(IdRes.textcolorbutton);
        this.textShadowColorButton = (ImageView)this.findViewById(IdRes.textshadowcolorbutton);
        this.textCornerColorButton = (ImageView)this.findViewById(IdRes.textcornercolorbutton);
        this.textColorButton.setOnClickListener(this);
        this.textShadowColorButton.setOnClickListener(this);
         this.textCornerColorButton.setOnClickListener(this);
        this.seekBar = (NormalTwoLineSeekBar)this.findViewById(IdRes.seekbar);
         this.seekBar.setSeekRange(0.0F, 100.0F, 0.0F, 1.0F);
        // 20 is only a starting position; the first onClick of a shadow or corner button replaces
        // it with the stored value.
        this.seekBar.setValue(20.0F);

        this.seekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener()
        {
            @Override
            public void onSeekChanging(float value, float percent) {
                // snap to the middle when close to it
                if (Math.abs(value - 50.0F) < 3.0F) {
                    value = 50.0F;
                }

                if (textCornerColorButton.isSelected()) {
                    //如果选择的是corner模式
                    textCornerValue = value;
                    // Corner value is the seek position divided by 5 and cut toward zero, so 37
                    // sends 7, and 100 would send 20.
                    listener.onValueChanged((int)(value/5),  ColorTarget.TextCorner);
                } else if (textShadowColorButton.isSelected()) {
                    //如果是阴影模式
                    textShadowValue = value;
                    // Shadow value is centered on 50, so 70 sends 4, 20 sends -6 and a snapped 50
                    // sends 0; a 47 gives -0.6, which the cast cuts to 0.
                    listener.onValueChanged( (int)((value - 50.0F)/5),  ColorTarget.TextShadow);
                }
            }

            @Override
            public void onSeekChanged(float value, float percent) {
                // Same snap and mapping as onSeekChanging, so the release position is also
                // reported. Keep both bodies in sync.
                if (Math.abs(value - 50.0F) < 3.0F) {
                    value = 50.0F;
                }

                if (textCornerColorButton.isSelected()) {
                    //如果选择的是corner模式
                    textCornerValue = value;
                    listener.onValueChanged((int)(value/5),  ColorTarget.TextCorner);
                } else if (textShadowColorButton.isSelected()) {
                    //如果是阴影模式
                    textShadowValue = value;
                    listener.onValueChanged( (int)((value - 50.0F)/5),  ColorTarget.TextShadow);
                }
            }

            @Override
            public void onSeekStarted() {

            }
        });

        this.colorGridView = (RecyclerView)this.findViewById(IdRes.colorgridview);
        CenterLinearManager centerManagrt = new CenterLinearManager(getContext(),LinearLayoutManager.HORIZONTAL , false);
        colorGridView.setLayoutManager(centerManagrt);

        colorAdapter = new ColorListAdapter(getContext());
        colorAdapter.setOnItemClickListener(new ColorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FrameItemInfo item, int postion) {
                colorGridView.smoothScrollToPosition(postion);
                if (listener != null) {
                    if (textColorButton.isSelected()) {
                        listener.onColorSelected(item.color, ColorTarget.Text);
                        textColorIndex = postion;
                    } else if  (textCornerColorButton.isSelected()) {
                        listener.onColorSelected(item.color, ColorTarget.TextCorner);
                        textCornerColorIndex = postion;
                    } else if  (textShadowColorButton.isSelected()) {
                        listener.onColorSelected(item.color, ColorTarget.TextShadow);
                        textShadowColorIndex = postion;
                    }
                }
            }
        });
        colorGridView.setAdapter(colorAdapter);
    }

    /**
     * Reads the shared color list from BgColorRepository, logs its size and hands it to
     * setListItems, which also resets the panel to the text target.
     */
    public void loadColorList(){
        List<FilterBase> colorlist =  BgColorRepository.getInstance().getColorList();
         Log.v(tag,tag + " color list count:" + colorlist.size());
        this.setListItems(colorlist);
    }

    /**
     * -1 means no color has been chosen yet for that target.
     */
    public int textColorIndex = -1;
    public int textShadowColorIndex = -1;
    public int textCornerColorIndex = -1;
    /**
     * Starting seek positions for the shadow and corner targets before the user moves the bar; 70
     * maps to a shadow offset of 4 and 10 to a corner value of 2.
     */
    public float textShadowValue = 70;
    public float textCornerValue = 10;

    /**
     * Makes the three buttons act as a radio group: all are cleared first and only the tapped one
     * is set selected, which is the state the seek and item-click callbacks branch on.
     */
    public void onClick(View v) {
        if (v.getId() == IdRes.textcolorbutton || v.getId() == IdRes.textshadowcolorbutton
                || v.getId() == IdRes.textcornercolorbutton) {
            this.textShadowColorButton.setSelected(false);
            this.textCornerColorButton.setSelected(false);
            this.textColorButton.setSelected(false);
            this.seekBar.setVisibility(View.VISIBLE);
            if (v.getId() == IdRes.textcolorbutton) {
                this.textColorButton.setSelected(true);
                // INVISIBLE rather than GONE keeps the bar's space in the layout, so the color
                // list does not shift when switching targets.
                this.seekBar.setVisibility(View.INVISIBLE);
                // Only the upper bound is checked, so an index remembered from a longer list is
                // skipped; the initial -1 passes the check and is handed on as is.
                if (this.textColorIndex < this.colorAdapter.getColorCount()) {
                    this.colorAdapter.setSelectedIndex(textColorIndex);
                    this.colorGridView.scrollToPosition(this.textColorIndex);
                }
            }

            if (v.getId() == IdRes.textshadowcolorbutton) {
                this.textShadowColorButton.setSelected(true);
                // Restores the shadow target's last seek value so the bar shows what was last sent
                // for it.
                this.seekBar.setValue(textShadowValue);
                if (this.textShadowColorIndex < this.colorAdapter.getColorCount()) {
                    this.colorAdapter.setSelectedIndex(textShadowColorIndex);
                    this.colorGridView.scrollToPosition(this.textShadowColorIndex);
                }
            }

            if (v.getId() == IdRes.textcornercolorbutton) {
                this.textCornerColorButton.setSelected(true);
                this.seekBar.setValue(textCornerValue);
                if (this.textCornerColorIndex < this.colorAdapter.getColorCount()) {
                    this.colorAdapter.setSelectedIndex(textCornerColorIndex);
                    this.colorGridView.scrollToPosition(this.textCornerColorIndex);
                }
            }
        }

    }

    public void setListener(THiComposeBGColorListView.ColorSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the adapter items and then selects the text target by calling onClick directly, so
     * a fresh list always opens on text colors.
     */
    public void setListItems(List<FilterBase> colorlist) {
        this.colorAdapter.setItems(colorlist);
        this.onClick(this.textColorButton);
    }

    public interface ColorSelectListener {
        /**
         * color is passed through as the list item's color object without conversion.
         */
        void onColorSelected(Object color, THiComposeBGColorListView.ColorTarget target);

        /**
         * value is the mapped integer from the seek callbacks: 0 to 20 in steps of 5 seek units
         * for TextCorner, and negative to positive around 50 for TextShadow.
         */
        void onValueChanged(int value,  THiComposeBGColorListView.ColorTarget target);
    }

    public enum ColorTarget {
        Text,
        TextShadow,
        TextCorner;
    }
}
