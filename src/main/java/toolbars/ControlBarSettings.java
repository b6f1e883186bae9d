package toolbars;

/**
 * The toolbar configuration as the control bar reads it: which of its optional buttons are hidden.
 */
public interface ControlBarSettings {
    boolean isSeekHidden();

    boolean isAddSlideHidden();

    boolean isMuteMicHidden();
}
