package listeners;

/**
 * The editor behind the older floating toolbar: told when the user turns filling of drawn shapes on or off,
 * finishes the drawing in progress, or toggles the shadow of shapes.
 */
public interface ToolbarListener {
    void onDrawFillChanged(boolean fill);

    void onFinishDrawing();

    void onShapeShadowToggled();
}
