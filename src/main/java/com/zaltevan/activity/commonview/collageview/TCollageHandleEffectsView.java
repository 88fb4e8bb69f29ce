/*
 * Effects panel with space, edge and corner sliders and no confirm button. It defines the Effect
 * enum that the other effects panel also uses. Each slider calls back into this view with its tag,
 * and the tag is turned into an Effect for the one-method Listener. In-drag and committed values
 * produce the same onEffectValue call.
 */
package com.zaltevan.activity.commonview.collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.IdRes;
import unnamed.LayoutIds;

public class TCollageHandleEffectsView extends LinearLayout implements TCollageEffectsSliderBar.OnValueChangeListener, View.OnClickListener {
    /**
     * The tag mappings in this document produce Space, Edge, Corner and, for tag 1605, Shadow;
     * Effect_None is not produced by them.
     */
    public enum Effect {
        Effect_None,
        Effect_Space,
        Effect_Edge,
        Effect_Corner,
        Effect_Shadow
    }

    /**
     * Values arrive as 0..1 fractions taken from the sliders' 0..100 range.
     */
    public interface Listener {
        void onEffectValue(float value, Effect effect);
    }

    public Listener listener;
    public TCollageEffectsSliderBar spaceSlider;
    public TCollageEffectsSliderBar edgeSlider;
    public TCollageEffectsSliderBar cornerSlider;

    public TCollageHandleEffectsView(Context context) {
        this(context, null);
    }

    public TCollageHandleEffectsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCollageHandleEffectsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_compose_effects, this, true);

        spaceSlider = (TCollageEffectsSliderBar) findViewById(IdRes.slider_space);
        edgeSlider = (TCollageEffectsSliderBar) findViewById(IdRes.slider_edge);
        cornerSlider = (TCollageEffectsSliderBar) findViewById(IdRes.slider_corner);

        // the tags tell which effect a slider value belongs to
        spaceSlider.setListener(this, 1602);
        edgeSlider.setListener(this, 1603);
        cornerSlider.setListener(this, 1604);
    }

    @Override
    public void valueChanged(float value, int sliderTag) {
        // With no listener, slider movement only updates the slider's own label.
        if (listener != null) {
            if (sliderTag == 1604) {
                listener.onEffectValue(value, Effect.Effect_Corner);
            } else if (sliderTag == 1602) {
                listener.onEffectValue(value, Effect.Effect_Space);
            } else if (sliderTag == 1603) {
                listener.onEffectValue(value, Effect.Effect_Edge);
            }else if (sliderTag == 1605) {
                listener.onEffectValue(value, Effect.Effect_Shadow);
            }
        }
    }

    @Override
    public void valueCommitted(float value, int sliderTag) {
        // A commit is handled the same way as an in-drag change, with no separate notification.
        if (listener != null) {
            if (sliderTag == 1604) {
                listener.onEffectValue(value, Effect.Effect_Corner);
            } else if (sliderTag == 1602) {
                listener.onEffectValue(value, Effect.Effect_Space);
            } else if (sliderTag == 1603) {
                listener.onEffectValue(value, Effect.Effect_Edge);
            }else if (sliderTag == 1605) {
                listener.onEffectValue(value, Effect.Effect_Shadow);
            }
        }
    }

    /**
     * Each argument is a 0..1 fraction, truncated to a whole percent by its slider.
     */
    public void setProgressValues(float spaceValue, float edgeValue, float cornerValue) {
        spaceSlider.setProgressValue(spaceValue);
        edgeSlider.setProgressValue(edgeValue);
        cornerSlider.setProgressValue(cornerValue);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * This text goes into the space slider's own number label, so the next drag of that slider
     * replaces it with the number.
     */
    public void setSliderPaddingBarTitle(String title) {
        spaceSlider.valueText.setText(title);
    }
}
