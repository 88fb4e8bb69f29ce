package unnamed;

/** A gradient overlay (assetPath = the gradient image). */
public class GradientFilter extends FilterInfo {
}
