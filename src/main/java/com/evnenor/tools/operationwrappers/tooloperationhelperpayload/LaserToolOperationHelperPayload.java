/*
 * Laser variant of the hand payload: wraps one puppet in a one-element list, fixes exclusive to
 * false and adds an active flag returned by isActive.
 */
package com.evnenor.tools.operationwrappers.tooloperationhelperpayload;

import android.view.MotionEvent;

import com.evnenor.core.puppets.IGraphicPuppet;

import java.util.Collections;

public class LaserToolOperationHelperPayload extends HandToolOperationHelperPayload implements ILaserToolOperationHelperPayload
{
    public final boolean active;
    
    public LaserToolOperationHelperPayload(MotionEvent event, IGraphicPuppet puppet, boolean active)
    {
        // singletonList is immutable, so adding to puppets throws UnsupportedOperationException.
        super(event, Collections.singletonList(puppet), false);
        this.active = active;
    }

    // Overrides

    @Override
    public final boolean isActive()
    {
        return active;
    }
}
