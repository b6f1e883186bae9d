/*
 * An IMergingState for a merge in progress: it reports running but not finalizing. getProgress
 * returns the value given to the constructor unchanged, so passing 0.5 yields 0.5.
 */
package com.evnenor.gui.activities;

public class WorkingMergerState implements IMergingState
{
    /**
     * Set once in the constructor and never range-checked or rescaled.
     */
    public final float progress;

    public WorkingMergerState(float progress)
    {
        this.progress = progress;
    }

    @Override
    public final boolean isRunning()
    {
        return true;
    }


    @Override
    public final boolean isFinalizing()
    {
        return false;
    }

    @Override
    public final float getProgress()
    {
        return progress;
    }
}
