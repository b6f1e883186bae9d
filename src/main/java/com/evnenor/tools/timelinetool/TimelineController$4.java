/*
 * Handles taps and long presses on sound subtracks, mirroring the graphic puppet listener. Taps
 * are ignored while the sound track is locked in ApplicationPreferences or until tap handling is
 * enabled on the controller. Otherwise every graphic track and every other sound track is dimmed
 * before the edit dialog opens. A hold raises the overlapping subtracks.
 */
package com.evnenor.tools.timelinetool;

import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.tools.timelinetool.interfaces.OnTapListener;
import com.evnenor.tools.timelinetool.views.SubtrackView;

public class TimelineController$4 implements OnTapListener {
    public final TimelineController this$0;

    public TimelineController$4(TimelineController timelineController) {
        this.this$0 = timelineController;
    }

    @Override
    public final void onSubtrackTapped(SubtrackView subtrackView) {
        ApplicationPreferences.getInstance().getClass();
        if (ApplicationPreferences.getInstance().getSoundTrackIsLocked()) {
            return;
        }
        if (this.this$0.tapHandlingEnabled) {
            if (this.this$0.timelineView != null) {
                this.this$0.dimTracks(this.this$0.timelineView.graphicContainer, true, null);
                // Here the graphic container is dimmed completely (null selection), and only the
                // tapped sound subtrack keeps its color.
                this.this$0.dimTracks(this.this$0.timelineView.soundContainer, true, subtrackView);
            }
            TimelineController.showEditDialog(this.this$0, subtrackView);
        }
    }

    @Override
    public final void onSubtrackHeld(SubtrackView subtrackView) {
        TimelineController.bringOverlappingToFront(this.this$0, subtrackView);
    }
}
