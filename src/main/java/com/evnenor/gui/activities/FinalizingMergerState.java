/*
 * An IMergingState that reports the merge as running and finalizing, with progress fixed at 1.0.
 */
package com.evnenor.gui.activities;

public class FinalizingMergerState implements IMergingState
{
    @Override
    public final boolean isRunning()
    {
        return true;
    }

    @Override
    public final boolean isFinalizing()
    {
        return true;
    }

    @Override
    public final float getProgress()
    {
        // 1.0 is the top of the progress range, where InactiveMergerState reports 0.0.
        return 1.0f;
    }
}
