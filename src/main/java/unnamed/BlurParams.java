package unnamed;

/** Settings for BlurProcessor: the blur radius in pixels and the size of the result. */
public class BlurParams {
    public int strength;
    public int width;
    public int height;
}
