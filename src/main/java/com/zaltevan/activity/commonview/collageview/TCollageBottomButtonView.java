/*
 * Bottom toolbar for multi-image collage editing, with layout, sticker, text, filter, draw, edit
 * and add-image buttons. All seven buttons share one onClick, which forwards the clicked button's
 * displayed text to the listener. The receiver therefore identifies buttons by their label, not by
 * their view id.
 */
package com.zaltevan.activity.commonview.collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.piclayout.comlib.view.NewImageTextButton;

import unnamed.IdRes;
import unnamed.LayoutIds;

public class TCollageBottomButtonView extends LinearLayout implements View.OnClickListener {


    public interface OnBottomButtonClickListener {
        void onButtonClick(String buttonName);
    }

    /**
     * Optional; while it is null, every click is dropped.
     */
    public OnBottomButtonClickListener listener;

    public TCollageBottomButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCollageBottomButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_compose_bottom, this, true);

        findViewById(IdRes.layout_tv).setOnClickListener(this);
        findViewById(IdRes.sticker_tv).setOnClickListener(this);
        findViewById(IdRes.text_tv).setOnClickListener(this);
        findViewById(IdRes.filter_tv).setOnClickListener(this);
        findViewById(IdRes.draw_tv).setOnClickListener(this);
        findViewById(IdRes.edit_tv).setOnClickListener(this);
        findViewById(IdRes.addimage_tv).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if(listener == null) {
            return;
        }
        // Views of another type are ignored, because only NewImageTextButton provides the text
        // used as the button name.
        if(view instanceof NewImageTextButton) {
            String buttonName = ((NewImageTextButton)view).getTextView().getText().toString();
            this.listener.onButtonClick(buttonName);
        }
    }

    public void setListener(OnBottomButtonClickListener listener) {
        this.listener = listener;
    }

}
