package com.evnenor.collab;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.services.ActivitySlideChangeService;
import com.evnenor.events.Event;

/**
 * Event that switches to the slide with the given id before continuing.
 */
final class StartRecordingRunnable extends EventHandlerRecordingAndPlaying.EventRunnable
{
    public final EventHandlerRecordingAndPlaying owner;

    public final String slideId;

    public StartRecordingRunnable(EventHandlerRecordingAndPlaying playing, Event.Code code, String slideId)
    {
        super(code);
        this.owner = playing;
        this.slideId = slideId;
    }

    @Override
    public final void run()
    {
        Runnable continuation = new DispatchRunnable(1, this, this);
        ActivitySlideChangeService slideChangeService = owner.slideChangeService;
        if (slideChangeService != null)
        {
            ActivityInterfaceProvider activityInterfaceProvider = ActivityInterfaceProvider.getInstance();
            boolean result = false;

            IProject project = activityInterfaceProvider.getProject();
            // A missing project or an unknown slide id gives -1, and the slide change is skipped.
            int slideIndex = project == null ? -1 : ((Project)project).findSlideIndex(slideId);
            if (slideIndex >= 0)
            {
                result = slideChangeService.changeSlide(slideIndex, true, true, continuation);
            }
            // When the change starts, the continuation runs after it; otherwise it runs here at
            // once, so the chain always goes on.
            if (result)
            {
                return;
            }
        }
        continuation.run();
    }
}
