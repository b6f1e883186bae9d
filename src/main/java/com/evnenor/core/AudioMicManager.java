/*
 * Switches microphone capture for the current slide's recording on or off. startRecording checks
 * for a microphone, the app's audio setting and the RECORD_AUDIO permission, requesting the
 * permission when it is missing. setRecordingState then stores the mute preference, starts or
 * stops audio on the slide's AnimationDeviceManager and reports the requested state to the
 * listener.
 */
package com.evnenor.core;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.evnenor.core.recording.AnimationDeviceManager;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.EEUtility;
import com.evnenor.utility.permissions.PermissionsUtility;

import java.util.List;

public class AudioMicManager
{
    // Member references
    public final Project project;

    public AudioMicManager(Project project)
    {
        this.project = project;
    }


    public interface IAudioRecordStateListener
    {
        void onRecordStateChanged(boolean recordStarted);
    }

    /**
     * Starts Output audio recording
     *
     * @param audioRecordStateListener notified with the resulting recording state
     */
    public void startRecording(final IAudioRecordStateListener audioRecordStateListener)
    {
        final boolean isMicrophone = DeviceUtility.getMicrophoneCount() > 0;
        final boolean shouldRecord = EEUtility.shouldRecordAudio();

        // With no microphone, or when audio should not be recorded, it goes straight to the off
        // state. The mute preference is set and the listener receives false.
        if (isMicrophone && shouldRecord)
        {
            if (PermissionsUtility.checkPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)
            {
                setRecordingState(true, audioRecordStateListener);
            }
            else
            {
                PermissionsUtility.requestSinglePermissionWithFlag(ActivityInterfaceProvider.getInstance().getActivity(), Manifest.permission.RECORD_AUDIO, new PermissionsUtility.OnPermissionDecisionListener()
                {
                    @Override
                    public void onPermissionsGranted(@NonNull List permissionsGranted)
                    {
                        setRecordingState(true, audioRecordStateListener);
                    }

                    @Override
                    public void onPermissionsDenied(@NonNull List permissionsDenied)
                    {
                        // A denied permission only tells the listener false; neither the mute
                        // preference nor any recording is touched.
                        audioRecordStateListener.onRecordStateChanged(false);
                    }
                }, false);
            }
        }
        else
        {
            setRecordingState(false, audioRecordStateListener);
        }
    }

    public void setRecordingState(boolean startRecording, IAudioRecordStateListener audioRecordStateListener)
    {
        // The preference is written before any recording check, so it changes even when no slide
        // is recording.
        ApplicationPreferences.getInstance().setMicrophoneIsMuted(!startRecording);

        Slide slide = project != null ? project.currentSlide : null;
        // The device manager is used only while the current slide is actively recording. Otherwise
        // only the preference and the listener are affected.
        if (slide != null && slide.recordingService.isRecording())
        {
            if (!startRecording)
            {
                Handler mainHandler = new Handler();

                // The stop runs 300 ms later and reads project.getCurrentSlide() at that moment,
                // so it acts on whichever slide is current then. Meanwhile the activity services'
                // state is set to (true, false) right away and to (false, false) once the stop has
                // run.
                mainHandler.postDelayed((new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ((AnimationDeviceManager)project.getCurrentSlide().recordingService.getAnimationDeviceManager()).stopAudioRecording();
                        //hide outputAudio
                        ActivityInterfaceProvider.getInstance().getActivityServices().setRecordingState(false, false);
                    }
                }), 300);


                //set outputAudio waveform
                ActivityInterfaceProvider.getInstance().getActivityServices().setRecordingState(true, false);
            }
            else
            {
                //start outputAudio recording
                ((AnimationDeviceManager)project.getCurrentSlide().recordingService.getAnimationDeviceManager()).startAudioRecording();
            }
        }

        // The listener gets the requested state right away, even though a stop only takes effect
        // 300 ms later.
        audioRecordStateListener.onRecordStateChanged(startRecording);
    }

}
