/*
 * Bottom toolbar for single-image editing that reports button presses by label and can collapse
 * four of its buttons. Every button in the inflated layout sends its clicks to onClick. onClick
 * forwards the clicked button's displayed text, so the listener tells buttons apart by their
 * visible label. setIsOriginView switches between original mode, where background, ratio, layout
 * and effect shrink and then disappear, and fitted mode, where they reappear and grow back. The
 * fit/original button's text and icon change with the mode.
 */
package com.zaltevan.activity.commonview.collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.piclayout.comlib.view.NewImageTextButton;

import unnamed.AnimationStopListener;
import unnamed.Animations;
import unnamed.DrawableIds;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.PropertyAnimator;
import unnamed.StringIds;

public class TCollageBottomButtonSingleView extends LinearLayout implements View.OnClickListener {


    public interface OnSingleBottomButtonClickListener {
        void onButtonClick(String buttonName);
    }

    /**
     * Optional; clicks are dropped while it is null.
     */
    public TCollageBottomButtonSingleView.OnSingleBottomButtonClickListener listener;
    public NewImageTextButton fitOriginButton;
    public NewImageTextButton backgroundButton;
    public NewImageTextButton ratioButton;
    public NewImageTextButton layoutButton;
    public NewImageTextButton effectButton;
    /**
     * Last requested mode, which the end-of-shrink callback reads to detect a request that was
     * reversed mid-animation.
     */
    private boolean originView;

    public TCollageBottomButtonSingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCollageBottomButtonSingleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_compose_bottom_forsingle_new, this, true);

        fitOriginButton = (NewImageTextButton) findViewById(IdRes.fit_origin_tv);
        fitOriginButton.setOnClickListener(this);

        backgroundButton = (NewImageTextButton) findViewById(IdRes.background_tv);
        backgroundButton.setOnClickListener(this);
        ratioButton = (NewImageTextButton) findViewById(IdRes.ratio_tv);
        ratioButton.setOnClickListener(this);
        layoutButton = (NewImageTextButton) findViewById(IdRes.layout_tv);
        layoutButton.setOnClickListener(this);
        effectButton = (NewImageTextButton) findViewById(IdRes.effect_tv);
        effectButton.setOnClickListener(this);

        findViewById(IdRes.circle_focus_tv).setOnClickListener(this);
        findViewById(IdRes.crop_tv).setOnClickListener(this);
        findViewById(IdRes.sticker_tv).setOnClickListener(this);
        findViewById(IdRes.text_tv).setOnClickListener(this);
        findViewById(IdRes.filter_tv).setOnClickListener(this);

        findViewById(IdRes.draw_tv).setOnClickListener(this);
        findViewById(IdRes.edit_tv).setOnClickListener(this);
        findViewById(IdRes.mosaic_tv).setOnClickListener(this);
        findViewById(IdRes.drawtwo_tv).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if(listener == null) {
            return;
        }
        // A clicked view that is not a NewImageTextButton is ignored, because only that type
        // provides the label used as the button name.
        if(view instanceof NewImageTextButton) {
            String buttonName = ((NewImageTextButton)view).getTextView().getText().toString();
            this.listener.onButtonClick(buttonName);
        }
    }

    public void setIsOriginView(boolean isOriginView) {
        this.originView = isOriginView;
        if(isOriginView) {
            // backgroundButton's visibility stands for all four buttons. If it is already hidden,
            // nothing animates and only the label and icon change.
            if(backgroundButton.getVisibility() == View.VISIBLE) {
                PropertyAnimator animator = Animations.animate(backgroundButton);
                animator.scale(1f, 0f);
                animator.duration(300);
                // Each andAnimate call chains the next button onto the same animator, so the four
                // scale requests share the single start call below.
                animator = animator.andAnimate(ratioButton);
                animator.scale(1f, 0f);
                animator.duration(300);
                animator = animator.andAnimate(layoutButton);
                animator.scale(1f, 0f);
                animator.duration(300);
                animator = animator.andAnimate(effectButton);
                animator.scale(1f, 0f);
                animator.duration(300);
                // GONE is set only once the shrink ends, so the buttons stay in the layout while
                // they animate. If the toggle was switched back meanwhile, they grow back then.
                animator.onStop(new AnimationStopListener() {
                    @Override
                    public void onStop() {
                        backgroundButton.setVisibility(View.GONE);
                        ratioButton.setVisibility(View.GONE);
                        layoutButton.setVisibility(View.GONE);
                        effectButton.setVisibility(View.GONE);
                        if (!originView) {
                            setIsOriginView(false);
                        }
                    }
                });
                animator.start();
            }
            // The label and icon change at once rather than when the animation ends. In original
            // mode the button offers fit; in fitted mode it offers original.
            fitOriginButton.getTextView().setText(StringIds.fit);
            fitOriginButton.getImageView().setImageResource(DrawableIds.icon_new_squareratio);
        } else {
            // Visibility is restored before the grow so the buttons are part of the layout while
            // they scale up from 0.
            if(backgroundButton.getVisibility() != View.VISIBLE) {
                backgroundButton.setVisibility(View.VISIBLE);
                ratioButton.setVisibility(View.VISIBLE);
                layoutButton.setVisibility(View.VISIBLE);
                effectButton.setVisibility(View.VISIBLE);
                PropertyAnimator animator = Animations.animate(backgroundButton);
                animator.scale(0f, 1f);
                animator.duration(300);
                animator = animator.andAnimate(ratioButton);
                animator.scale(0f, 1f);
                animator.duration(300);
                animator = animator.andAnimate(layoutButton);
                animator.scale(0f, 1f);
                animator.duration(300);
                animator = animator.andAnimate(effectButton);
                animator.scale(0f, 1f);
                animator.duration(300);
                animator.start();
            }
            fitOriginButton.getTextView().setText(StringIds.original);
            fitOriginButton.getImageView().setImageResource(DrawableIds.icon_new_rectratio);
        }
    }

    public void setListener(TCollageBottomButtonSingleView.OnSingleBottomButtonClickListener listener) {
        this.listener = listener;
    }

}
