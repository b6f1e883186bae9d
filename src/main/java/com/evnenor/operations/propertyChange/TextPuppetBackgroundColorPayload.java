/*
 * A property change that sets a text puppet's background. apply casts the target to ITextPuppet
 * and passes the held MCColor to setBackgroundColor, under the TextPuppetBackgroundColor lock and
 * change type.
 */
package com.evnenor.operations.propertyChange;

import com.evnenor.core.IMCObject;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.types.MCColor;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.ArrayList;
import java.util.List;

public class TextPuppetBackgroundColorPayload extends BasePropertyPayload<MCColor>
{
	public TextPuppetBackgroundColorPayload()
    {
        super();
    }

    public TextPuppetBackgroundColorPayload(Object newValue)
    {
        super(newValue);
    }
	
	@Override
    public final List getLockTypes()
    {
        ArrayList<LockChangePropertyType> toReturn = new ArrayList<LockChangePropertyType>();
        toReturn.add(LockChangePropertyType.TextPuppetBackgroundColor);
        return  toReturn;
    }

    @Override
    public final void apply(IMCObject object)
    {
        // A null color leaves the current background in place. A non-null color whose target is
        // not an ITextPuppet throws ClassCastException at the cast.
        if (value != null)
		{
			ITextPuppet textPuppet = (ITextPuppet) object;
			textPuppet.setBackgroundColor(value);
		}
    }
	
	@Override
	public final ChangeType getChangeType()
	{
		return ChangeType.TextPuppetBackgroundColor;
	}
}
