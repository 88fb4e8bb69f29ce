/*
 * Shows a row of aspect ratio buttons for a single-photo collage and tells one listener which
 * ratio was picked. setRatio is the one place that updates the button highlights, the stored ratio
 * field and the callback, and both the constructor and onClick go through it. The callback's int
 * argument separates a ratio pick, sent as 1, from a tap on the down button, sent as 0 together
 * with Ratio_None. The view swallows every touch that reaches it.
 */
package com.zaltevan.activity.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.RatioType;

public class TCollageShapeView extends LinearLayout implements View.OnClickListener{

    public ImageView favButton;
    public ImageView ratio1x1Button;
    public ImageView ratio34Button;
    public ImageView ratio43Button;
    public ImageView ratio169Button;
    public ImageView ratio916Button;

    public ImageView downButton;
    /**
     * Holds the last ratio passed to setRatio; the down button does not change it.
     */
    public RatioType ratio = RatioType.Ratio_1_1;

    public interface RatioChangeListener {
        /**
         * value is 1 for a ratio pick and 0 for the down button, which is the only way to tell the
         * fav button's Ratio_None apart from the down button's.
         */
        public void onRatioChanged(RatioType newRatio, int value);
    }

    public RatioChangeListener listener = null;
    /**
     * For each of the six listed ratios exactly one button ends up selected; any other RatioType
     * leaves all six unselected but is still stored and reported.
     */
    public void setRatio(RatioType newRatio) {
        favButton.setSelected (newRatio == RatioType.Ratio_None);
        ratio1x1Button.setSelected(newRatio == RatioType.Ratio_1_1);
        ratio34Button.setSelected(newRatio == RatioType.Ratio_3_4);
        ratio43Button.setSelected(newRatio == RatioType.Ratio_4_3);
        ratio169Button.setSelected(newRatio == RatioType.Ratio_16_9);
        ratio916Button.setSelected(newRatio == RatioType.Ratio_9_16);

        this.ratio = newRatio;
        // Fires even when the new ratio equals the current one, so tapping the already selected
        // button notifies the listener again.
        if (this.listener != null) {
            this.listener.onRatioChanged(newRatio, 1);
        }
    }

    public TCollageShapeView(Context context) {
        this(context, null);
    }

    public TCollageShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCollageShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_collage_single_shape, this, true);

        this.favButton = (ImageView)findViewById(IdRes.collage_fav);
        this.favButton.setOnClickListener(this);

        this.ratio1x1Button = (ImageView) findViewById(IdRes.collage_1_1);
        this.ratio1x1Button.setOnClickListener(this);

        this.ratio34Button = (ImageView) findViewById(IdRes.collage_3_4);
        this.ratio34Button.setOnClickListener(this);

        this.ratio43Button = (ImageView) findViewById(IdRes.collage_4_3);
        this.ratio43Button.setOnClickListener(this);

        this.ratio169Button = (ImageView) findViewById(IdRes.collage_16_9);
        this.ratio169Button.setOnClickListener(this);

        this.ratio916Button = (ImageView) findViewById(IdRes.collage_9_16);
        this.ratio916Button.setOnClickListener(this);

        this.downButton = (ImageView) findViewById(IdRes.collage_down);
        this.downButton.setOnClickListener(this);


        // At this point the listener is still null, so the 1:1 default is applied without any
        // callback.
        setRatio(RatioType.Ratio_1_1);

        // consume touches so they do not reach views underneath
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == IdRes.collage_fav) {
            this.setRatio(RatioType.Ratio_None);
        }
        else if (viewId == IdRes.collage_1_1) {
                this.setRatio(RatioType.Ratio_1_1);
        }
        else if( viewId == IdRes.collage_3_4) {
            this.setRatio(RatioType.Ratio_3_4);
        }
        else if( viewId == IdRes.collage_4_3) {
            this.setRatio(RatioType.Ratio_4_3);
        }
        else if( viewId == IdRes.collage_16_9) {
            this.setRatio(RatioType.Ratio_16_9);
        }
        else if( viewId == IdRes.collage_9_16) {
            this.setRatio(RatioType.Ratio_9_16);
        } else if (viewId == IdRes.collage_down) {
            if (this.listener != null) {
                this.listener.onRatioChanged(RatioType.Ratio_None, 0);
            }
        }
    }

    /**
     * Setting the listener does not replay the current ratio; the ratio field holds it.
     */
    public void setOnItemClickListener (RatioChangeListener listener) {
        this.listener = listener;
    }
}
