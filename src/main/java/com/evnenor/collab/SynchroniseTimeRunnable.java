package com.evnenor.collab;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.recording.mcie2.tracktypes.MCTime;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.services.ActivitySlideChangeService;
import com.evnenor.events.Event;
import com.evnenor.events.SynchroniseTimeUserInfo;
import com.evnenor.utility.ProjectUtility;

/**
 * Event that brings a slide's duration in line with the sender's, then switches to the slide and
 * applies its time.
 */
final class SynchroniseTimeRunnable extends EventHandlerRecordingAndPlaying.EventRunnable
{
    public final EventHandlerRecordingAndPlaying owner;

    public final Event event;

    public SynchroniseTimeRunnable(EventHandlerRecordingAndPlaying playing, Event.Code code, Event event)
    {
        super(code);
        this.owner = playing;
        this.event = event;
    }

    @Override
    public final void run()
    {
        SynchroniseTimeUserInfo synchroniseTimeUserInfo = (SynchroniseTimeUserInfo)event.userInfo;
        String sceneId = synchroniseTimeUserInfo.sceneId;

        ISlide slide = ProjectUtility.findSlideByCanonicalId(owner.project, sceneId);
        // Without a project or with an unknown scene id, the handler moves straight on to the
        // next event.
        if (slide == null)
        {
            EventHandlerRecordingAndPlaying.processNext(owner, this);
            return;
        }
        MCTime time = slide.getTime();
        MCTimeRange timeRange = time.getTimeRange();

        int timeRangeDuration = timeRange.getDuration();
        int synchroniseTimeDuration = synchroniseTimeUserInfo.duration;

        // The time is written back only when the duration differs, for example 5000 locally
        // against 7000 received.
        if (timeRangeDuration != synchroniseTimeDuration)
        {
            timeRange.setDuration(synchroniseTimeDuration);
            slide.setTime(time);
        }

        EventHandlerRecordingAndPlaying.EventRunnable runnable = this;
        runnable.logCode();

        Runnable continuation = new SlideTimeChangeRunnable(runnable, slide, synchroniseTimeUserInfo, runnable);
        ActivitySlideChangeService slideChangeService = owner.slideChangeService;
        if (slideChangeService != null)
        {
            ActivityInterfaceProvider activityInterfaceProvider = ActivityInterfaceProvider.getInstance();
            boolean result = false;

            IProject project = activityInterfaceProvider.getProject();
            // The slide is found again by the same scene id to get its index for the change.
            int slideIndex = project == null ? -1 : ((Project)project).findSlideIndex(sceneId);
            if (slideIndex >= 0)
            {
                result = slideChangeService.changeSlide(slideIndex, true, true, continuation);
            }
            if (result)
            {
                return;
            }
        }
        // Runs when there is no slide change service or the change did not start.
        continuation.run();
    }
}
