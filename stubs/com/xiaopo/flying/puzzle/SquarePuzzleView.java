// Replacement for com.xiaopo.flying.puzzle.SquarePuzzleView (library not served), with the names its callers use.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Square collage view: lays the pieces (bitmaps, one per area in order) out by the layout, each
 * centre-cropped into its area inside a frame line, over the background colour.
 */
public class SquarePuzzleView extends View {
    private PuzzleLayout layout;
    private final ArrayList<Bitmap> pieces = new ArrayList<>();
    private boolean touchEnable = true;
    private float piecePadding;
    private int bgColor = Color.WHITE;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piecePaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
    }

    /** Clears the pieces and the layout. */
    public void p() {
        pieces.clear();
        layout = null;
        invalidate();
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
        this.layout = layout;
        invalidate();
    }

    /** Adds a piece; it fills the next free area. */
    public void i(Bitmap piece) {
        pieces.add(piece);
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setPiecePaddingDp(float dp) {
        piecePadding = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public void setBgColor(int color) {
        bgColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        if (layout == null) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        framePaint.setStrokeWidth(Math.max(1f, piecePadding));
        for (int i = 0; i < layout.getAreaCount(); i++) {
            RectF a = layout.getArea(i);
            RectF area = new RectF(a.left * w + piecePadding, a.top * h + piecePadding,
                    a.right * w - piecePadding, a.bottom * h - piecePadding);
            if (i < pieces.size() && pieces.get(i) != null) {
                Bitmap bmp = pieces.get(i);
                canvas.drawBitmap(bmp, centerCrop(bmp, area), area, piecePaint);
            }
            canvas.drawRect(area, framePaint);
        }
    }

    /** The part of the bitmap with the area's aspect ratio, centred. */
    private static Rect centerCrop(Bitmap bmp, RectF area) {
        float areaRatio = area.width() / Math.max(1f, area.height());
        int bw = bmp.getWidth();
        int bh = bmp.getHeight();
        if ((float) bw / bh > areaRatio) {
            int cw = Math.round(bh * areaRatio);
            return new Rect((bw - cw) / 2, 0, (bw + cw) / 2, bh);
        }
        int ch = Math.round(bw / Math.max(0.0001f, areaRatio));
        return new Rect(0, (bh - ch) / 2, bw, (bh + ch) / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnable && super.onTouchEvent(event);
    }
}
