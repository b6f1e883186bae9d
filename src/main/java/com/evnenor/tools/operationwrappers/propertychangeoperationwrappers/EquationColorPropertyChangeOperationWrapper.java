/*
 * Supplies an EquationColorPayload built from null to the shared property-change path with a null
 * target; the protected constructor limits creation to this package and subclasses.
 */
package com.evnenor.tools.operationwrappers.propertychangeoperationwrappers;

import com.evnenor.operations.propertyChange.BasePropertyPayload;
import com.evnenor.operations.propertyChange.EquationColorPayload;

public class EquationColorPropertyChangeOperationWrapper extends PropertyChangeOperationWrapper
{
    @Override
    public final BasePropertyPayload createPayload()
    {
        return new EquationColorPayload(null);
    }

    protected EquationColorPropertyChangeOperationWrapper()
    {
        super(null);
    }
}
