package toolbars;

import com.evnenor.core.fragments.FoldableToolbars.ControlBarController;

/**
 * Posted to the control bar's handler: shows the formatted time on the timer button.
 */
public final class TimerTextRunnable implements Runnable {
    private final ControlBarController controller;
    private final String timeText;

    public TimerTextRunnable(ControlBarController controller, String timeText) {
        this.controller = controller;
        this.timeText = timeText;
    }

    @Override
    public void run() {
        controller.mTimerTextButton.setText(timeText);
    }
}
