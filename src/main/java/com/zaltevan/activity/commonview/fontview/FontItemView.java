/*
 * A single font row that shows either the font name drawn in its own typeface or a preview image,
 * plus a lock badge. setTextWithFont binds a FontInfo and registers the row with EventBus. When a
 * FilterChangedEvent names the bound font, the row rebinds itself, which refreshes the lock badge.
 * Unregistering happens when the row leaves the window.
 */
package com.zaltevan.activity.commonview.fontview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ColorIds;
import unnamed.DimenUtil;
import unnamed.FilterChangedEvent;
import unnamed.FilterLockUtil;
import unnamed.FontInfo;
import unnamed.FontManager;
import unnamed.IdRes;
import unnamed.ImageTintUtil;
import unnamed.LayoutIds;
import unnamed.LockType;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FontItemView extends RelativeLayout {
    public ImageView lockView;
    public FontInfo fontInfo;
    public ImageView fontImage;
    public TextView fontLabel;

    public FontItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_proedit_text_font_item, this, true);
        this.fontImage = (ImageView) this.findViewById(IdRes.font_image);
        this.fontLabel = (TextView) this.findViewById(IdRes.font_label);
        this.lockView =(ImageView)this.findViewById(IdRes.lockview);
        // Tints the lock badge with the background color resource.
        ImageTintUtil.tintImage(getContext(),lockView, ColorIds.bgcolor);
        this.setSelected(false);
    }

    /**
     * Pairs with the register in setTextWithFont so a detached row no longer receives events.
     */
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(FilterChangedEvent event) {
        // Matches on FontInfo.name, not fontName, and needs fontInfo to be bound first, so an
        // event that arrives before binding is ignored.
        if (this.fontInfo != null && event.filter.name.equals(this.fontInfo.name)) {
            this.setTextWithFont(this.fontInfo);
        }

    }

    /**
     * Only the label color changes, not the view's selected state; for image fonts the label is
     * GONE, so there is no visible highlight.
     */
    public void setIsselected(boolean isselected) {
        if (isselected) {
            this.fontLabel.setTextColor(this.getResources().getColor(ColorIds.new_main_color));
        } else {
            this.fontLabel.setTextColor(Color.parseColor("#2c2c2c"));
        }

    }

    public void setTextWithFont(FontInfo font) {
        this.fontInfo = font;
        if (!this.fontInfo.isImageFont) {
            this.fontLabel.setVisibility(View.VISIBLE);
            this.fontImage.setVisibility(View.INVISIBLE);
            this.fontLabel.setTypeface(FontManager.getInstance().getTypeface(this.fontInfo));
            this.fontLabel.setText(this.fontInfo.displayName);
            this.fontLabel.setTextSize(23.0F);
        } else {
            this.fontImage.setVisibility(View.VISIBLE);
            this.fontLabel.setVisibility(View.GONE);
            // The bitmap is decoded only to read its aspect ratio; the ImageView itself loads the
            // resource by id on the next line.
            Bitmap bm = BitmapFactory.decodeResource(this.getResources(), this.fontInfo.previewResId);
            this.fontImage.setImageResource(this.fontInfo.previewResId);
            // For a 200 by 50 preview, scale is 4, so the width becomes four times the 24 dp
            // height plus a 10 dp pad.
            float scale = (float)bm.getWidth() / (float)bm.getHeight();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.height = DimenUtil.dpToPx(this.getContext(), 24.0F);
            params.width =(int)((float)params.height * scale) + DimenUtil.dpToPx(this.getContext(), 10.0F) ;
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.leftMargin = DimenUtil.dpToPx(this.getContext(), 5.0F);
            params.topMargin = DimenUtil.dpToPx(this.getContext(), 8.0F);
            this.fontImage.setLayoutParams(params);
        }

        // The badge is hidden for fonts with lock type USE or for ones FilterLockUtil reports
        // unlocked, and shown otherwise.
        if (this.fontInfo.lockType == LockType.USE || FilterLockUtil.isUnlocked(this.getContext(), this.fontInfo.getLockKey())) {
            this.lockView.setVisibility(View.GONE);
        } else {
            this.lockView.setVisibility(View.VISIBLE);
        }

        // Runs on every bind of a recycled row, so register is guarded by isRegistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


}
