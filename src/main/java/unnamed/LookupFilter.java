package unnamed;

/** A colour lookup table filter (assetPath = the lookup image). */
public class LookupFilter extends FilterInfo {
}
