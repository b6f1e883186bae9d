/*
 * Handles taps and long presses on graphic puppet subtracks for a TimelineController. A tap does
 * nothing while graphic puppet tracks are locked in ApplicationPreferences, or until the
 * controller's tapHandlingEnabled flag is set. Otherwise it dims the other tracks and opens the
 * controller's edit dialog for the tapped subtrack. A hold raises the subtracks that overlap it.
 */
package com.evnenor.tools.timelinetool;

import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.tools.timelinetool.interfaces.OnTapListener;
import com.evnenor.tools.timelinetool.views.SubtrackView;

class PuppetTrackTapListener implements OnTapListener {
    public final TimelineController this$0;

    public PuppetTrackTapListener(TimelineController timelineController) {
        this.this$0 = timelineController;
    }

    @Override
    public final void onSubtrackTapped(SubtrackView subtrackView) {
        ApplicationPreferences.getInstance().getClass();
        if (ApplicationPreferences.getInstance().getGraphicPuppetTracksAreLocked()) {
            return;
        }
        if (this.this$0.tapHandlingEnabled) {
            if (this.this$0.timelineView != null) {
                // Passing the tapped view leaves that one subtrack undimmed, while null for the
                // sound container dims every sound subtrack.
                this.this$0.dimTracks(this.this$0.timelineView.graphicContainer, true, subtrackView);
                this.this$0.dimTracks(this.this$0.timelineView.soundContainer, true, null);
            }
            TimelineController.showEditDialog(this.this$0, subtrackView);
        }
    }

    @Override
    public final void onSubtrackHeld(SubtrackView subtrackView) {
        TimelineController.bringOverlappingToFront(this.this$0, subtrackView);
    }
}
