/*
 * Confirm-style effects panel with space, edge and corner sliders, a title label and a confirm
 * button. Each slider reports to this view with an integer tag. valueChanged and valueCommitted
 * both turn that tag into a TCollageHandleEffectsView.Effect and make the same onEffectValue call,
 * so the Listener cannot tell a drag from a release. setProgressValues sets all three sliders from
 * 0..1 fractions, and the confirm button goes to onConfirm.
 */
package com.zaltevan.activity.commonview.collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.IdRes;
import unnamed.LayoutIds;

public class TCollageHandleEffectsSingleView extends LinearLayout implements TCollageEffectsSliderBar.OnValueChangeListener, View.OnClickListener {

    public Listener listener;
    public TCollageEffectsSliderBar spaceSlider;
    public TCollageEffectsSliderBar edgeSlider;
    public TCollageEffectsSliderBar cornerSlider;
    public TextView titleText;

    public interface Listener {
        void onEffectValue(float value, TCollageHandleEffectsView.Effect effect);
        void onConfirm();
    }

    public TCollageHandleEffectsSingleView(Context context) {
        this(context, null);
    }

    public TCollageHandleEffectsSingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCollageHandleEffectsSingleView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_compose_effects_single, this, true);

        spaceSlider = (TCollageEffectsSliderBar) findViewById(IdRes.slider_space);
        edgeSlider = (TCollageEffectsSliderBar) findViewById(IdRes.slider_edge);
        cornerSlider = (TCollageEffectsSliderBar) findViewById(IdRes.slider_corner);
        titleText = (TextView) findViewById(IdRes.spacetextview);

        // the tags tell which effect a slider value belongs to
        spaceSlider.setListener(this, 1602);
        // These tags must match the constants checked in valueChanged and valueCommitted; a slider
        // given any other tag would produce no callback.
        edgeSlider.setListener(this, 1603);
        cornerSlider.setListener(this, 1604);

        // The confirm button is looked up only to attach the click handler, and no field keeps it.
        findViewById(IdRes.filterconpletebutton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getListener() != null){
                    getListener().onConfirm();
                }
            }
        });
    }

    @Override
    public void valueChanged(float value, int sliderTag) {
        if (listener != null) {
            // Tag 1602 maps to space, 1603 to edge and 1604 to corner; a tag that matches no
            // branch is dropped.
            if (sliderTag == 1604) {
                listener.onEffectValue(value, TCollageHandleEffectsView.Effect.Effect_Corner);
            } else if (sliderTag == 1602) {
                listener.onEffectValue(value, TCollageHandleEffectsView.Effect.Effect_Space);
            } else if (sliderTag == 1603) {
                listener.onEffectValue(value, TCollageHandleEffectsView.Effect.Effect_Edge);
            }else if (sliderTag == 1605) {
                listener.onEffectValue(value, TCollageHandleEffectsView.Effect.Effect_Shadow);
            }
        }
    }

    @Override
    public void valueCommitted(float value, int sliderTag) {
        if (listener != null) {
            if (sliderTag == 1604) {
                listener.onEffectValue(value, TCollageHandleEffectsView.Effect.Effect_Corner);
            } else if (sliderTag == 1602) {
                listener.onEffectValue(value, TCollageHandleEffectsView.Effect.Effect_Space);
            } else if (sliderTag == 1603) {
                listener.onEffectValue(value, TCollageHandleEffectsView.Effect.Effect_Edge);
            }else if (sliderTag == 1605) {
                listener.onEffectValue(value, TCollageHandleEffectsView.Effect.Effect_Shadow);
            }
        }
    }

    /**
     * Takes fractions, each turned into a whole percent by its slider: 0.5 puts the bar at 50.
     */
    public void setProgressValues(float spaceValue, float edgeValue, float cornerValue) {
        spaceSlider.setProgressValue(spaceValue);
        edgeSlider.setProgressValue(edgeValue);
        cornerSlider.setProgressValue(cornerValue);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Listener getListener() {
        return listener;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sets the separate title label, not a slider's value label.
     */
    public void setSliderPaddingBarTitle(String title) {
        titleText.setText(title);
    }
}
