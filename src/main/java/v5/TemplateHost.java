package v5;

/**
 * Told when the project template changes. Implemented by the older editor com.evnenor.core.activities.MainActivity.
 */
public interface TemplateHost
{
    void onTemplateChanged(boolean switchToCapturingStatus);
}
