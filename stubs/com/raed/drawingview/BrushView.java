// Replacement for com.raed.drawingview.BrushView (library not served): a preview of a DrawingView's brush.
package com.raed.drawingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Draws a short sample stroke with the current brush of its DrawingView. */
public class BrushView extends View {
    private DrawingView drawingView;

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setDrawingView(DrawingView drawingView) {
        this.drawingView = drawingView;
        drawingView.getBrushSettings().setChangeListener(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawingView == null) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        Path sample = new Path();
        sample.moveTo(w * 0.2f, h * 0.6f);
        sample.cubicTo(w * 0.4f, h * 0.2f, w * 0.6f, h * 0.8f, w * 0.8f, h * 0.4f);
        Paint paint = drawingView.createBrushPaint();
        if (paint.getXfermode() != null) {
            // the eraser clears, so its preview is drawn in grey
            paint.setXfermode(null);
            paint.setColor(Color.LTGRAY);
        }
        canvas.drawPath(sample, paint);
    }
}
