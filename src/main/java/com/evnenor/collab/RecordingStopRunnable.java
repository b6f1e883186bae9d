package com.evnenor.collab;

import com.evnenor.core.interfaces.IOnPlayingRecordingStopListener;

/**
 * Continuation of a remote stop-recording event: once the player has been set to the sender's
 * time, the handler moves on to its next queued event.
 */
final class RecordingStopRunnable implements IOnPlayingRecordingStopListener
{
    private final StopRecordingRunnable event;
    private final EventHandlerRecordingAndPlaying.EventRunnable runnable;

    RecordingStopRunnable(StopRecordingRunnable event, EventHandlerRecordingAndPlaying.EventRunnable runnable)
    {
        this.event = event;
        this.runnable = runnable;
    }

    @Override
    public void onRecordingStopped()
    {
        EventHandlerRecordingAndPlaying.processNext(event.owner, runnable);
    }
}
