package nb;

/**
 * The current selection of the older editor com.evnenor.core.activities.MainActivity: the selected items, the
 * item they were selected on, the handle being dragged and the listener told of changes. The editor clears it
 * when it closes.
 */
public final class SelectionManager {
    /**
     * Told when the selection changes.
     */
    public interface Listener {
        void onSelectionChanged(SelectionManager selectionManager);
    }

    private static SelectionManager instance;

    public Object selection;
    public Object target;
    public Listener listener;
    public Object handle;

    private SelectionManager() {
    }

    public static synchronized SelectionManager getInstance() {
        if (instance == null) {
            instance = new SelectionManager();
        }
        return instance;
    }
}
