/*
 * Carries a Boolean that apply stores as the x translation-lock flag in a lockable object's lock
 * data, reporting the Transform lock and the GraphicPuppetIsHorizontalTranslationLocked code.
 */
package com.evnenor.operations.propertyChange;

import com.evnenor.core.IMCObject;
import com.evnenor.core.types.puppetsfamilies.ILockable;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.ArrayList;
import java.util.List;

public class LockTranslationHorizontalPayload extends BasePropertyPayload<Boolean>
{
    public LockTranslationHorizontalPayload()
    {
    }

    public LockTranslationHorizontalPayload(boolean isTranslationXLocked)
    {
        // Boxed to a non-null Boolean; the no-argument constructor used by the deserializer starts
        // with null.
        super(isTranslationXLocked);
    }

    @Override
    public final void apply(IMCObject iMCObject)
    {
        if(value != null)
        {
            // Requires an ILockable target, or the cast throws.
            ILockable gp = (ILockable)iMCObject;
            gp.getLockData().setIsTranslationXLocked(value);
        }
    }

    @Override
    final public List<LockChangePropertyType> getLockTypes()
    {
        List<LockChangePropertyType> lockTypes = new ArrayList<>();
        lockTypes.add(LockChangePropertyType.Transform);

        return lockTypes;
    }

    @Override
    public final ChangeType getChangeType()
    {
        return ChangeType.GraphicPuppetIsHorizontalTranslationLocked;
    }
}
