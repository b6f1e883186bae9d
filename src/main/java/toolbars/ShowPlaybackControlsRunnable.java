package toolbars;

import com.evnenor.core.fragments.FoldableToolbars.ControlBarController;

/**
 * Posted to the control bar's handler when the timeline gets content: shows the playback buttons.
 */
public final class ShowPlaybackControlsRunnable implements Runnable {
    private final ControlBarController controller;

    public ShowPlaybackControlsRunnable(ControlBarController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ControlBarController.showControls(controller);
    }
}
