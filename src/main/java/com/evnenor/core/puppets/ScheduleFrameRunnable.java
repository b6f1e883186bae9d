/*
 * Calls an InfiniteScrollManager's scheduleFrame when run, letting startScrolling move that work
 * onto the main thread.
 */
package com.evnenor.core.puppets;

class ScheduleFrameRunnable implements Runnable
{
    public final InfiniteScrollManager scrollManager;

    public ScheduleFrameRunnable(InfiniteScrollManager scrollManager)
    {
        this.scrollManager = scrollManager;
    }

    @Override
    public final void run()
    {
        scrollManager.scheduleFrame();
    }
}
