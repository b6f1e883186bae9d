package toolbars;

/**
 * The toolbar configuration as the static toolbar reads it: the view ids of the tool buttons it hides. The button
 * size is read through ToolbarConfig.
 */
public interface ToolbarState {
    int[] getHiddenToolIds();
}
