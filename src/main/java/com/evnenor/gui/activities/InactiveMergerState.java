/*
 * An IMergingState that reports neither running nor finalizing, with progress fixed at 0.0.
 */
package com.evnenor.gui.activities;

public class InactiveMergerState implements IMergingState
{
    @Override
    public final boolean isRunning()
    {
        return false;
    }

    @Override
    public final boolean isFinalizing()
    {
        return false;
    }

    @Override
    public final float getProgress()
    {
        // Zero progress, where FinalizingMergerState reports 1.0.
        return 0.0f;
    }
}
