/*
 * One-shot pre-draw hook that animateTimeline installs when the panel has no height yet. On the
 * first pre-draw with a view present, it slides the panel up from its full height over 250 ms and
 * removes itself. It then re-applies the recording limit and unlock view, as the immediate
 * slide-in path does.
 */
package com.evnenor.tools.timelinetool;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import com.evnenor.tools.timelinetool.views.TimelineView;

class TimelineSlideInListener implements ViewTreeObserver.OnPreDrawListener {
    public final TimelineController this$0;

    public TimelineSlideInListener(TimelineController timelineController) {
        this.this$0 = timelineController;
    }

    @Override
    public final boolean onPreDraw() {
        TimelineController timelineController = this.this$0;
        TimelineView timelineView = timelineController.timelineView;
        if (timelineView != null) {
            View root = timelineView.rootLayout;
            ObjectAnimator animator = ObjectAnimator.ofFloat(root, View.TRANSLATION_Y, root.getHeight(), 0.0f);
            animator.setDuration(250L);
            animator.start();
            // Removed right after the animation starts, so later frames do not restart it.
            timelineController.timelineView.rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
            TimelineView shownView = timelineController.timelineView;
            shownView.setRecordingLimit(shownView.recordingLimit);
            shownView.updateUnlockVisibility();
            shownView.layoutUnlockView();
        }
        // Returning false cancels this drawing pass, and the next frame draws with the animation
        // already running.
        return false;
    }
}
