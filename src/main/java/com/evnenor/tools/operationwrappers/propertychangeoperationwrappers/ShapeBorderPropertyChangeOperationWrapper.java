/*
 * Sets a target's shape border width through the shared property-change path, wrapping the stored
 * width in a new ShapeBorderPayload on each createPayload call.
 */
package com.evnenor.tools.operationwrappers.propertychangeoperationwrappers;

import com.evnenor.core.IMCObject;
import com.evnenor.operations.propertyChange.BasePropertyPayload;
import com.evnenor.operations.propertyChange.ShapeBorderPayload;

public class ShapeBorderPropertyChangeOperationWrapper extends PropertyChangeOperationWrapper
{
    /**
     * Passed to the payload unchanged; no range check is applied here.
     */
    public final float borderWidth;

    public ShapeBorderPropertyChangeOperationWrapper(IMCObject target, float borderWidth)
    {
        super(target);

        this.borderWidth = borderWidth;
    }

    @Override
    public final BasePropertyPayload createPayload()
    {
        return new ShapeBorderPayload(borderWidth);
    }
}
