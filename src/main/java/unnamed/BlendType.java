package unnamed;

import java.util.Arrays;
import java.util.List;

/** How an overlay (colour, gradient, light leak, mask) is blended with the image. */
public enum BlendType {
    NORMAL("Normal"),
    MULTIPLY("Multiply"),
    SCREEN("Screen"),
    OVERLAY("Overlay"),
    LIGHTEN("Lighten"),
    DARKEN("Darken");

    public final String label;

    BlendType(String label) {
        this.label = label;
    }

    /** The type after this one, wrapping round at the end. */
    public BlendType next() {
        BlendType[] all = values();
        return all[(ordinal() + 1) % all.length];
    }

    public static List<BlendType> getBlendTypeList() {
        return Arrays.asList(values());
    }
}
