// Replacement for com.xiaopo.flying.puzzle.SquarePuzzleView (library not served).
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Collage view: lays the pieces (bitmaps, one per area in order) out by the layout over the whole
 * view, each centre-cropped into its area (corners rounded by the piece radius) inside a frame
 * line, over the background colour. A tap selects the piece under it, which gets a highlight line.
 */
public class SquarePuzzleView extends View {

    /** Told the index of the piece that a tap selects. */
    public interface OnPieceSelectedListener {
        void onPieceSelected(int index);
    }

    private PuzzleLayout layout;
    private final ArrayList<Bitmap> pieces = new ArrayList<>();
    private boolean touchEnable = true;
    private float piecePadding;
    private float pieceRadius;
    private int selectedPiece = -1;
    private OnPieceSelectedListener pieceSelectedListener;
    private int bgColor = Color.WHITE;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piecePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setColor(0xFFFFB300);
        selectedPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** Clears the pieces and the layout. */
    public void reset() {
        pieces.clear();
        layout = null;
        invalidate();
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
        this.layout = layout;
        invalidate();
    }

    /** Adds a piece; it fills the next free area. */
    public void addPiece(Bitmap piece) {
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

    /** Corner radius of each piece, in px. */
    public void setPieceRadius(float radius) {
        pieceRadius = radius;
        invalidate();
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        pieceSelectedListener = listener;
    }

    /** The index of the tapped piece, or -1 before any tap. */
    public int getSelectedPiece() {
        return selectedPiece;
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
                Path clip = new Path();
                clip.addRoundRect(area, pieceRadius, pieceRadius, Path.Direction.CW);
                canvas.save();
                canvas.clipPath(clip);
                canvas.drawBitmap(bmp, centerCrop(bmp, area), area, piecePaint);
                canvas.restore();
            }
            canvas.drawRect(area, i == selectedPiece ? selectedPaint : framePaint);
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
        if (!touchEnable) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && layout != null) {
            for (int i = 0; i < layout.getAreaCount(); i++) {
                if (layout.getArea(i).contains(event.getX() / getWidth(), event.getY() / getHeight())) {
                    selectedPiece = i;
                    invalidate();
                    if (pieceSelectedListener != null) {
                        pieceSelectedListener.onPieceSelected(i);
                    }
                }
            }
        }
        return true;
    }
}
