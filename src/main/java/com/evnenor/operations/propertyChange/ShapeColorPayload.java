/*
 * A property change that recolors a shape puppet. apply casts the target to IShapePuppet and sets
 * the held fill and stroke colors on it, skipping either one that is null. The change claims the
 * ShapeColor lock and reports ChangeType.ShapePuppetShapeColor.
 */
package com.evnenor.operations.propertyChange;

import com.evnenor.core.IMCObject;
import com.evnenor.core.puppets.interfaces.IShapePuppet;
import com.evnenor.core.types.MCColor;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.ArrayList;
import java.util.List;

public class ShapeColorPayload extends BasePropertyPayload<ShapeColor>
{
	public ShapeColorPayload()
    {
        super();
    }

    public ShapeColorPayload(Object newValue)
    {
        super(newValue);
    }
	
	@Override
    public final List getLockTypes()
    {
        ArrayList<LockChangePropertyType> toReturn = new ArrayList<LockChangePropertyType>();
        toReturn.add(LockChangePropertyType.ShapeColor);
        return  toReturn;
    }

    @Override
    public final void apply(IMCObject puppet)
    {
		// A null color leaves that side unchanged, so one payload can update the fill alone or the
		// stroke alone.
		MCColor fillColor = this.value.fillColor;
		if (null != fillColor)
		{
			((IShapePuppet) puppet).setFillColor(fillColor);
		}
		
		MCColor strokeColor = this.value.strokeColor;
		if (null != strokeColor)
		{
			((IShapePuppet) puppet).setStrokeColor(strokeColor);
		}
    }
	
	@Override
	public final ChangeType getChangeType()
	{
		return ChangeType.ShapePuppetShapeColor;
	}
}
