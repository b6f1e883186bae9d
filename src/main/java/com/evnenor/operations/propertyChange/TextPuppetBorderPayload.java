/*
 * A Boolean property change for text puppets, claiming the TextBorder lock and reported as
 * ChangeType.TextPuppetHasBorder.
 */
package com.evnenor.operations.propertyChange;

import com.evnenor.core.IMCObject;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.ArrayList;
import java.util.List;

public class TextPuppetBorderPayload extends BasePropertyPayload<Boolean>
{
	public TextPuppetBorderPayload()
    {
        super();
    }

    public TextPuppetBorderPayload(Object newValue)
    {
        super(newValue);
    }
	
	@Override
    public final List getLockTypes()
    {
        ArrayList<LockChangePropertyType> toReturn = new ArrayList<LockChangePropertyType>();
        toReturn.add(LockChangePropertyType.TextBorder);
        return  toReturn;
    }

    @Override
    public final void apply(IMCObject object)
    {
        if (value != null)
		{
			// The one flag drives two setters, setAutoSize and then setVisible, so both receive
			// the same value; a null value skips both.
			ITextPuppet textPuppet = (ITextPuppet) object;
			textPuppet.setAutoSize(value);
			textPuppet.setVisible(value);
		}
    }
	
	@Override
	public final ChangeType getChangeType()
	{
		return ChangeType.TextPuppetHasBorder;
	}
}
