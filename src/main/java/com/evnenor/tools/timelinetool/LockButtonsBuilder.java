/*
 * Holds the action listener given at construction and two image button slots, lock and unlock,
 * which start null and are assigned from outside.
 */
package com.evnenor.tools.timelinetool;

import android.widget.ImageButton;

import com.evnenor.tools.timelinetool.interfaces.ILockButtonsBuilder;

public class LockButtonsBuilder implements ILockButtonsBuilder
{
    // Listener to on-press actions
    public interface OnLockButtonsAction 
    {}

    public final OnLockButtonsAction action;
    public ImageButton lockButton;
    public ImageButton unlockButton;

    public LockButtonsBuilder(OnLockButtonsAction action)
    {
        this.action = action;
    }
}
