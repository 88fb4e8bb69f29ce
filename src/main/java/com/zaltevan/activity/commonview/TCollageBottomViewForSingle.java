/*
 * Inflates a bottom tool bar for single-photo collage editing and reports taps on its thirteen
 * tool buttons to one listener. The constructor makes this view the click handler of each button,
 * and onClick turns a tap into the tapped button's visible label text, so the listener tells tools
 * apart by comparing strings rather than view ids.
 */
package com.zaltevan.activity.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.piclayout.comlib.view.NewImageTextButton;

import unnamed.IdRes;
import unnamed.LayoutIds;

public class TCollageBottomViewForSingle extends LinearLayout implements View.OnClickListener{
    public TextClickListener listener;

    public TCollageBottomViewForSingle (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCollageBottomViewForSingle (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_compose_bottom_forsingle, this, true);

        // Each id is looked up in the freshly inflated layout; if one were missing, findViewById
        // would return null and this call would throw during construction.
        findViewById(IdRes.layout_tv).setOnClickListener(this);
        findViewById(IdRes.crop_tv).setOnClickListener(this);
        findViewById(IdRes.bg_tv).setOnClickListener(this);
        findViewById(IdRes.effects_tv).setOnClickListener(this);
        findViewById(IdRes.sticker_tv).setOnClickListener(this);
        findViewById(IdRes.text_tv).setOnClickListener(this);
        findViewById(IdRes.filter_tv).setOnClickListener(this);
        findViewById(IdRes.draw_tv).setOnClickListener(this);

        findViewById(IdRes.circle_focus_tv).setOnClickListener(this);
        findViewById(IdRes.lightleak_tv).setOnClickListener(this);
        findViewById(IdRes.threed_tv).setOnClickListener(this);
        findViewById(IdRes.dust_tv_tv).setOnClickListener(this);
        findViewById(IdRes.gradient_tv).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Taps that arrive before setListener is called, or after it is set to null, are dropped.
        if (listener == null)
            return;

        // Only NewImageTextButton views carry a label, so a tap on any other view type is ignored
        // even with a listener set.
        if (v instanceof NewImageTextButton) {
            NewImageTextButton button = (NewImageTextButton) v;
            // The label is read at tap time, so the callback receives whatever text the button
            // shows at that moment.
            String text = button.getTextView().getText().toString();
            listener.onTextSelected(text);
        }
    }

    public void setListener(TextClickListener listener) {
        this.listener = listener;
    }

    public interface TextClickListener {
        public void onTextSelected(String text);
    }
}
