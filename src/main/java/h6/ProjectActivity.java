package h6;

/**
 * The editor activity that holds an open project. Implemented by the older editor com.evnenor.core.activities.MainActivity.
 */
public interface ProjectActivity
{
    void finishEditing();

    void refreshUi(boolean enabled);
}
