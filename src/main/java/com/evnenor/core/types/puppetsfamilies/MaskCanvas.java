/*
 * Canvas serialized with the type MCMaskCanvas, whose graphic puppet map keys are IGraphicPuppet
 * and IEraserPuppet.
 */
package com.evnenor.core.types.puppetsfamilies;

import com.evnenor.core.Slide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IEraserPuppet;

import java.util.ArrayList;
import java.util.List;

public class MaskCanvas extends MCCanvas
{
    public static final String JSON_OBJECT_TYPE = "MCMaskCanvas";

    public MaskCanvas(Slide mSlide, boolean overScreenZooming)
    {
        super(mSlide, overScreenZooming);
        setType(JSON_OBJECT_TYPE);
    }

    /**
     * Returns a new list on each call, with IGraphicPuppet first and IEraserPuppet second.
     */
    @Override
    public List<Class<? extends IGraphicPuppet>> getGraphicPuppetsMapKeys()
    {
        List<Class<? extends IGraphicPuppet>> res = new ArrayList<Class<? extends IGraphicPuppet>>();
        res.add(IGraphicPuppet.class);
        res.add(IEraserPuppet.class);
        return res;
    }
}
