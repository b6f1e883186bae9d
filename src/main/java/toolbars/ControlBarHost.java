package toolbars;

/**
 * The screen that holds the control bar of the older editor. The bar reads the width of the host's content view
 * (screens.MainScreenController) to centre its player bar in the window.
 */
public interface ControlBarHost {
}
