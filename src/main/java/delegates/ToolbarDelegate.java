package delegates;

import com.evnenor.tools.ToolType;

/**
 * The editor behind the older static toolbar: undoes the last change, tells whether the hand tool may be used now,
 * and selects the tool of a tapped tool button (true when the tool was taken).
 */
public interface ToolbarDelegate {
    void undo();

    boolean canUseHandTool();

    boolean selectTool(ToolType tool);
}
