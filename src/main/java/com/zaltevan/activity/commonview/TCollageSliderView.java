/*
 * Wraps a 0 to 100 seek bar and a text label into one slider that reports its position as a
 * fraction to a listener. bindListener tags the slider with a caller-chosen id, so one listener
 * can serve several sliders and tell them apart. setProgressValue and the callbacks share the
 * fraction scale, so 0.5 maps to 50 on the bar and 50 maps back to 0.5.
 */
package com.zaltevan.activity.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import unnamed.IdRes;
import unnamed.LayoutIds;

import galdevio.camera.com.commonlib.TwoLineSeekBar;

public class TCollageSliderView extends LinearLayout {

    public interface SliderValueListener {
        void onProgressChanged(float progress, int sliderId);
        void onProgressChanging(float progress, int sliderId);
    }

    public TextView valueText;
    public NormalTwoLineSeekBar seekBar;
    /**
     * Passed back unchanged in every callback; it stays 0 until bindListener is called.
     */
    public int sliderId;
    public SliderValueListener listener;

    public void bindListener(SliderValueListener listener, int sliderId) {
        this.listener = listener;
        this.sliderId = sliderId;
    }

    /**
     * Expects a fraction; the cast truncates, so 0.257 sets the bar to 25.
     */
    public void setProgressValue(float progress) {
        seekBar.setValue((int)(progress * 100));
    }

    public TCollageSliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCollageSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_effects_slider, this, true);


        this.seekBar = (NormalTwoLineSeekBar) findViewById(IdRes.seekbar);
        valueText = (TextView) findViewById(IdRes.text);


        seekBar.setSeekRange(0, 100, 0, 1 );
        seekBar.setValue(0 );
        seekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekChanged(float value, float percent) {
                // Formats with six decimals in the default locale, so 50 shows as 50.000000, or as
                // 50,000000 where the comma is the decimal mark.
                String valueStr = String.format(Locale.getDefault(), "%f", value );
                valueText.setText(valueStr);

                if (listener != null) {
                    // Dividing by 100 turns the bar value back into a fraction, so 50 is reported
                    // as 0.5.
                    listener.onProgressChanged(value / 100, sliderId);
                }

            }

            @Override
            public void onSeekChanging(float value, float percent) {
                String valueStr = String.format(Locale.getDefault(), "%f", value );
                valueText.setText(valueStr);

                if (listener != null) {
                    listener.onProgressChanging(value / 100, sliderId);
                }
            }

            @Override
            public void onSeekStarted() {
            }
        });
    }
}
