package controls;

/**
 * The screen behind the older editor's control bar (com.evnenor.core.fragments.FoldableToolbars.ControlBarController):
 * told of each button the user presses on the bar, of the rec type chosen, and of a timeline that became empty.
 */
public interface ControlBarCallbacks {
    void onRecordButtonClicked();

    /** Returns true when the long press was used. */
    boolean onRecordButtonLongClicked();

    void onPlayPauseButtonClicked();

    void onRewindButtonClicked();

    void onForwardButtonClicked();

    void onTimelineButtonClicked();

    void onPreviousSlideButtonClicked();

    void onNextSlideButtonClicked();

    void onAddSlideButtonClicked();

    void onSlideSorterButtonClicked();

    void onMixRecTypeSelected();

    void onOverwriteRecTypeSelected();

    void onEmptyTimeline();
}
