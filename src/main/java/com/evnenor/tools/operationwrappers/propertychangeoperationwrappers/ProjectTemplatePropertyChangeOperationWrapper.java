/*
 * Applies a template to a project through the shared property-change path: the project is the
 * target, and each createPayload call wraps the stored template in a new ProjectTemplatePayload.
 */
package com.evnenor.tools.operationwrappers.propertychangeoperationwrappers;

import com.evnenor.core.Project;
import com.evnenor.core.types.MCTemplate;
import com.evnenor.operations.propertyChange.BasePropertyPayload;
import com.evnenor.operations.propertyChange.ProjectTemplatePayload;

public class ProjectTemplatePropertyChangeOperationWrapper extends PropertyChangeOperationWrapper
{
    public final MCTemplate template;

    public ProjectTemplatePropertyChangeOperationWrapper(Project project, MCTemplate template)
    {
        super(project);

        this.template = template;
    }

    @Override
    public final BasePropertyPayload createPayload()
    {
        return new ProjectTemplatePayload(template);
    }
}
