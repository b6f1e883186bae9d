package toolbars;

/**
 * The toolbar configuration as the navigation bar reads it: how the project name is written (bold or not, and its
 * text size in pixels). The item height and dialog features are read through ToolbarConfig.
 */
public interface NavigationBarState {
    boolean isBold();

    int getTextSize();
}
