// Replacement for com.raed.drawingview.DrawingView (library not served).
package com.raed.drawingview;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import unnamed.BrushSettings;

/**
 * Touch draws strokes with the brush settings (pen, pencil, calligraphy, air brush, eraser; size
 * 0..1; colour). Finished strokes can be undone and redone, and the view tells whether the undo
 * and redo stacks are empty. The draw listener is told after each stroke. A disabled view
 * takes no touches, so they reach the views under it.
 */
public class DrawingView extends View {

    /** Draw listener: a stroke has been drawn. */
    public interface OnDrawListener {
        void onDraw();
    }

    private static class Stroke {
        final Path path;
        final Paint paint;

        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    private final BrushSettings brushSettings = new BrushSettings();
    private final ArrayList<Stroke> undoStack = new ArrayList<>();
    private final ArrayList<Stroke> redoStack = new ArrayList<>();
    private Stroke current;
    private OnDrawListener onDrawListener;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public BrushSettings getBrushSettings() {
        return brushSettings;
    }

    public void setOnDrawListener(OnDrawListener listener) {
        this.onDrawListener = listener;
    }

    /** Whether the undo stack is empty. */
    public boolean isUndoStackEmpty() {
        return undoStack.isEmpty();
    }

    /** Whether the redo stack is empty. */
    public boolean isRedoStackEmpty() {
        return redoStack.isEmpty();
    }

    /** Undo: the last stroke moves to the redo stack. */
    public void undo() {
        if (!undoStack.isEmpty()) {
            redoStack.add(undoStack.remove(undoStack.size() - 1));
            invalidate();
        }
    }

    /** Redo: the last undone stroke comes back. */
    public void redo() {
        if (!redoStack.isEmpty()) {
            undoStack.add(redoStack.remove(redoStack.size() - 1));
            invalidate();
        }
    }

    /** The paint of the selected brush, as used for strokes and for the brush preview. */
    public Paint createBrushPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(brushSettings.getColor());
        float density = getResources().getDisplayMetrics().density;
        float width = density * (1f + 47f * brushSettings.getSelectedBrushSize());
        switch (brushSettings.getSelectedBrush()) {
            case BrushSettings.PENCIL:
                paint.setAlpha(160);
                width = Math.max(1f, width / 2);
                break;
            case BrushSettings.CALLIGRAPHY:
                paint.setStrokeCap(Paint.Cap.SQUARE);
                paint.setStrokeJoin(Paint.Join.BEVEL);
                break;
            case BrushSettings.AIR_BRUSH:
                paint.setMaskFilter(new BlurMaskFilter(Math.max(1f, width / 2), BlurMaskFilter.Blur.NORMAL));
                break;
            case BrushSettings.ERASER:
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                break;
            default:
                break;
        }
        paint.setStrokeWidth(width);
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (Stroke stroke : undoStack) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        if (current != null) {
            canvas.drawPath(current.path, current.paint);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(x, y);
                // a tap alone leaves a dot
                path.lineTo(x + 0.1f, y);
                current = new Stroke(path, createBrushPaint());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.path.lineTo(x, y);
                    undoStack.add(current);
                    redoStack.clear();
                    current = null;
                    invalidate();
                    if (onDrawListener != null) {
                        onDrawListener.onDraw();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                current = null;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
