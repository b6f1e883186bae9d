/*
 * Carries an MCTemplate that apply sets on a project, reporting the Template lock and the
 * ProjectTemplate change code.
 */
package com.evnenor.operations.propertyChange;

import com.evnenor.core.IMCObject;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.types.MCTemplate;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.ArrayList;
import java.util.List;

public class ProjectTemplatePayload extends BasePropertyPayload<MCTemplate>
{
    public ProjectTemplatePayload()
    {
    }

    public ProjectTemplatePayload(Object template)
    {
        super(template);
    }

    @Override
    final public List<LockChangePropertyType> getLockTypes()
    {
        List<LockChangePropertyType> lockTypes = new ArrayList<>();
        lockTypes.add(LockChangePropertyType.Template);

        return lockTypes;
    }

    @Override
    public final void apply(IMCObject iMCObject)
    {
        // The target must be an IProject. There is no null check here, so a null value, as when
        // "nv" held no non-empty map, reaches setTemplate.
        IProject imcObject = (IProject)iMCObject;
        imcObject.setTemplate(value);
    }

    @Override
    public final ChangeType getChangeType()
    {
        return ChangeType.ProjectTemplate;
    }
}
