package com.evnenor.utility.waitingtask;

public abstract class WaitingTask implements Runnable
{
    public Timer timer = new Timer();
    /**
     * Milliseconds that start() waits before the task runs.
     */
    public long delay;
    
    @Override
    public void run()
    {
        // Clears the timer's pending posts and scheduled flag before execute runs.
        timer.cancel();
        execute();
    }
    
    /**
     * Schedules the task to run once, delay ms from now; a run that is still pending is dropped, so
     * starting again restarts the wait.
     */
    public void start()
    {
        timer.cancel();
        timer.handler.postDelayed(this, delay);
        timer.scheduled = true;
    }

    public void cancel()
    {
        timer.cancel();
    }

    public abstract void execute();
}
