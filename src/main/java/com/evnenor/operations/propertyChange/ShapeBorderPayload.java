/*
 * Carries a Float border width that apply passes to a shape puppet's setStrokeWidth, reporting the
 * ShapeBorder lock and the ShapePuppetBorderWidth code.
 */
package com.evnenor.operations.propertyChange;

import com.evnenor.core.IMCObject;
import com.evnenor.core.puppets.interfaces.IShapePuppet;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.ArrayList;
import java.util.List;

public class ShapeBorderPayload extends BasePropertyPayload<Float>
{
    public ShapeBorderPayload()
    {
    }

    public ShapeBorderPayload(float borderWidth)
    {
        super(borderWidth);
    }

    @Override
    final public List<LockChangePropertyType> getLockTypes()
    {
        List<LockChangePropertyType> lockTypes = new ArrayList<>();
        lockTypes.add(LockChangePropertyType.ShapeBorder);

        return lockTypes;
    }

    @Override
    public final void apply(IMCObject iMCObject)
    {
        // A null value, left when "nv" was missing, changes nothing.
        if(value == null)return;

        // The target must be an IShapePuppet, or the cast throws ClassCastException.
        IShapePuppet puppet = (IShapePuppet)iMCObject;
        puppet.setStrokeWidth(value);

    }

    @Override
    public final ChangeType getChangeType()
    {
        return ChangeType.ShapePuppetBorderWidth;
    }
}
