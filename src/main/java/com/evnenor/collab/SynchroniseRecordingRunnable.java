package com.evnenor.collab;

import com.evnenor.collab.interfaces.ITrackSynchronisationListener;
import com.evnenor.core.InfoSlide;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.events.Event;
import com.evnenor.events.SynchroniseRecordingUserInfo;
import com.evnenor.utility.ProjectUtility;

import java.util.ArrayList;
import java.util.Map;

/**
 * Event that replaces the init frame and subtracks of each received track, found by its UniqueId.
 */
final class SynchroniseRecordingRunnable extends EventHandlerRecordingAndPlaying.EventRunnable
{
    public final EventHandlerRecordingAndPlaying owner;

    public final Event event;

    public SynchroniseRecordingRunnable(EventHandlerRecordingAndPlaying playing, Event.Code code, Event event)
    {
        super(code);
        this.owner = playing;
        this.event = event;
    }

    @Override
    public final void run()
    {
        ArrayList tracks = ((SynchroniseRecordingUserInfo)event.userInfo).tracks;
        // Without a project, the handler moves straight on to the next event.
        if (owner.project == null)
        {
            EventHandlerRecordingAndPlaying.processNext(owner, this);
            return;
        }
        for (int i = 0; i < tracks.size(); ++i)
        {
            Map map = (Map)tracks.get(i);
            // Null entries in the track list are skipped.
            if (map != null)
            {
                String uniqueId = (String)map.get("UniqueId");
                MCITrack track = null;
                IProject project = owner.project;
                ArrayList slides = project.getSlides();
                if (slides != null)
                {
                    InfoSlide currentInfoSlide = project.getCurrentInfoSlide();
                    // The current slide is searched first; other slides are searched only if the
                    // track is not on it.
                    track = ProjectUtility.findTrackOnSlide(uniqueId, currentInfoSlide);
                    if (track == null)
                    {
                        for (Object slideObject : slides)
                        {
                            InfoSlide infoSlide = (InfoSlide)slideObject;
                            // The current slide is skipped here since it was already searched.
                            if (infoSlide != currentInfoSlide && (track = ProjectUtility.findTrackOnSlide(uniqueId, infoSlide)) != null)
                            {
                                break;
                            }
                        }
                    }
                }
                if (track != null)
                {
                    track.replaceInitFrameAndSubtracksFromMap(map);
                }
                else
                {
                    // For an unknown track only the frame type name is read; the FrameType value
                    // must be a Long or the cast throws.
                    MCFrameType.FromInteger((int)((Long)map.get("FrameType")).longValue()).name();
                }
            }
        }
        // Listeners are told only after all tracks are processed.
        ITrackSynchronisationListener trackSynchronisationListener = owner.trackSynchronisationListener;
        if (trackSynchronisationListener != null)
        {
            trackSynchronisationListener.onTrackSynchronised();
        }
        EventHandlerRecordingAndPlaying.processNext(owner, this);
    }
}
