package com.evnenor.collab;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.recording.mcie2.tracktypes.MCTime;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.events.Event;

/**
 * Event that sets the current slide's time range to 0..startTime and its position to currentTime.
 */
final class StopPlayingRunnable extends EventHandlerRecordingAndPlaying.EventRunnable
{
    public final EventHandlerRecordingAndPlaying owner;

    public final int startTime;
    public final int currentTime;

    public StopPlayingRunnable(EventHandlerRecordingAndPlaying playing, Event.Code code, int startTime, int currentTime)
    {
        super(code);
        this.owner = playing;
        this.startTime = startTime;
        this.currentTime = currentTime;
    }

    @Override
    public final void run()
    {
        final EventHandlerRecordingAndPlaying explanationTimelineBase = owner;
        final MCTime time = new MCTime();
        time.setTimeRange(new MCTimeRange(0, startTime));
        time.setCurrentTime(currentTime);
        // Throws if the project was not set on the handler.
        explanationTimelineBase.project.getCurrentSlide().setTime(time);
        ActivityInterfaceProvider.getInstance().getActivityServices().getTimelineController().updateTimeline();
        // Hands over to the next queued event only after the timeline has been refreshed.
        EventHandlerRecordingAndPlaying.processNext(explanationTimelineBase, this);
    }
}
