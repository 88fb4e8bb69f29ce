/*
 * Maps touches on a padded horizontal track to values in a range, and draws that state. Touch
 * values pass through snap, which rounds to the step counted from min and clamps, so they stay in
 * range; setSeekRange and reset set the clamped default directly. xOf maps a value to x for
 * drawing and moveTo maps x back to a value, both over the same track from trackStart to trackEnd.
 * Touch down starts tracking and reports a live value, moves report only changes, and up or cancel
 * report the final value.
 */
package galdevio.camera.com.commonlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal seek bar over a range (min, max, default, step). A base line spans the whole track and
 * a second line joins the default value to the current value; a thumb marks the value. Dragging
 * reports live values, releasing reports the final one, to both listener kinds. The percent passed
 * along is the value's position in the range, 0..100.
 */
public class TwoLineSeekBar extends View {

    public interface OnSeekChangeListener {
        void onSeekStarted();

        /** Live value, while dragging. */
        void onSeekChanging(float value, float percent);

        /** Final value, on release. */
        void onSeekChanged(float value, float percent);
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(TwoLineSeekBar bar, float value, float percent);

        void onStartTrackingTouch(TwoLineSeekBar bar);

        void onStopTrackingTouch(TwoLineSeekBar bar, float value, float percent);
    }

    /**
     * Range limits; min may exceed max, because clamp orders them.
     */
    private float min = 0f;
    private float max = 100f;
    private float defaultValue = 0f;
    /**
     * Step used by snap; 0 or less turns snapping off.
     */
    private float step = 1f;
    private float value = 0f;

    private int thumbSize;
    private int lineWidth;
    private Bitmap thumbBmp;
    private final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Gradient settings for the base line, kept so updateGradient can rebuild the shader; null
     * colours mean a plain colour.
     */
    private int gradientWidth;
    private int[] gradientColors;
    private float[] gradientPositions;

    private OnSeekChangeListener seekChangeListener;
    private OnSeekBarChangeListener seekBarChangeListener;

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbSize = dpToPx(16f);
        lineWidth = dpToPx(2f);
        basePaint.setColor(Color.LTGRAY);
        linePaint.setColor(Color.BLACK);
        thumbPaint.setColor(Color.BLACK);
        basePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the range and moves the value to the default. A step of 0 or less means no snapping.
     */
    public void setSeekRange(float min, float max, float defaultValue, float step) {
        this.min = min;
        this.max = max;
        this.step = step;
        // The default is clamped but not snapped, so a default off the step grid stays exact.
        this.defaultValue = clamp(defaultValue);
        // No listener is told of this change.
        this.value = this.defaultValue;
        invalidate();
    }

    /** Sets the value without telling the listeners; it is snapped to the step and clamped. */
    public void setValue(float value) {
        // setValue snaps the value, unlike setSeekRange and reset.
        this.value = snap(value);
        invalidate();
    }

    public float getValue() {
        return value;
    }

    /** Moves the value back to the default. */
    public void reset() {
        value = defaultValue;
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.seekChangeListener = listener;
    }

    public void setOnSeekChangeListenerNew(OnSeekBarChangeListener listener) {
        this.seekBarChangeListener = listener;
    }

    public void setThumbSize(int px) {
        thumbSize = px;
        // Thumb size and line width change the measured height, so a layout pass is requested too.
        requestLayout();
        invalidate();
    }

    public void setLineWidth(int px) {
        lineWidth = px;
        requestLayout();
        invalidate();
    }

    /** A null bitmap draws a round thumb in the thumb colour. */
    public void setThumbBmp(Bitmap bitmap) {
        thumbBmp = bitmap;
        invalidate();
    }

    public void setThumbColor(int color) {
        thumbPaint.setColor(color);
        invalidate();
    }

    public void setLineColor(String color) {
        setLineColor(Color.parseColor(color));
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setBaseLineColor(String color) {
        setBaseLineColor(Color.parseColor(color));
    }

    public void setBaseLineColor(int color) {
        basePaint.setShader(null);
        // Clearing the colours as well keeps a later size change from bringing the gradient back.
        gradientColors = null;
        basePaint.setColor(color);
        invalidate();
    }

    /** Paints the base line with a gradient over the given width in px from the track's start. */
    public void setLineGradient(int width, int[] colors, float[] positions) {
        gradientWidth = width;
        gradientColors = colors;
        gradientPositions = positions;
        // With a shader set, only the alpha of the paint colour is used, so opaque white keeps the
        // gradient opaque.
        basePaint.setColor(Color.WHITE);
        updateGradient();
        invalidate();
    }

    private void updateGradient() {
        if (gradientColors == null) {
            return;
        }
        float start = trackStart();
        // The gradient runs from trackStart over gradientWidth px, at least 1 px so its two points
        // differ; past its end, CLAMP repeats the edge colour.
        basePaint.setShader(new LinearGradient(start, 0, start + Math.max(1, gradientWidth), 0,
                gradientColors, gradientPositions, Shader.TileMode.CLAMP));
    }

    private float clamp(float v) {
        // Works for a reversed range too: min 100 and max 0 still clamp 150 to 100.
        float lo = Math.min(min, max);
        float hi = Math.max(min, max);
        return Math.max(lo, Math.min(hi, v));
    }

    private float snap(float v) {
        if (step > 0) {
            // Steps count from min: with min 0 and step 5, 12 gives round(2.4) * 5 = 10; with min
            // 1 and step 5 it gives 1 + round(2.2) * 5 = 11.
            v = min + Math.round((v - min) / step) * step;
        }
        return clamp(v);
    }

    private float percent() {
        // Example: a range of -100..100 with value 0 gives 50; an empty range gives 0.
        return max == min ? 0f : (value - min) / (max - min) * 100f;
    }

    private float trackStart() {
        // The track is inset by half the thicker of thumb and line, so the thumb at either end
        // stays inside the padding.
        return getPaddingLeft() + Math.max(thumbSize, lineWidth) / 2f;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - Math.max(thumbSize, lineWidth) / 2f;
    }

    private float xOf(float v) {
        float fraction = max == min ? 0f : (v - min) / (max - min);
        return trackStart() + fraction * (trackEnd() - trackStart());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is the thumb or the line, whichever is thicker, plus vertical padding;
        // the width comes from the parent's spec.
        int wanted = Math.max(thumbSize, lineWidth) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(wanted, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds the gradient from the current track start.
        updateGradient();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Vertical centre of the content area, padding excluded.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        basePaint.setStrokeWidth(lineWidth);
        linePaint.setStrokeWidth(lineWidth);
        canvas.drawLine(trackStart(), cy, trackEnd(), cy, basePaint);
        float x = xOf(value);
        // The second line runs from the default to the value, so it can lie on either side of the
        // default.
        canvas.drawLine(xOf(defaultValue), cy, x, cy, linePaint);
        float r = thumbSize / 2f;
        if (thumbBmp != null) {
            // A bitmap thumb is scaled into a thumbSize square centred on the value.
            canvas.drawBitmap(thumbBmp, null, new RectF(x - r, cy - r, x + r, cy + r), null);
        } else {
            canvas.drawCircle(x, cy, r, thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (seekChangeListener != null) {
                    seekChangeListener.onSeekStarted();
                }
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onStartTrackingTouch(this);
                }
                // Down reports even an unchanged value, so each drag starts with one live report.
                moveTo(event.getX(), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX(), false);
                return true;
            case MotionEvent.ACTION_UP:
                // The release position is applied first, so the final report carries it.
                moveTo(event.getX(), false);
                // fall through: a cancel reports the current value as the release
            case MotionEvent.ACTION_CANCEL:
                if (seekChangeListener != null) {
                    seekChangeListener.onSeekChanged(value, percent());
                }
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onStopTrackingTouch(this, value, percent());
                }
                return true;
        }
        // Other actions get the default View handling.
        return super.onTouchEvent(event);
    }

    /** Sets the value under x and reports it live when it changed (or always, on touch down). */
    private void moveTo(float x, boolean always) {
        float width = trackEnd() - trackStart();
        // A zero-width track, as before layout, maps every x to min.
        float fraction = width <= 0 ? 0f : (x - trackStart()) / width;
        // Example: with a track of 20..220, x 70 gives fraction 0.25, so a range of 0..100 gives
        // 25; an x beyond the track is held to 0 or 1 first.
        float newValue = snap(min + Math.max(0f, Math.min(1f, fraction)) * (max - min));
        // A move that lands on the same snapped value reports nothing.
        if (newValue == value && !always) {
            return;
        }
        value = newValue;
        invalidate();
        if (seekChangeListener != null) {
            seekChangeListener.onSeekChanging(value, percent());
        }
        if (seekBarChangeListener != null) {
            seekBarChangeListener.onProgressChanged(this, value, percent());
        }
    }
}
