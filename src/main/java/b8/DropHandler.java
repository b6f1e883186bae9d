package b8;

/**
 * Accepts files dragged onto the editor. Implemented by the older editor com.evnenor.core.activities.MainActivity.
 */
public interface DropHandler
{
    boolean requestDragPermissions(android.view.DragEvent event);
}
