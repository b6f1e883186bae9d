/*
 * Carries a Boolean that apply writes as the shadow visibility of a graphic puppet, reporting the
 * ShapeShadow lock and the ShapePuppetIsShadowVisible code.
 */
package com.evnenor.operations.propertyChange;

import com.evnenor.core.IMCObject;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.MCShadow;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.ArrayList;
import java.util.List;

public class SetShadowPayload extends BasePropertyPayload<Boolean>
{
    public SetShadowPayload()
    {
    }

    public SetShadowPayload(boolean isShadowVisible)
    {
        super(isShadowVisible);
    }

    @Override
    final public List<LockChangePropertyType> getLockTypes()
    {
        List<LockChangePropertyType> lockTypes = new ArrayList<>();
        lockTypes.add(LockChangePropertyType.ShapeShadow);

        return lockTypes;
    }

    @Override
    public final void apply(IMCObject iMCObject)
    {
        if(value != null)
        {
            IGraphicPuppet gp = (IGraphicPuppet) iMCObject;

            // Reads the current shadow so only mIsVisible changes and its other fields are kept.
            MCShadow shadow = gp.getShadow();
            shadow.mIsVisible = value;

            // Written back through setShadow so the change takes effect whether getShadow returned
            // the puppet's own object or a copy.
            gp.setShadow(shadow);
        }
    }

    @Override
    public final ChangeType getChangeType()
    {
        return ChangeType.ShapePuppetIsShadowVisible;
    }
}
