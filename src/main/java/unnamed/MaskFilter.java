package unnamed;

/** A lomo mask overlay (assetPath = the mask image). */
public class MaskFilter extends FilterInfo {
    public float intensity;

    public MaskFilter() {
        filterType = FilterType.MASKILTER;
    }
}
