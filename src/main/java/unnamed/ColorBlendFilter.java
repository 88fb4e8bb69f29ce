package unnamed;

import android.graphics.Color;

/**
 * A colour to blend over the image. The white entry (isWhite) is the "none" swatch that turns
 * blending off.
 */
public class ColorBlendFilter extends FilterInfo {
    public boolean isWhite;
    /** true blends in front of the image, false behind it. */
    public boolean isFront;
    /** Background colour resource of the swatch's group. */
    public int colorRes;
    private int color;

    public ColorBlendFilter() {
        filterType = FilterType.ColorBlend;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getBlendR() {
        return Color.red(color) / 255f;
    }

    public float getBlendG() {
        return Color.green(color) / 255f;
    }

    public float getBlendB() {
        return Color.blue(color) / 255f;
    }
}
