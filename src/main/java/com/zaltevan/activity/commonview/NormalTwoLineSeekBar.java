/*
 * Configures TwoLineSeekBar with a 12dp thumb, 2dp lines, a light gray base line and a black line.
 */
package com.zaltevan.activity.commonview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import unnamed.ErrorLogger;
import unnamed.IconRes;

import galdevio.camera.com.commonlib.TwoLineSeekBar;

public class NormalTwoLineSeekBar extends TwoLineSeekBar{

    public NormalTwoLineSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setThumbSize(dpToPx(12.0f));
        setLineWidth(dpToPx(2.0f));
        // If decoding the thumb image throws, the error is logged and the bar is built without
        // that bitmap.
        try {
            setThumbBmp(BitmapFactory.decodeResource(getResources(), IconRes.icon_seekbar_thumb));
        }catch (Throwable t){
            ErrorLogger.log(t);
        }
        setBaseLineColor("#e8e8e8");
        setLineColor("#000000");
    }
}
