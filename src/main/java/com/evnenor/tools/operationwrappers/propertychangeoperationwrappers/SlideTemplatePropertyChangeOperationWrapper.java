/*
 * Applies a template to a slide through the shared property-change path: the slide object is the
 * target, and createPayload wraps the stored template in a new SlideTemplatePayload on each call.
 */
package com.evnenor.tools.operationwrappers.propertychangeoperationwrappers;

import com.evnenor.core.MCObject;
import com.evnenor.core.types.MCTemplate;
import com.evnenor.operations.propertyChange.BasePropertyPayload;
import com.evnenor.operations.propertyChange.SlideTemplatePayload;

public class SlideTemplatePropertyChangeOperationWrapper extends PropertyChangeOperationWrapper
{
    public final MCTemplate template;

    public SlideTemplatePropertyChangeOperationWrapper(MCObject slide, MCTemplate template)
    {
        super(slide);

        this.template = template;
    }

    @Override
    public final BasePropertyPayload createPayload()
    {
        return new SlideTemplatePayload(template);
    }
}
