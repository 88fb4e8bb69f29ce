package unnamed;

/** A light leak overlay (assetPath = the leak image). */
public class LightLeakFilter extends FilterInfo {
}
