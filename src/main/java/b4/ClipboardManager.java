package b4;

/**
 * The clipboard of the older editor com.evnenor.core.activities.MainActivity: the items last copied and where
 * they were copied from. The editor empties it when it closes.
 */
public final class ClipboardManager {
    /**
     * Told when the content of the clipboard changes.
     */
    public interface Listener {
        void onClipboardChanged(ClipboardManager clipboard);
    }

    public static Listener listener;

    private static ClipboardManager instance;

    /**
     * The copied items.
     */
    public Object content;

    /**
     * Where the items were copied from.
     */
    public Object source;

    private ClipboardManager() {
    }

    public static synchronized ClipboardManager getInstance() {
        if (instance == null) {
            instance = new ClipboardManager();
        }
        return instance;
    }
}
