package unnamed;

/**
 * Every kind of filter and every single setting a slider can drive. A GroupFilter holds one
 * AdjustConfig per constant.
 */
public enum FilterType {
    FILTER_NONE,
    FILTER_LOOKUP,
    ADJUST,
    GLITCH,
    LightLeak,
    Grain,
    Gradient,
    ThreeD_Effect,
    MASKILTER,
    ColorBlend,
    BRIGHTNESS,
    CONTRAST,
    EXPOSURE,
    SATURATION,
    SHARPEN,
    HUE,
    BLUR,
    VIGNETTE,
    VIGNETTE_RANGE,
    VIGNETTE_LOW,
    WHITEBALNACE,
    Whitebalance_Temp,
    Whitebalance_Tint,
    Shadowhighlight,
    Shadowhighlight_Shadow,
    Shadowhighlight_Hightlight,
    COLORLEVEL,
    LEVEL_GAMMA,
    LEVEL_Light,
    LEVEL_Dark,
    COLORBALANCE,
    COLORBALANCE_REDSHIFT,
    COLORBALANCE_GREENSHIFT,
    COLORBALANCE_BLUESHIFT,
    COLORM,
    COLORM_RED,
    COLORM_GREEN,
    COLORM_BLUE,
    HSL,
    HSL_HUE,
    HSL_SATURATION,
    HSL_LUMINANCE,
    HSV,
    HSV_RED,
    HSV_GREEN,
    HSV_BLUE,
    HSV_CYAN,
    HSV_YELLOW,
    HSV_MEGENTA,
    HAZE,
    HAZE_R,
    HAZE_G,
    HAZE_B,
    HAZE_DISTANCE,
    HAZE_SLOPE;

    /** Stable key of the type, stored on catalogue items as their curString. */
    public String getCurString() {
        return name();
    }
}
