package com.evnenor.utility.waitingtask;

public abstract class WaitingTask implements Runnable
{
    public Timer timer;
    
    @Override
    public void run()
    {
        // Clears the timer's pending posts and scheduled flag before execute runs.
        timer.cancel();
        execute();
    }
    
    public abstract void execute();
}
