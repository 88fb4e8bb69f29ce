package gpuimage.circlefocus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Overlay that draws the focus over the photo: a circle (type 0) or a straight band (type 1).
 * One finger moves the focus; two fingers resize it, and also turn the band. Every change is
 * reported to the OnImageFocusListener.
 */
public class FocusImageView extends View {

    public interface OnImageFocusListener {
        /** circleParams = {x, y (from the top), radius} in view pixels. */
        void onCircleFocusChanged(float[] circleParams, float innerRadius);

        /** linearParams = {x, y (from the bottom), half width}; angle in radians, y up. */
        void onLinearFocusChanged(float[] linearParams, float angle);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float minSize;
    private OnImageFocusListener listener;
    private int focusType;
    private boolean displayFocus;

    // Circle and band, in view pixels with y from the top; angle in radians, clockwise on screen.
    private float circleX, circleY, radius;
    private float bandX, bandY, halfWidth, angle;

    // Last touch: the single finger's position, and the two fingers' distance (0 = none yet) and angle.
    private float lastX, lastY, lastDistance, lastAngle;

    public FocusImageView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        minSize = 12 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.WHITE);
    }

    public void setOnImageFocusListener(OnImageFocusListener listener) {
        this.listener = listener;
    }

    /** 0 = circle, 1 = band. */
    public void setFocusType(int focusType) {
        this.focusType = focusType;
        invalidate();
    }

    public void setDisplayFocus(boolean displayFocus) {
        this.displayFocus = displayFocus;
        invalidate();
    }

    /** Centres both shapes in a view of width x height. */
    public void setupFocus(int width, int height) {
        float side = Math.min(width, height);
        circleX = bandX = width / 2f;
        circleY = bandY = height / 2f;
        radius = Math.max(side / 4f, minSize);
        halfWidth = Math.max(side / 8f, minSize);
        angle = 0f;
        invalidate();
    }

    /** {x, y (from the top), radius} in view pixels. */
    public float[] getCircle() {
        return new float[]{circleX, circleY, radius};
    }

    /** {x, y (from the bottom of a view this high), half width, angle (radians, y up)}. */
    public float[] getLinearParams(int width, int height) {
        return new float[]{bandX, height - bandY, halfWidth, -angle};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!displayFocus) {
            return;
        }
        if (focusType == 0) {
            canvas.drawCircle(circleX, circleY, radius, paint);
        } else {
            // Two lines along the band, long enough to cross the view.
            float length = getWidth() + getHeight();
            float dx = (float) Math.cos(angle) * length;
            float dy = (float) Math.sin(angle) * length;
            float nx = -(float) Math.sin(angle) * halfWidth;
            float ny = (float) Math.cos(angle) * halfWidth;
            canvas.drawLine(bandX + nx - dx, bandY + ny - dy, bandX + nx + dx, bandY + ny + dy, paint);
            canvas.drawLine(bandX - nx - dx, bandY - ny - dy, bandX - nx + dx, bandY - ny + dy, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                remember(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float distance = distance(event);
                    float turn = angle(event);
                    if (lastDistance > 0) {
                        float scale = distance / lastDistance;
                        if (focusType == 0) {
                            radius = Math.max(radius * scale, minSize);
                        } else {
                            halfWidth = Math.max(halfWidth * scale, minSize);
                            angle += turn - lastAngle;
                        }
                    }
                    lastDistance = distance;
                    lastAngle = turn;
                } else {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    if (focusType == 0) {
                        circleX += dx;
                        circleY += dy;
                    } else {
                        bandX += dx;
                        bandY += dy;
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                }
                notifyListener();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** Starts over when a finger is added or lifted: the next move is measured from here. */
    private void remember(MotionEvent event) {
        boolean lifting = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP;
        int index = lifting && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        lastDistance = 0;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
    }

    private void notifyListener() {
        if (listener == null) {
            return;
        }
        if (focusType == 0) {
            listener.onCircleFocusChanged(getCircle(), radius);
        } else {
            float[] band = getLinearParams(getWidth(), getHeight());
            listener.onLinearFocusChanged(new float[]{band[0], band[1], band[2]}, band[3]);
        }
    }
}
