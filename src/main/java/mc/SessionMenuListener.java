package mc;

/**
 * Handles the collaboration session menu. Implemented by the older editor com.evnenor.core.activities.MainActivity.
 */
public interface SessionMenuListener
{
    void onManageSession(android.view.View anchorView);

    void onJoinCollaborationRequested(String sessionCode);

    void refreshSessionUi();
}
