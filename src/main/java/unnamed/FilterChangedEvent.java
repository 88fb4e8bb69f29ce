package unnamed;

/** Posted on EventBus when an item changes (e.g. is unlocked), so the rows showing it rebind. */
public class FilterChangedEvent {
    public final FilterBase filter;

    public FilterChangedEvent(FilterBase filter) {
        this.filter = filter;
    }
}
