/*
 * Base for wrappers that change one property of a target object: canApply builds a
 * PropertyChangeOperation on the target and feeds it the payload that each subclass supplies
 * through createPayload.
 */
package com.evnenor.tools.operationwrappers.propertychangeoperationwrappers;

import com.evnenor.core.IMCObject;
import com.evnenor.operations.PropertyChangeOperation;
import com.evnenor.operations.propertyChange.BasePropertyPayload;
import com.evnenor.tools.operationwrappers.IAtomicOperationWrapper;

public abstract class PropertyChangeOperationWrapper implements IAtomicOperationWrapper
{
    public final IMCObject target;

    public PropertyChangeOperationWrapper(IMCObject target)
    {
        this.target = target;
    }

    @Override
    public final boolean canApply()
    {
        // canApply runs the change immediately rather than only checking it; execute is skipped
        // when prepareWithPayload returns false.
        PropertyChangeOperation operation = new PropertyChangeOperation(target, true);

        return operation.prepareWithPayload(createPayload()) && operation.execute();
    }

    /**
     * Called once per canApply call, which builds a new operation around the returned payload.
     */
    public abstract BasePropertyPayload createPayload();

}
