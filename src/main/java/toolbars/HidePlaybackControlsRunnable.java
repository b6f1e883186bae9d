package toolbars;

import com.evnenor.core.fragments.FoldableToolbars.ControlBarController;

/**
 * Posted to the control bar's handler when the timeline is empty: collapses the playback buttons.
 */
public final class HidePlaybackControlsRunnable implements Runnable {
    private final ControlBarController controller;

    public HidePlaybackControlsRunnable(ControlBarController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ControlBarController.resetButtonsState(controller);
    }
}
