/*
 * A property change that gives a slide a template. apply casts the target to ISlide and passes it
 * the held MCTemplate, under the Template lock and ChangeType.SceneTemplate.
 */
package com.evnenor.operations.propertyChange;

import com.evnenor.core.IMCObject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.types.MCTemplate;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.ArrayList;
import java.util.List;

public class SlideTemplatePayload extends BasePropertyPayload<MCTemplate>
{
	public SlideTemplatePayload()
    {
        super();
    }

    public SlideTemplatePayload(Object newValue)
    {
        super(newValue);
    }
	
	@Override
    public final List getLockTypes()
    {
        ArrayList<LockChangePropertyType> toReturn = new ArrayList<LockChangePropertyType>();
        toReturn.add(LockChangePropertyType.Template);
        return  toReturn;
    }

    @Override
    public final void apply(IMCObject object)
    {
        // A null target is skipped, but a null template value is still passed on to setTemplate.
        if (object == null)
			return;
		
		((ISlide) object).setTemplate(this.value);
    }
	
	@Override
	public final ChangeType getChangeType()
	{
		return ChangeType.SceneTemplate;
	}
}
