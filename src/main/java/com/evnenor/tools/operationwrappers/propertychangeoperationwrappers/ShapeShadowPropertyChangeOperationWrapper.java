/*
 * Sets a shape puppet's shadow flag through the shared property-change path; createPayload wraps
 * the stored flag in a new SetShadowPayload, and the constructor accepts only IShapePuppet
 * targets.
 */
package com.evnenor.tools.operationwrappers.propertychangeoperationwrappers;

import com.evnenor.core.puppets.interfaces.IShapePuppet;
import com.evnenor.operations.propertyChange.BasePropertyPayload;
import com.evnenor.operations.propertyChange.SetShadowPayload;

public class ShapeShadowPropertyChangeOperationWrapper extends PropertyChangeOperationWrapper
{
    public final boolean shadowEnabled;

    public ShapeShadowPropertyChangeOperationWrapper(IShapePuppet puppet, boolean shadowEnabled)
    {
        super(puppet);

        this.shadowEnabled = shadowEnabled;
    }

    @Override
    public final BasePropertyPayload createPayload()
    {
        return new SetShadowPayload(shadowEnabled);
    }
}
