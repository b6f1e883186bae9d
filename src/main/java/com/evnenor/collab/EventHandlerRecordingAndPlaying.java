package com.evnenor.collab;

import com.evnenor.collab.interfaces.IEventListenerPlaying;
import com.evnenor.collab.interfaces.IEventListenerRecording;
import com.evnenor.collab.interfaces.ITimeSynchronisationListener;
import com.evnenor.collab.interfaces.ITrackSynchronisationListener;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.IProjectPlayerRecorder;
import com.evnenor.core.interfaces.IProjectRecordingModeSwitcher;
import com.evnenor.core.services.ActivitySlideChangeService;
import com.evnenor.events.Event;
import com.evnenor.utility.Queue;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

public class EventHandlerRecordingAndPlaying implements IEventListenerRecording, IEventListenerPlaying
{
    /**
     * Queue that logs each event's code as it is enqueued; every entry must be an EventRunnable or
     * the cast fails.
     */
    public static class EventQueue extends Queue<EventRunnable>
    {
        @Override
        public void enqueue(Runnable runnable)
        {
            EventRunnable eventRunnable = (EventRunnable) runnable;
            super.enqueue(runnable);
            eventRunnable.logCode();
        }
    }

    /**
     * Base for queued events; the code is kept so submit can recognise SynchroniseTime entries.
     */
    public static abstract class EventRunnable implements Runnable
    {
        public final Event.Code code;

        public EventRunnable(Event.Code code)
        {
            this.code = code;
        }

        public final void logCode()
        {
            this.code.name();
            hashCode();
        }
    }

    public ActivitySlideChangeService slideChangeService;
    public IProjectPlayerRecorder projectPlayerRecorder;
    public IProjectRecordingModeSwitcher recordingModeSwitcher;
    public IProject project;
    public ITrackSynchronisationListener trackSynchronisationListener;
    public ITimeSynchronisationListener timeSynchronisationListener;

    /*
* This queue is processed asynchronously so that it can block any other processing
* until any particular event (or the continuation request related to it) is fully processed
*/
    public final Queue queue = new EventQueue();

    /**
     * True while an event runs; set in submit and cleared only by processNext when the queue is
     * empty or stopped.
     */
    public final AtomicBoolean busy = new AtomicBoolean(false);

    public EventHandlerRecordingAndPlaying()
    {
    }

    /**
     * Stops the queue: events still waiting are dropped and later submits are ignored.
     */
    public final void cleanup()
    {
        queue.stopped.set(true);
        queue.deque.clear();
    }

    /*
     * Runs the event at once when no other event is being processed, otherwise puts it in the queue.
     * A finished event hands over to the next queued one through processNext.
     */
    public final void submit(EventRunnable runnable)
    {
        // Once the queue is stopped, new events are dropped.
        if (queue.stopped.get())
        {
            return;
        }
        if (busy.getAndSet(true))
        {
            // The queue is empty while the running event has not finished, so the new one simply
            // waits in the queue.
            if (queue.deque.isEmpty())
            {
                queue.enqueue(runnable);
                runQueuedIfIdle(runnable);
                return;
            }

            // An event is already being processed with some other events following in the queue;
            // a pending SynchroniseTime event at the tail is replaced by the new event
            EventQueue sQueue = (EventQueue) queue;
            LinkedBlockingDeque deque = sQueue.deque;
            EventRunnable eventRunnable = (EventRunnable)deque.peekLast();
            // Only one pending time sync is kept: for example, tail [A, Sync] plus new B gives [A,
            // B].
            if (eventRunnable != null && eventRunnable.code == Event.Code.SynchroniseTime)
            {
                deque.remove(eventRunnable);
                deque.add(runnable);

                eventRunnable.logCode();
                runnable.logCode();
                runQueuedIfIdle(runnable);
                return;
            }

            deque.add(runnable);
            runnable.logCode();
            runQueuedIfIdle(runnable);
            return;
        }
        runnable.logCode();
        runnable.run();
    }

    /**
     * Called by each event when it is done: runs the next queued event, or clears busy so the next
     * submit runs directly.
     */
    public static void processNext(EventHandlerRecordingAndPlaying handler, EventRunnable runnable)
    {
        final Queue queue = handler.queue;
        LinkedBlockingDeque deque = queue.deque;
        EventRunnable eventRunnable = (EventRunnable) deque.poll();
        if (queue.stopped.get())
        {
            // A stopped queue drops everything left in it and releases busy.
            deque.clear();
        }
        else if (eventRunnable != null)
        {
            eventRunnable.run();
            eventRunnable.logCode();
            return;
        }

        handler.busy.getAndSet(false);
        handler.runQueuedIfIdle(runnable);
        runnable.logCode();
    }

    /**
     * Takes over processing when events wait in the queue but no event is running.
     */
    private void runQueuedIfIdle(EventRunnable runnable)
    {
        if (!queue.deque.isEmpty() && !busy.getAndSet(true))
        {
            processNext(this, runnable);
        }
    }
}
