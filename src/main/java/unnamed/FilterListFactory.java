package unnamed;

import java.util.List;

/** Hands out the catalogue's list for a filter type (FilterRepository builds and caches them). */
public final class FilterListFactory {

    private FilterListFactory() {
    }

    /** The list for the type, or null when the catalogue has no list for it. */
    public static List<FilterInfo> getFilterList(FilterType type) {
        switch (type) {
            case FILTER_LOOKUP:
                return FilterRepository.Companion.buildLookupFilters();
            case LightLeak:
                return FilterRepository.Companion.buildLightLeakFilters();
            case Grain:
                return FilterRepository.Companion.buildDustFilters();
            case Gradient:
                return FilterRepository.Companion.buildGradientFilters();
            case ThreeD_Effect:
                return FilterRepository.Companion.build3DFilters();
            case MASKILTER:
                return FilterRepository.Companion.buildMaskFilters();
            case ColorBlend:
                return FilterRepository.Companion.buildColorBlendFilters();
            case ADJUST:
                return FilterRepository.Companion.buildVignetteFilters();
            default:
                return null;
        }
    }
}
