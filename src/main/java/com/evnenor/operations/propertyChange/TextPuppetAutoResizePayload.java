/*
 * A Boolean property change for text puppets, reported as ChangeType.TextPuppetAutoResize. apply
 * casts the target to ITextPuppet and passes the value to setSelectable2.
 */
package com.evnenor.operations.propertyChange;

import com.evnenor.core.IMCObject;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.ArrayList;
import java.util.List;

public class TextPuppetAutoResizePayload extends BasePropertyPayload<Boolean>
{
	public TextPuppetAutoResizePayload()
    {
        super();
    }

    public TextPuppetAutoResizePayload(Object newValue)
    {
        super(newValue);
    }
	
	@Override
    public final List getLockTypes()
    {
        ArrayList<LockChangePropertyType> toReturn = new ArrayList<LockChangePropertyType>();
        // This change claims the ScrollOffset lock type, the same one
        // TextPuppetScrollOffsetPayload claims.
        toReturn.add(LockChangePropertyType.ScrollOffset);
        return  toReturn;
    }

    @Override
    public final void apply(IMCObject object)
    {
        // A null value makes apply do nothing.
        if (value != null)
		{
			ITextPuppet textPuppet = (ITextPuppet) object;
			textPuppet.setSelectable2(value);
		}
    }
	
	@Override
	public final ChangeType getChangeType()
	{
		return ChangeType.TextPuppetAutoResize;
	}
}
