/*
 * Holds the whole editable filter state of one photo. The constructor puts one AdjustConfig into
 * the map for every FilterType constant, so getFilterConfig returns a config for any non-null
 * type. Slider changes go through setFilterValue, which writes into that shared config; the update
 * methods then post a redraw so the view repaints with the new value. The path, blend and 3D
 * setters only store their values, and each overlay's blend type is stepped with BlendType.next()
 * and shown through its label.
 */
package unnamed;

import android.view.View;

import java.util.EnumMap;

import org.wysaid.view.CameraGLSurfaceViewWithFrameRender;
import org.wysaid.view.ImageGLSurfaceView;

/**
 * The whole filter state of one photo: one AdjustConfig per FilterType, the chosen lookup, overlay
 * files, colour blend and 3D effect, and the blend type of each overlay.
 */
public class GroupFilter {
    /**
     * Filled once in the constructor and never cleared, so each type keeps the same AdjustConfig
     * object for the life of this GroupFilter and callers may hold on to it.
     */
    private final EnumMap<FilterType, AdjustConfig> configs = new EnumMap<>(FilterType.class);

    public String lookupPath = "";
    public String instagramFilter = "";
    public String lightLeakPath = "";
    public String dustPath = "";
    public String gradientPath = "";
    public ThreeDFilter threeDFilter;
    /**
     * Blend colour components default to 1 each, so a freshly made GroupFilter starts with white
     * as its blend colour.
     */
    public float blendR = 1f;
    public float blendG = 1f;
    public float blendB = 1f;
    public boolean blendBack = true;
    public boolean blendEnabled = false;
    public BlendType blendType = BlendType.NORMAL;
    public BlendType lastBlendType = BlendType.NORMAL;
    public BlendType gradientType = BlendType.OVERLAY;
    public BlendType lightLeakType = BlendType.SCREEN;
    public BlendType maskType = BlendType.MULTIPLY;

    public GroupFilter() {
        // Each constant gets one of four number triples: (-1, 1, 0) for the first list, (0, 2, 1)
        // for the second, (0, 1, 1) for LEVEL_Light, and (0, 1, 0) for all others, group constants
        // such as ADJUST or HSL included.
        for (FilterType type : FilterType.values()) {
            switch (type) {
                case BRIGHTNESS: case EXPOSURE: case HUE: case Whitebalance_Temp: case Whitebalance_Tint:
                case Shadowhighlight_Shadow: case Shadowhighlight_Hightlight: case COLORBALANCE_REDSHIFT:
                case COLORBALANCE_GREENSHIFT: case COLORBALANCE_BLUESHIFT: case HSL_HUE: case HSL_SATURATION:
                case HSL_LUMINANCE: case HSV_RED: case HSV_GREEN: case HSV_BLUE: case HSV_CYAN: case HSV_YELLOW:
                case HSV_MEGENTA:
                    configs.put(type, new AdjustConfig(type, -1f, 1f, 0f));
                    break;
                case CONTRAST: case SATURATION: case LEVEL_GAMMA: case COLORM_RED: case COLORM_GREEN: case COLORM_BLUE:
                    configs.put(type, new AdjustConfig(type, 0f, 2f, 1f));
                    break;
                case LEVEL_Light:
                    configs.put(type, new AdjustConfig(type, 0f, 1f, 1f));
                    break;
                default:
                    configs.put(type, new AdjustConfig(type, 0f, 1f, 0f));
            }
        }
    }

    /** The live config of the type: writing its value changes the filter. */
    public AdjustConfig getFilterConfig(FilterType type) {
        return configs.get(type);
    }

    public void setFilterValue(float value, FilterType type) {
        // EnumMap.get returns null for a null type, so a null type is ignored here instead of
        // throwing; every non-null type has a config.
        AdjustConfig config = configs.get(type);
        if (config != null) {
            config.value = value;
        }
    }

    /** Sets the value and has the live camera view redraw with it. */
    public void updateCameraValue(float value, FilterType type, CameraGLSurfaceViewWithFrameRender view) {
        setFilterValue(value, type);
        redraw(view);
    }

    /** Sets the value and has the image view redraw with it. */
    public void updateImageValue(float value, FilterType type, ImageGLSurfaceView view) {
        setFilterValue(value, type);
        redraw(view);
    }

    /**
     * postInvalidate may be called from any thread, and a null view is skipped, so values can be
     * set before a view exists.
     */
    private static void redraw(View view) {
        if (view != null) {
            view.postInvalidate();
        }
    }

    public void setLookupPath(String path) {
        lookupPath = path;
    }

    public void setInstagramFilter(String name) {
        instagramFilter = name;
    }

    public void setLightLeakPath(String path) {
        lightLeakPath = path;
    }

    public void setDustPath(String path) {
        dustPath = path;
    }

    public void setGradientPath(String path) {
        gradientPath = path;
    }

    public void setThreeDFilter(ThreeDFilter filter) {
        threeDFilter = filter;
    }

    public void setBlendColor(float r, float g, float b) {
        blendR = r;
        blendG = g;
        blendB = b;
    }

    public void setBlendBack(boolean back) {
        blendBack = back;
    }

    public void setBlendEnabled(boolean enabled) {
        blendEnabled = enabled;
    }

    /**
     * Call the matching get…TypeName after switching to show the label of the newly chosen blend
     * type.
     */
    public void switchGradientType() {
        gradientType = gradientType.next();
    }

    public String getGradientTypeName() {
        return gradientType.label;
    }

    public void switchLightLeakType() {
        lightLeakType = lightLeakType.next();
    }

    public String getLightLeakTypeName() {
        return lightLeakType.label;
    }

    public void switchMaskType() {
        maskType = maskType.next();
    }

    public String getMaskTypeName() {
        return maskType.label;
    }
}
