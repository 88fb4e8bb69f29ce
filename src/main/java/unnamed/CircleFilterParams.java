/*
 * Describes a circular focus. The setters store the circle; createMask turns it into a radial mask
 * for a view of a given height, and sharpness scores a point by its distance from the centre.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.RadialGradient;
import android.graphics.Shader;

/** Focus filter with a sharp circle. */
public class CircleFilterParams extends FilterEffect {
    private float[] center = {0f, 0f};
    private float radius;

    /** {x, y} in view pixels, y measured from the bottom. */
    public void setCenter(float[] center) {
        this.center = center;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    protected Shader createMask(int viewHeight) {
        float inner = Math.max(radius, 0f);
        float outer = Math.max(inner + feather, 1f);
        // Flips the bottom-based y to canvas y. The mask is solid black up to the radius and fades
        // to transparent at radius plus feather; for example, radius 50 and feather 30 put the
        // stops at 0, 0.625 and 1.
        return new RadialGradient(center[0], viewHeight - center[1], outer,
                new int[]{Color.BLACK, Color.BLACK, Color.TRANSPARENT},
                new float[]{0f, Math.min(inner / outer, 1f), 1f}, Shader.TileMode.CLAMP);
    }

    @Override
    protected float sharpness(float x, float y) {
        // Passes the point's distance from the stored centre to ramp, with a negative radius
        // treated as 0.
        return ramp((float) Math.hypot(x - center[0], y - center[1]), Math.max(radius, 0f));
    }
}
