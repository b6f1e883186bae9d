package com.evnenor.collab;

/**
 * Continuation of a remote start-recording event (index 1): runs once the slide has been switched
 * and moves the handler on to its next queued event.
 */
final class DispatchRunnable implements Runnable
{
    private final int index;
    private final StartRecordingRunnable event;
    private final EventHandlerRecordingAndPlaying.EventRunnable runnable;

    DispatchRunnable(int index, StartRecordingRunnable event, EventHandlerRecordingAndPlaying.EventRunnable runnable)
    {
        this.index = index;
        this.event = event;
        this.runnable = runnable;
    }

    @Override
    public void run()
    {
        switch (index)
        {
            case 1:
                event.logCode();
                EventHandlerRecordingAndPlaying.processNext(event.owner, runnable);
                break;
        }
    }
}
