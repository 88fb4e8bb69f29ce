package unnamed;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

/** Focus filter with a sharp straight band (tilt-shift). */
public class LinearFilterParams extends FilterEffect {
    private float[] position = {0f, 0f, 0f};
    private float angle;

    /** {x, y, half width} of the band: its centre in view pixels (y from the bottom). */
    public void setPosition(float[] position) {
        this.position = position;
    }

    /** Direction of the band in radians, counter-clockwise from the x axis (y up). */
    public void setAngle(float angle) {
        this.angle = angle;
    }

    @Override
    protected Shader createMask(int viewHeight) {
        float x = position[0];
        float y = viewHeight - position[1];
        float half = Math.max(position[2], 0f);
        float reach = Math.max(half + feather, 1f);
        // The band's normal in view coordinates (y down).
        float nx = (float) Math.sin(angle);
        float ny = (float) Math.cos(angle);
        float edge = Math.min((reach - half) / (2 * reach), 0.5f);
        return new LinearGradient(x - nx * reach, y - ny * reach, x + nx * reach, y + ny * reach,
                new int[]{Color.TRANSPARENT, Color.BLACK, Color.BLACK, Color.TRANSPARENT},
                new float[]{0f, edge, 1f - edge, 1f}, Shader.TileMode.CLAMP);
    }

    @Override
    protected float sharpness(float x, float y) {
        // Distance from the band's centre line along its normal (y up).
        float distance = (float) Math.abs((y - position[1]) * Math.cos(angle) - (x - position[0]) * Math.sin(angle));
        return ramp(distance, Math.max(position[2], 0f));
    }
}
