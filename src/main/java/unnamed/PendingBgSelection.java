package unnamed;

/** One-shot handoff of a background group to open when a background list next loads. */
public class PendingBgSelection {
    public static FilterItem clickedInfo;
}
