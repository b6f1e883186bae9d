package com.evnenor.core.puppets;

/**
 * Defers scheduleFrame to the main thread.
 */
class InfiniteScrollManager$1 implements Runnable
{
    public final InfiniteScrollManager scrollManager;

    public InfiniteScrollManager$1(InfiniteScrollManager scrollManager)
    {
        this.scrollManager = scrollManager;
    }

    @Override
    public final void run()
    {
        scrollManager.scheduleFrame();
    }
}
