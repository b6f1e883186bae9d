package n5;

import java.util.List;
import java.util.Map;

import i5.SessionSettings;
import o5.CloseReason;

/**
 * Told what the connection of a collaboration session reports: settings, permissions, messages and its end.
 */
public interface ConnectionListener {
    void onSettingsChanged(SessionSettings sessionSettings);

    void onPermissionsChanged(Map<String, List<String>> permissions);

    void onMessage(String message, boolean important);

    void onSessionClosed(CloseReason reason, String message);
}
