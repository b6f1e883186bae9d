package toolbars;

/**
 * Set on the older floating toolbar until the user first drags it: the first drag move detaches the toolbar from
 * its gravity (FloatingToolbarController.onHandleTouch does this through the ToolbarDragListener) and drops the
 * listener.
 */
public interface DragListener {
}
