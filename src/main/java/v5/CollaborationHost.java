package v5;

/**
 * Shows the collaboration device chooser. Implemented by the older editor com.evnenor.core.activities.MainActivity.
 */
public interface CollaborationHost
{
    void showDeviceChooser();
}
