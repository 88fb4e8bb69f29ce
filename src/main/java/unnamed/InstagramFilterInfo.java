package unnamed;

/** A named built-in filter; its name is what GroupFilter.setInstagramFilter takes. */
public class InstagramFilterInfo extends FilterInfo {
}
