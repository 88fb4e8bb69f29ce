package unnamed;

/** How ImageProcessingView fits its image into the view. */
public class ProcessorScale {

    public enum ScaleType {
        /** Fill the view, keeping the aspect ratio; the overflow is cut off. */
        CENTER_CROP
    }
}
