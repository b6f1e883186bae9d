package com.evnenor.tools.timelinetool;

/**
 * Lock-button callback; it holds the controller only.
 */
class TimelineController$2 implements LockButtonsBuilder.OnLockButtonsAction {
    public final TimelineController this$0;

    public TimelineController$2(TimelineController timelineController) {
        this.this$0 = timelineController;
    }
}
