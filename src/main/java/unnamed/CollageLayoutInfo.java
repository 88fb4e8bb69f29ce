package unnamed;

/** A layout offered by the layout list. */
public class CollageLayoutInfo extends ComposeInfo {

    public CollageLayoutInfo(float... bounds) {
        super(bounds);
    }
}
