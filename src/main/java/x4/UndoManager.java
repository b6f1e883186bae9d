package x4;

/**
 * The undo history of the older editor com.evnenor.core.activities.MainActivity; the editor drops its listener
 * when it closes.
 */
public final class UndoManager {
    /**
     * Told when what can be undone or redone changes.
     */
    public interface Listener {
        void onHistoryChanged(boolean canUndo, boolean canRedo);
    }

    public static Listener listener;

    private static UndoManager instance;

    private UndoManager() {
    }

    public static synchronized UndoManager getInstance() {
        if (instance == null) {
            instance = new UndoManager();
        }
        return instance;
    }
}
