package com.evnenor.core.recording;

/**
 * One tick of the animation device's frame clock. The device schedules it once per frame on its
 * executor thread: the time moves on by one frame, recording modes bring the visible puppets to
 * that time, and playback posts the frame to the main thread, where UpdateUIRunnable plays it.
 */
public class FrameTickRunnable implements Runnable
{
    public final AnimationDeviceManager manager;
    public final IAnimationDeviceManager.AnimationModeType animationMode;

    public FrameTickRunnable(AnimationDeviceManager manager, IAnimationDeviceManager.AnimationModeType animationMode)
    {
        this.manager = manager;
        this.animationMode = animationMode;
    }

    @Override
    public void run()
    {
        AnimationDeviceManager manager = this.manager;
        long frame = manager.currentTime + 1;
        manager.setCurrentTime(frame);

        if (animationMode == IAnimationDeviceManager.AnimationModeType.AnimationModeRecording
                || animationMode == IAnimationDeviceManager.AnimationModeType.AnimationModeInsert
                || animationMode == IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording)
        {
            manager.updateUi();
        }

        if (animationMode == IAnimationDeviceManager.AnimationModeType.AnimationModePlaying
                || animationMode == IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording)
        {
            AnimationDeviceManager.UpdateUIRunnable runnable = manager.new UpdateUIRunnable(frame);
            manager.uiRunnable = runnable;
            manager.handler.post(runnable);
        }
    }
}
