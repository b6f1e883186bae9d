/*
 * A Float property change for text puppets that claims the ScrollOffset lock and reports
 * ChangeType.TextPuppetScrollOffset. Its apply leaves the target untouched whatever the value.
 */
package com.evnenor.operations.propertyChange;

import com.evnenor.core.IMCObject;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.ArrayList;
import java.util.List;

public class TextPuppetScrollOffsetPayload extends BasePropertyPayload<Float>
{
	public TextPuppetScrollOffsetPayload()
    {
        super();
    }

    public TextPuppetScrollOffsetPayload(Object newValue)
    {
        super(newValue);
    }
	
	@Override
    public final List getLockTypes()
    {
        ArrayList<LockChangePropertyType> toReturn = new ArrayList<LockChangePropertyType>();
        toReturn.add(LockChangePropertyType.ScrollOffset);
        return  toReturn;
    }

    @Override
    public final void apply(IMCObject puppet)
    {
		// nothing gets applied here
    }
	
	@Override
	public final ChangeType getChangeType()
	{
		return ChangeType.TextPuppetScrollOffset;
	}
}
