package unnamed;

/** Aspect ratios of the shape picker; Ratio_None keeps the photo's own ratio. */
public enum RatioType {
    Ratio_None,
    Ratio_1_1,
    Ratio_3_4,
    Ratio_4_3,
    Ratio_16_9,
    Ratio_9_16
}
