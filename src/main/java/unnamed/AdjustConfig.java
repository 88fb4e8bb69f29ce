package unnamed;

/**
 * Range and value of one setting of a GroupFilter. A slider takes minValue, maxValue, originValue
 * (its neutral value) and stepValue, then shows value.
 */
public class AdjustConfig {
    public FilterType filterType = FilterType.FILTER_NONE;
    public float minValue = 0f;
    public float maxValue = 1f;
    public float originValue = 0f;
    public float stepValue = 0.01f;
    public float value = 0f;

    public AdjustConfig() {
    }

    public AdjustConfig(FilterType filterType, float minValue, float maxValue, float originValue) {
        this.filterType = filterType;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.originValue = originValue;
        this.value = originValue;
    }
}
