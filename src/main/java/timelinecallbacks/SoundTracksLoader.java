/*
 * Rebuilds the timeline's sound row from a list of audio puppets: the controller supplies the
 * timeline view and its layout metrics, and each subtrack with a range becomes a view placed
 * between fixed vertical bounds.
 */
package timelinecallbacks;

import android.content.Context;
import android.view.ViewGroup;

import com.evnenor.core.puppets.interfaces.IAudioPuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.TrackName;
import com.evnenor.tools.timelinetool.SubtrackViewMetaData;
import com.evnenor.tools.timelinetool.TimelineController;
import com.evnenor.tools.timelinetool.TimelineController$4;
import com.evnenor.tools.timelinetool.interfaces.ISubtrackView;
import com.evnenor.tools.timelinetool.views.SoundSubtrackView;
import com.evnenor.tools.timelinetool.views.TimelineView;

import java.util.List;

/**
 * Posted by the timeline controller with a copy of the slide's audio puppets. Index 0: the sound
 * row is emptied and filled again with one view per recorded part of each puppet's multimedia
 * track, each answering taps through the controller.
 */
public final class SoundTracksLoader implements Runnable {
    private final TimelineController controller;
    private final List<IAudioPuppet> audioPuppets;
    private final int index;

    public SoundTracksLoader(TimelineController controller, List<IAudioPuppet> audioPuppets, int index) {
        this.controller = controller;
        this.audioPuppets = audioPuppets;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 0: {
                TimelineView timelineView = controller.timelineView;
                // With no timeline view the task returns before clearing, so nothing changes.
                if (timelineView == null) {
                    return;
                }
                timelineView.clearSubtracks();
                ViewGroup container = timelineView.soundContainer;
                Context context = container.getContext();
                // Views span from the margin down to the graphic height minus that margin; height
                // 100 with margin 8 gives top 8, bottom 92.
                int top = timelineView.topBottomMargin;
                int bottom = timelineView.graphicContainerHeight - timelineView.topBottomMargin;
                // Puppets are handled in list order, so their views are appended in that order.
                for (IAudioPuppet puppet : audioPuppets) {
                    MCITrack track = (MCITrack) puppet.getTrackManager().getSettings().get(TrackName.TrackNameMultimedia);
                    // Puppets whose settings hold no multimedia track add no views.
                    if (track == null) {
                        continue;
                    }
                    for (int i = 0; i < track.getSubtracksCount(); i++) {
                        MCSubtrack subtrack = track.getSubtrack(i);
                        // A missing subtrack or range is skipped, since offset and duration come
                        // from the range.
                        if (subtrack == null || subtrack.getRange() == null) {
                            continue;
                        }
                        int start = subtrack.getRange().getOffset();
                        // The end is offset plus duration, e.g. offset 30 and duration 45 span 30
                        // to 75.
                        SubtrackViewMetaData metadata = new SubtrackViewMetaData(ISubtrackView.Item.AudioMultimedia, start, start + subtrack.getRange().getDuration(), puppet.getCanonicalUniqueID());
                        SoundSubtrackView view = new SoundSubtrackView(context, metadata);
                        // Each view gets a fresh tap listener bound to the controller, which
                        // handles the tap.
                        view.addTapListener(new TimelineController$4(controller));
                        container.addView(view);
                        view.place(timelineView, top, bottom);
                    }
                }
                // One redraw request after the loop covers every added view.
                container.invalidate();
                break;
            }
        }
    }
}
