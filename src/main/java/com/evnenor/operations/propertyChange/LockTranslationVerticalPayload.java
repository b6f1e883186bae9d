/*
 * Carries a Boolean that apply stores as the y translation-lock flag in a lockable object's lock
 * data, reporting the Transform lock and the GraphicPuppetIsVerticalTranslationLocked code.
 */
package com.evnenor.operations.propertyChange;

import com.evnenor.core.IMCObject;
import com.evnenor.core.types.puppetsfamilies.ILockable;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.ArrayList;
import java.util.List;

public class LockTranslationVerticalPayload extends BasePropertyPayload<Boolean>
{
    public LockTranslationVerticalPayload()
    {
    }

    public LockTranslationVerticalPayload(boolean isTranslationYLocked)
    {
        super(isTranslationYLocked);
    }

    @Override
    public final void apply(IMCObject iMCObject)
    {
        // Value is null only if the deserializer saw no "nv"; the object is then left unchanged.
        if(value != null)
        {
            // Requires an ILockable target, or the cast throws.
            ILockable gp = (ILockable)iMCObject;
            gp.getLockData().setIsTranslationYLocked(value);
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
        return ChangeType.GraphicPuppetIsVerticalTranslationLocked;
    }
}
