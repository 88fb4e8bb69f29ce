/*
 * Shows a thumbnail of one collage layout: a SquarePuzzleView with the same bitmap in every area,
 * framed in a grey tone. When selected, the background and frame switch to the selection colour,
 * and they switch back to grey when deselected. The constructor only inflates the layout, so
 * showCompose must be called to fill it. showCompose also stores the ComposeInfo, which callers
 * can read back through getComposeInfo.
 */
package com.zaltevan.activity.commonview.collageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.xiaopo.flying.puzzle.SquarePuzzleView;

import unnamed.ColorIds;
import unnamed.ComposeInfo;
import unnamed.IdRes;
import unnamed.LayoutIds;

public class ImageCollageItemView extends FrameLayout {

    public SquarePuzzleView puzzleView;
    public ComposeInfo composeInfo;

    public ImageCollageItemView(Context context) {
        this(context, null);
    }

    public ImageCollageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCollageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View.inflate(getContext(), LayoutIds.image_collage_pre_noimage, this);
        puzzleView = (SquarePuzzleView)findViewById(IdRes.collageview);
    }

    public void showCompose(final ComposeInfo composeInfo, Bitmap bitmap) {

        this.composeInfo = composeInfo;
        // The view is reset first so pieces from an earlier layout do not remain when it is
        // reused. One piece is then added per area, so a three-area layout receives the bitmap
        // three times.
        puzzleView.reset();
        puzzleView.setPuzzleLayout(composeInfo);
        for(int i=0;i<composeInfo.getAreaCount();i++) {
            puzzleView.addPiece(bitmap);
        }
        // Touch is disabled on the preview, with 1 dp padding between pieces.
        puzzleView.setTouchEnable(false);
        puzzleView.setPiecePaddingDp(1f);
        puzzleView.setFrameColor(getResources().getColor(ColorIds.bgcolor_gray_depth));
    }

    public ComposeInfo getComposeInfo() {
        return this.composeInfo;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Both colours are looked up on every call; the selected state sets the background and
        // frame to the same colour.
        int selColor = getResources().getColor(ColorIds.bgcolor);
        int normalColor = getResources().getColor(ColorIds.bgcolor_gray_depth);
        if(selected) {
            puzzleView.setBgColor(selColor);
            puzzleView.setFrameColor(selColor);
        } else {
            puzzleView.setBgColor(normalColor);
            puzzleView.setFrameColor(normalColor);
        }
    }
}
