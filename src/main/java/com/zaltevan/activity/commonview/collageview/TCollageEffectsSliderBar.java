/*
 * Pairs a seek bar with a number label and reports slider movement as a 0..1 fraction, along with
 * an integer tag chosen by the caller. The constructor inflates the layout and fixes the bar's
 * range to 0..100. Both in-drag and final changes update the label first and then call the
 * listener stored by setListener. setProgressValue works the other way, turning a 0..1 fraction
 * into a whole 0..100 position.
 */
package com.zaltevan.activity.commonview.collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltevan.activity.commonview.NormalTwoLineSeekBar;

import java.util.Locale;

import unnamed.IdRes;
import unnamed.LayoutIds;

import galdevio.camera.com.commonlib.TwoLineSeekBar;

public class TCollageEffectsSliderBar extends LinearLayout {
    public TextView valueText;
    public NormalTwoLineSeekBar seekBar;
    public int sliderTag;
    public OnValueChangeListener listener;

    public TCollageEffectsSliderBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCollageEffectsSliderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_effects_slider, this, true);

        seekBar = (NormalTwoLineSeekBar)findViewById(IdRes.seekbar);
        valueText = (TextView) findViewById(IdRes.text);

        // Progress stays in 0..100 so that dividing by 100 in the callbacks gives a 0..1 fraction.
        seekBar.setSeekRange(0f, 100f, 0f, 1f);
        seekBar.setValue(0f);
        seekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekStarted() {

            }

            @Override
            public void onSeekChanged(float progress, float percent) {
                // The label shows the truncated whole number, while the listener still gets the
                // exact fraction: progress 42.7 shows "42" and sends 0.427.
                String value = String.format(Locale.getDefault(), "%d", (int) progress);
                valueText.setText(value);
                if (getListener() != null) {
                    // A finished change is reported through valueCommitted, and in-drag changes
                    // below go through valueChanged, so listeners can tell the two apart by which
                    // method runs.
                    getListener().valueCommitted(progress / 100, getSliderTag());
                }
            }

            @Override
            public void onSeekChanging(float progress, float percent) {
                String value = String.format(Locale.getDefault(), "%d", (int) progress);
                valueText.setText(value);
                if (getListener() != null) {
                    getListener().valueChanged(progress / 100, getSliderTag());
                }
            }
        });
    }

    /**
     * The tag is returned on every callback, so one listener can serve several sliders and tell
     * them apart.
     */
    public void setListener(OnValueChangeListener listener, int sliderTag) {
        this.listener = listener;
        this.sliderTag = sliderTag;
    }

    public int getSliderTag() {
        return sliderTag;
    }

    public OnValueChangeListener getListener() {
        return listener;
    }

    public interface OnValueChangeListener {
        void valueChanged(float value, int sliderTag);
        void valueCommitted(float value, int sliderTag);
    }

    /**
     * Expects a 0..1 fraction: 0.256 becomes 25.6 and is truncated to 25 before it reaches the
     * bar.
     */
    public void setProgressValue(float progress){
        // the seek bar works in whole percent steps
        this.seekBar.setValue((int) (progress*100));
    }

}
