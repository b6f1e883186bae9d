/*
 * Carries an MCPoint velocity that apply passes to translateTo on a graphic puppet, then ends the
 * puppet's scroll recording through its track manager. It reports the InfScrollVelocity lock and
 * the GPuppetInfScrollVelocity change code.
 */
package com.evnenor.operations.propertyChange;

import com.evnenor.core.IMCObject;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IScrolloffsetRecordingFromStartToStop;
import com.evnenor.core.types.MCPoint;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.ArrayList;
import java.util.List;

public class InfiniteScrollVelocityPayload extends BasePropertyPayload<MCPoint>
{
    public InfiniteScrollVelocityPayload()
    {
    }

    public InfiniteScrollVelocityPayload(Object velocity)
    {
        super(velocity);
    }

    @Override
    public final List<LockChangePropertyType> getLockTypes()
    {
        List<LockChangePropertyType> lockTypes = new ArrayList<>();
        lockTypes.add(LockChangePropertyType.InfScrollVelocity);

        return lockTypes;
    }

    @Override
    public final void apply(IMCObject iMCObject)
    {
        // With a null value neither the translation nor the stop of the scroll recording happens.
        if(value == null)return;

        IGraphicPuppet gp = (IGraphicPuppet)iMCObject;

        // The point's x and y go straight to translateTo, with no scaling.
        gp.translateTo(value.mX, value.mY);

        // both branches stop the scroll recording
        if (Math.abs(value.mX) > 1e-8f || Math.abs(value.mY) > 1e-8f)
        {
            // The track manager must implement IScrolloffsetRecordingFromStartToStop, or the cast
            // throws ClassCastException.
            IScrolloffsetRecordingFromStartToStop trackManager = (IScrolloffsetRecordingFromStartToStop) gp.getTrackManager();
            trackManager.stopScrollRecording();
        }
        else
        {
            IScrolloffsetRecordingFromStartToStop trackManager = (IScrolloffsetRecordingFromStartToStop) gp.getTrackManager();
            trackManager.stopScrollRecording();
        }
    }

    @Override
    public final ChangeType getChangeType()
    {
        return ChangeType.GPuppetInfScrollVelocity;
    }
}
