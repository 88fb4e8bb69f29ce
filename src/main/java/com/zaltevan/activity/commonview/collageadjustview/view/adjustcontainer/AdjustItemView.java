/*
 * Builds a labelled slider row from an inflated layout that holds a title, a subtitle and a
 * NormalTwoLineSeekBar, and keeps references to all three. The two labels are then filled from XML
 * attributes. initViews must run before applyAttributes, because applyAttributes writes into the
 * text views that initViews finds.
 */
package com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaltevan.activity.commonview.NormalTwoLineSeekBar;

import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.StyleableIds;

public class AdjustItemView extends ConstraintLayout {
    public TextView titleTextView;
    public TextView subtitleTextView;
    /**
     * Exposed so the owning panel can set its range and listeners; nothing here configures it.
     */
    public NormalTwoLineSeekBar seekBar;

    public AdjustItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(attrs);
    }

    /**
     * For each label, a resource id above 0 takes precedence over the literal string. If neither
     * attribute is set, that label keeps the text from the layout. The subtitle is filled before
     * the title, and neither depends on the other.
     */
    public final void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.AdjustItemView);
        int titleId = a.getResourceId(StyleableIds.AdjustItemView_itemText, 0);
        String titleStr = a.getString(StyleableIds.AdjustItemView_itemTextStr);
        int subtitleId = a.getResourceId(StyleableIds.AdjustItemView_itemText2, 0);
        String subtitleStr = a.getString(StyleableIds.AdjustItemView_itemTextStr2);
        a.recycle();
        if (subtitleId > 0) {
            subtitleTextView.setText(subtitleId);
        } else if (subtitleStr != null) {
            subtitleTextView.setText(subtitleStr);
        }
        if (titleId > 0) {
            titleTextView.setText(titleId);
        } else if (titleStr != null) {
            titleTextView.setText(titleStr);
        }
    }

    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.collage_view_adjust_item, this, true);
        titleTextView = (TextView)findViewById(IdRes.adjusttextview);
        subtitleTextView = (TextView)findViewById(IdRes.adjusttextview2);
        seekBar = (NormalTwoLineSeekBar)findViewById(IdRes.adjustSeekBar);
    }
}
