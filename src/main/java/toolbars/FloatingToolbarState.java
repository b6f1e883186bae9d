package toolbars;

/**
 * The toolbar configuration as handed to the floating toolbar, which reads its item height and per-tool items
 * through ToolbarConfig.
 */
public interface FloatingToolbarState {
}
