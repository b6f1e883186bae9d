package tasks;

import com.evnenor.tools.timelinetool.views.TimelineScrollView;

/**
 * A seek of the timeline scroll view to a frame. Index 1 seeks at once while scrolling; index 0
 * settles on the frame once the scroll has been idle (and the finger lifted).
 */
public final class RunnableSeekTo implements Runnable {
    private final TimelineScrollView scrollView;
    private final long frame;
    private final int index;

    public RunnableSeekTo(TimelineScrollView scrollView, long frame, int index) {
        this.scrollView = scrollView;
        this.frame = frame;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 0:
                TimelineScrollView.onScrollSettled(scrollView, frame);
                break;
            case 1:
                scrollView.applyFrame(frame, true);
                break;
        }
    }
}
