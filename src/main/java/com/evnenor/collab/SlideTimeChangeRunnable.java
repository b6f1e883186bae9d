package com.evnenor.collab;

import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.recording.mcie2.tracktypes.MCTime;
import com.evnenor.events.SynchroniseTimeUserInfo;

/**
 * Continuation of a SynchroniseTime event once its slide is shown: moves the slide to the sender's
 * current time, then hands over to the next queued event.
 */
final class SlideTimeChangeRunnable implements Runnable
{
    public final EventHandlerRecordingAndPlaying.EventRunnable source;
    public final ISlide slide;
    public final SynchroniseTimeUserInfo info;
    public final EventHandlerRecordingAndPlaying.EventRunnable next;

    public SlideTimeChangeRunnable(EventHandlerRecordingAndPlaying.EventRunnable source, ISlide slide,
            SynchroniseTimeUserInfo info, EventHandlerRecordingAndPlaying.EventRunnable next)
    {
        this.source = source;
        this.slide = slide;
        this.info = info;
        this.next = next;
    }

    @Override
    public final void run()
    {
        MCTime time = slide.getTime();
        time.setCurrentTime(info.currentTime);
        slide.setTime(time);
        EventHandlerRecordingAndPlaying.processNext(((SynchroniseTimeRunnable) source).owner, next);
    }
}
