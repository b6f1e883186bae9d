/*
 * Lock-button callback that toggleTimeline hands to LockButtonsBuilder; it only keeps a reference
 * to its TimelineController.
 */
package com.evnenor.tools.timelinetool;

class TimelineLockButtonsAction implements LockButtonsBuilder.OnLockButtonsAction {
    public final TimelineController this$0;

    public TimelineLockButtonsAction(TimelineController timelineController) {
        this.this$0 = timelineController;
    }
}
