/*
 * Wraps one text label whose text comes from XML attributes and whose colour and size follow the
 * selection state. The constructor inflates the layout before reading attributes, because
 * inflation is what sets textView and applyAttributes writes into it. setSelected recolours the
 * label and asks for a 100 ms scale animation between 1 and 1.2. The label's current horizontal
 * scale decides whether an animation is started at all.
 */
package com.zaltevan.activity.commonview.collageadjustview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.Animations;
import unnamed.ColorIds;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.PropertyAnimator;
import unnamed.StyleableIds;

public class AnimateButton extends FrameLayout {

    /**
     * Null until inflateLayout has found it in the inflated layout.
     */
    public TextView textView;

    public AnimateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(LayoutIds.collage_button_animation);
        applyAttributes(attrs);
    }

    /**
     * A resource id takes precedence over a literal string. An id of 0 means the attribute is
     * absent, and then the string is used. If both are absent, the label keeps the text the layout
     * gave it.
     */
    public final void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.AnimateButton);
        int buttonTextId = a.getResourceId(StyleableIds.AnimateButton_anibuttonText, 0);
        String buttonTextStr = a.getString(StyleableIds.AnimateButton_anibuttonTextStr);
        // Both values are copied out before recycle, since the TypedArray must not be read
        // afterwards.
        a.recycle();
        if (buttonTextId > 0) {
            textView.setText(buttonTextId);
        } else if (buttonTextStr != null) {
            textView.setText(buttonTextStr);
        }
    }

    public void inflateLayout(int layoutId) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutId, this, true);
        textView = (TextView)findViewById(IdRes.textview);
    }

    @Override
    public void setSelected(boolean selected) {
        if(selected) {
            textView.setTextColor(getResources().getColor(ColorIds.bgcolor));
            // The grow starts only from an exact scale of 1, so selecting an already enlarged
            // button again does not restart it.
            if(textView.getScaleX() == 1) {
                PropertyAnimator animator = Animations.animate(textView);
                animator.interpolator(new AccelerateInterpolator());
                animator.scale(1f, 1.2f);
                animator.duration(100);
                animator.start();
            }
        } else {
            textView.setTextColor(getResources().getColor(ColorIds.collage_textcolor));
            // Any scale above 1, including a value partway through a grow, starts the shrink back
            // to 1.
            if(textView.getScaleX() > 1) {
                PropertyAnimator animator = Animations.animate(textView);
                animator.interpolator(new DecelerateInterpolator());
                animator.scale(1.2f, 1f);
                animator.duration(100);
                animator.start();
            }
        }
        super.setSelected(selected);
    }
}
