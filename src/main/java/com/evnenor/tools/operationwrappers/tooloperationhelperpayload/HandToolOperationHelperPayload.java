/*
 * Public final fields bundle a motion event, an untyped puppet list and an exclusive flag, each
 * set once by the constructor.
 */
package com.evnenor.tools.operationwrappers.tooloperationhelperpayload;

import android.view.MotionEvent;

import java.util.List;

public class HandToolOperationHelperPayload implements IHandToolOperationHelperPayload
{
    public final MotionEvent event;
    /**
     * Raw List; the laser subclass always passes a one-element list.
     */
    public final List puppets;
    public final boolean exclusive;
    
    public HandToolOperationHelperPayload(MotionEvent event, List puppets, boolean exclusive)
    {
        this.event = event;
        this.puppets = puppets;
        this.exclusive = exclusive;
    }
}
