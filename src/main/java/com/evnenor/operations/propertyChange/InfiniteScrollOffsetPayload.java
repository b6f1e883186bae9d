/*
 * Carries an MCPoint offset that apply uses to position a graphic puppet, reporting the
 * InfScrollOffset lock and the GPuppetInfScrollOffset change code.
 */
package com.evnenor.operations.propertyChange;

import com.evnenor.core.IMCObject;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.MCPoint;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.ArrayList;
import java.util.List;

public class InfiniteScrollOffsetPayload extends BasePropertyPayload<MCPoint>
{
    public InfiniteScrollOffsetPayload()
    {
    }

    public InfiniteScrollOffsetPayload(Object offset)
    {
        super(offset);
    }

    @Override
    public final List<LockChangePropertyType> getLockTypes()
    {
        List<LockChangePropertyType> lockTypes = new ArrayList<>();
        lockTypes.add(LockChangePropertyType.InfScrollOffset);

        return lockTypes;
    }

    @Override
    public final void apply(IMCObject iMCObject)
    {
        // A null value, left when "nv" was absent, leaves the puppet where it is.
        if(value == null)return;

        IGraphicPuppet gp = (IGraphicPuppet)iMCObject;
        // setPositionTo takes the point's x and y; the target must be an IGraphicPuppet or the
        // cast throws.
        gp.setPositionTo(value.mX, value.mY);
    }

    @Override
    public final ChangeType getChangeType()
    {
        return ChangeType.GPuppetInfScrollOffset;
    }
}
