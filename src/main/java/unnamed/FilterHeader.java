package unnamed;

/** A group title inside a filter list; curString is the title. */
public class FilterHeader extends FilterInfo {
}
