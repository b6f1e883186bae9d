package com.evnenor.collab;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.IProjectPlayerRecorder;
import com.evnenor.core.recording.AnimationDeviceManager;
import com.evnenor.core.services.ActivitySlideChangeService;
import com.evnenor.core.services.SlideRecordingService;
import com.evnenor.events.Event;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.EEUtility;
import com.evnenor.utility.permissions.PermissionsUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Event that switches to the given slide, makes sure microphone input is allowed, then resumes
 * playback.
 */
final class StartPlayingRunnable extends EventHandlerRecordingAndPlaying.EventRunnable
{
    public final EventHandlerRecordingAndPlaying owner;

    public final String slideId;

    public StartPlayingRunnable(EventHandlerRecordingAndPlaying playing, Event.Code code, String slideId)
    {
        super(code);
        this.owner = playing;
        this.slideId = slideId;
    }

    @Override
    public final void run()
    {
        final StartPlayingRunnable runnable = this;
        Runnable afterChangeSlide = new Runnable()
        {
            @Override
            public final void run()
            {
                runnable.logCode();
                EventHandlerRecordingAndPlaying handler = owner;
                // Without a project or current slide, the handler moves straight on to the next
                // event.
                final Slide currentSlide = handler.project == null ? null : handler.project.getCurrentSlide();
               if (currentSlide != null)
               {
                   final SlideRecordingService recordingService = currentSlide.recordingService;

                   final boolean prevMicPref = EEUtility.isPreferenceEnabled();
                   // The preference is switched on only when the device has a microphone and it
                   // was off.
                   if (DeviceUtility.getMicrophoneCount() > 0 && !prevMicPref)
                   {
                       ApplicationPreferences.getInstance().setMicrophoneIsMuted(true);
                       PermissionsUtility.OnPermissionDecisionListener audioPermissionDecisionListener = new PermissionsUtility.OnPermissionDecisionListener()
                       {
                           @Override
                           public final void onPermissionsDenied(List deniedPermissions)
                           {
                               // On denial the preference stays on.
                               ApplicationPreferences.getInstance().setMicrophoneIsMuted(true);
                           }

                           @Override
                           public final void onPermissionsGranted(List grantedPermissions)
                           {
                               // On grant the earlier value is restored, and a recording already
                               // in progress has its audio input refreshed.
                               ApplicationPreferences.getInstance().setMicrophoneIsMuted(prevMicPref);
                               if (!prevMicPref)
                               {
                                   if (recordingService.isRecording())
                                   {
                                       ((AnimationDeviceManager) recordingService.getAnimationDeviceManager()).startAudioRecording();
                                   }
                               }
                           }
                       };
                       // When the request returns true (already granted), the earlier preference is restored
                       // right away.
                       if (PermissionsUtility.requestSinglePermissionWithFlag(ActivityInterfaceProvider.getInstance().getActivity(), "android.permission.RECORD_AUDIO", audioPermissionDecisionListener, false))
                       {
                           ApplicationPreferences.getInstance().setMicrophoneIsMuted(prevMicPref);
                       }
                   }
                   IProjectPlayerRecorder playerRecorder = handler.projectPlayerRecorder;
                   if (playerRecorder != null)
                   {
                       playerRecorder.resumePlayback();
                   }
                   // Moves to the next event once playback is resumed.
                   EventHandlerRecordingAndPlaying.processNext(handler, runnable);
               }
               else
               {
                   EventHandlerRecordingAndPlaying.processNext(handler, runnable);
               }
            }
        };

        ActivitySlideChangeService slideChangeService = owner.slideChangeService;
        if (slideChangeService != null)
        {
            ActivityInterfaceProvider activityInterfaceProvider = ActivityInterfaceProvider.getInstance();
            boolean result = false;

            IProject project = activityInterfaceProvider.getProject();
            // Unknown slide id or no project gives -1; the slide stays as it is and the
            // continuation runs directly.
            int slideIndex = project == null ? -1 : ((Project)project).findSlideIndex(slideId);
            if (slideIndex >= 0)
            {
                result = slideChangeService.changeSlide(slideIndex, true, true, afterChangeSlide);
            }
            if (result)
            {
                return;
            }
        }
        afterChangeSlide.run();
    }
}
