package toolbars;

import com.evnenor.core.fragments.FoldableToolbars.ControlBarController;
import com.evnenor.core.recording.mcie2.tracktypes.MCTime;

/**
 * Posted to the control bar's handler on a time change: enables the seek buttons for that time.
 */
public final class SeekButtonsUpdateRunnable implements Runnable {
    private final ControlBarController controller;
    private final MCTime time;

    public SeekButtonsUpdateRunnable(ControlBarController controller, MCTime time) {
        this.controller = controller;
        this.time = time;
    }

    @Override
    public void run() {
        ControlBarController.updateButtonsForTime(controller, time);
    }
}
