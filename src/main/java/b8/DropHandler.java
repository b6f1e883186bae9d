package b8;

/**
 * Accepts files dragged onto the editor. Implemented by the older editor com.evnenor.core.activities.MainActivity.
 */
public interface DropHandler
{
    boolean requestDragPermissions(android.view.DragEvent event);

    void onFilesDropped(r7.DroppedFiles droppedFiles, java.util.Map<String, com.evnenor.utility.FileInfo> files);
}
