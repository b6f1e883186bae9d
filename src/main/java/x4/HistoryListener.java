package x4;

/**
 * Told when the signed-in user changes, so per-user history is refreshed. Implemented by the older editor com.evnenor.core.activities.MainActivity.
 */
public interface HistoryListener
{
    void onUserChanged();
}
