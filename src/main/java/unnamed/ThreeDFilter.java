package unnamed;

/** A 3D (channel shift) effect; index tells the variant. */
public class ThreeDFilter extends FilterInfo {
    public int index;
}
