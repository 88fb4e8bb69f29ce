/*
 * Shows one collage background choice as a square thumbnail in a sized container, with a check
 * mark for selection and a lock badge for items gated behind a rewarded video. initView inflates
 * the layout and caches the child views once, during construction. bind then fills them from a
 * FrameItemInfo and applies the selection, which the setSelected override mirrors onto the check
 * image.
 */
package com.zaltevan.activity.commonview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.DimenUtil;
import unnamed.DrawableIds;
import unnamed.FilterLockUtil;
import unnamed.FrameItemInfo;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.LockType;

public class CollageBgItemView extends FrameLayout {
    public FrameItemInfo frameItemInfo;
    public ImageView bgImageView;
    public ImageView checkImageView;
    public FrameLayout containerView;
    public ImageView lockImageView;

    public CollageBgItemView(Context context) {
        this(context, null);
    }

    public CollageBgItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CollageBgItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    /**
     * Must run before any setSelected call, because the override dereferences checkImageView; the
     * closing setSelected(false) starts every item with its check hidden.
     */
    public final void initView() {
        inflate(getContext(), LayoutIds.view_collage_bg_item, this);
        bgImageView = findViewById(IdRes.bg_img_view);
        checkImageView = findViewById(IdRes.check_img_view);
        containerView = findViewById(IdRes.container);
        lockImageView = findViewById(IdRes.lockview);
        setSelected(false);
    }

    public void bind(FrameItemInfo frameItemInfo, boolean selected) {
        this.frameItemInfo = frameItemInfo;
        // Unnamed items get a 40dp image in a 56dp box with the oval check; a non-empty name
        // switches to a 55dp image in a 71dp box with the plain check.
        int imageSize = DimenUtil.dpToPx(getContext(), 40.0f);
        int boxSize = DimenUtil.dpToPx(getContext(), 56.0f);
        checkImageView.setImageResource(DrawableIds.collage_check_oval);
        if (!TextUtils.isEmpty(frameItemInfo.name)) {
            imageSize = DimenUtil.dpToPx(getContext(), 55.0f);
            boxSize = DimenUtil.dpToPx(getContext(), 71.0f);
            checkImageView.setImageResource(DrawableIds.collage_check);
        }
        // The third argument stays 40dp in both cases.
        bgImageView.setImageBitmap(frameItemInfo.createBitmap(imageSize, imageSize, DimenUtil.dpToPx(getContext(), 40.0f)));
        containerView.getLayoutParams().width = boxSize;
        containerView.getLayoutParams().height = boxSize;
        // The badge shows only for LOCK_WATCHADVIDEO items whose lock key is not unlocked yet; any
        // other lock type hides it with GONE.
        if (frameItemInfo.lockType != LockType.LOCK_WATCHADVIDEO || FilterLockUtil.isUnlocked(getContext(), frameItemInfo.getLockKey())) {
            lockImageView.setVisibility(View.GONE);
        } else {
            lockImageView.setVisibility(View.VISIBLE);
        }
        setSelected(selected);
    }

    public FrameItemInfo getFrameItemInfo() {
        return frameItemInfo;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            checkImageView.setVisibility(View.VISIBLE);
            checkImageView.setSelected(true);
            checkImageView.setEnabled(true);
            return;
        }
        // INVISIBLE keeps the check's space, so deselecting does not shift the layout; the
        // selected and enabled flags set on the check are left unchanged.
        checkImageView.setVisibility(View.INVISIBLE);
    }
}
