/*
 * Carries an MCColor that apply writes as the text color of an equation puppet, reporting the
 * EquationColor lock and the EquationPuppetEquationColor change code.
 */
package com.evnenor.operations.propertyChange;

import com.evnenor.core.IMCObject;
import com.evnenor.core.puppets.interfaces.IEquationPuppet;
import com.evnenor.core.types.MCColor;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.ArrayList;
import java.util.List;

public class EquationColorPayload extends BasePropertyPayload<MCColor>
{
    public EquationColorPayload()
    {
    }

    public EquationColorPayload(Object color)
    {
        super(color);
    }

    @Override
    public final List<LockChangePropertyType> getLockTypes()
    {
        List<LockChangePropertyType> lockTypes = new ArrayList<>();
        lockTypes.add(LockChangePropertyType.EquationColor);

        return lockTypes;
    }

    @Override
    public final void apply(IMCObject iMCObject)
    {
        // Value stays null when the deserializer found no non-empty map under "nv"; the puppet is
        // then left unchanged.
        if(value == null)return;

        // Throws ClassCastException if the target is not an IEquationPuppet.
        IEquationPuppet equationPuppet = (IEquationPuppet)iMCObject;
        equationPuppet.setTextColor(value);
    }


    @Override
    public final ChangeType getChangeType()
    {
        return ChangeType.EquationPuppetEquationColor;
    }
}
