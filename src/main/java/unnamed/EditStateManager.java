package unnamed;

/**
 * The states of the edit session, dropped when the user goes home.
 */
public class EditStateManager {
    private static final EditStateManager instance = new EditStateManager();

    public static EditStateManager getInstance() {
        return instance;
    }

    /** Nothing to drop: the session keeps no state yet. */
    public void clear() {
    }
}
