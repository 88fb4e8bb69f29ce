package com.piclayout.photoselector.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The picker's bar; its layout holds the title and the done button.
 */
public class PhotoActionBarView extends LinearLayout {

    public PhotoActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
