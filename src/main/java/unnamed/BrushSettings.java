/*
 * Holds a drawing brush's state. The selected brush index chooses which entry of sizes the size
 * getter and setter use, so each of the five brush types keeps its own size. Every accepted change
 * runs the change listener.
 */
package unnamed;

import android.graphics.Color;

/**
 * The brush of a DrawingView: the selected brush type, a size (0..1) per brush type, and the
 * colour.
 */
public class BrushSettings {
    public static final int PEN = 0;
    public static final int PENCIL = 1;
    public static final int CALLIGRAPHY = 2;
    public static final int AIR_BRUSH = 3;
    public static final int ERASER = 4;

    private int selectedBrush = PEN;
    /**
     * One size per brush constant, indexed by PEN through ERASER; all start at 0.1.
     */
    private final float[] sizes = {0.1f, 0.1f, 0.1f, 0.1f, 0.1f};
    private int color = Color.BLACK;
    private Runnable changeListener;

    public void setSelectedBrush(int brush) {
        // An index outside PEN..ERASER is ignored without telling the listener.
        if (brush >= PEN && brush <= ERASER) {
            selectedBrush = brush;
            changed();
        }
    }

    public int getSelectedBrush() {
        return selectedBrush;
    }

    /** Clamped to 0..1. */
    public void setSelectedBrushSize(float size) {
        // Only the selected brush's size changes; for example, 1.4 is stored as 1.0 and -0.2 as 0.
        sizes[selectedBrush] = Math.max(0f, Math.min(1f, size));
        changed();
    }

    public float getSelectedBrushSize() {
        return sizes[selectedBrush];
    }

    public void setColor(int color) {
        this.color = color;
        // Runs the listener even when the colour is unchanged.
        changed();
    }

    public int getColor() {
        return color;
    }

    /** Told on every change (the brush preview redraws). */
    public void setChangeListener(Runnable listener) {
        this.changeListener = listener;
    }

    private void changed() {
        if (changeListener != null) {
            changeListener.run();
        }
    }
}
