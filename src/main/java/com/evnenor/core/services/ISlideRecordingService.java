/*
 * Exposes the animation device manager and whether recording is active.
 */
package com.evnenor.core.services;

import com.evnenor.core.recording.IAnimationDeviceManager;

public interface ISlideRecordingService
{
    IAnimationDeviceManager getAnimationDeviceManager();
    boolean isRecording();
}
