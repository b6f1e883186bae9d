package com.evnenor.collab;

import com.evnenor.core.interfaces.IProjectPlayerRecorder;
import com.evnenor.events.Event;
import com.evnenor.events.StopRecordingUserInfo;

/**
 * Event that plays the recording from the time carried in its StopRecordingUserInfo.
 */
final class StopRecordingRunnable extends EventHandlerRecordingAndPlaying.EventRunnable
{
    public final EventHandlerRecordingAndPlaying owner;

    public final Event event;

    public StopRecordingRunnable(EventHandlerRecordingAndPlaying playing, Event.Code code, Event event)
    {
        super(code);
        this.owner = playing;
        this.event = event;
    }

    @Override
    public final void run()
    {
        this.logCode();
        IProjectPlayerRecorder playerRecorder = owner.projectPlayerRecorder;
        // With no player, RecordingStopRunnable is never created and processNext is not reached
        // from here.
        if (playerRecorder != null)
        {
            // -1 is passed as the second argument; RecordingStopRunnable continues once playback
            // is set.
            playerRecorder.playRecordingAt(((StopRecordingUserInfo)event.userInfo).currentTime, -1L, new RecordingStopRunnable(this, this));
        }
    }
}
