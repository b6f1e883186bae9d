package listeners;

import com.evnenor.gui.activities.UserHelpActivity;

/**
 * Runs on the UI thread with the number of highlights the help page found (index 0): with none the
 * search arrows are dimmed, otherwise they are shown in full.
 */
public final class HighlightsFoundRunnable implements Runnable {
    private final UserHelpActivity activity;
    private final int highlights;
    private final int index;

    public HighlightsFoundRunnable(UserHelpActivity activity, int highlights, int index) {
        this.activity = activity;
        this.highlights = highlights;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 0:
                if (highlights == 0) {
                    activity.dimArrows();
                } else {
                    activity.rightArrowView.setAlpha(1.0f);
                    activity.leftArrowView.setAlpha(1.0f);
                }
                break;
        }
    }
}
