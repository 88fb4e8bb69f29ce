package unnamed;

import java.util.ArrayList;

/**
 * The states of the edit session, dropped when the user goes home.
 */
public class EditStateManager {
    private static final EditStateManager instance = new EditStateManager();

    private final ArrayList<Object> states = new ArrayList<>();

    public static EditStateManager getInstance() {
        return instance;
    }

    public void clear() {
        states.clear();
    }
}
