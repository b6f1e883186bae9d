package com.evnenor.collab;

import com.evnenor.core.interfaces.IProjectRecordingModeSwitcher;
import com.evnenor.core.recording.enums.MCCRecordingMode;
import com.evnenor.events.Event;

/**
 * Event that switches the recording mode, if a switcher is set.
 */
final class SetRecordingModeRunnable extends EventHandlerRecordingAndPlaying.EventRunnable
{
    public final EventHandlerRecordingAndPlaying owner;

    public final MCCRecordingMode mode;

    public SetRecordingModeRunnable(EventHandlerRecordingAndPlaying playing, Event.Code code,
            MCCRecordingMode mode)
    {
        super(code);
        this.owner = playing;
        this.mode = mode;
    }

    @Override
    public final void run()
    {
        IProjectRecordingModeSwitcher recordingModeSwitcher = owner.recordingModeSwitcher;
        if (recordingModeSwitcher != null)
        {
            recordingModeSwitcher.setRecordingMode(mode);
        }
        // Runs even when there is no switcher, so the queue keeps moving.
        EventHandlerRecordingAndPlaying.processNext(owner, this);
    }
}
