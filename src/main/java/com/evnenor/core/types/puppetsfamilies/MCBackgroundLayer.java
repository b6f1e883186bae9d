/*
 * Forms the background layer over the canvas puppet list passed to MCLayer. It keeps only loaded
 * puppets that are not laser pointers, and it reports zoom as disabled.
 */
package com.evnenor.core.types.puppetsfamilies;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet;

import java.util.ArrayList;
import java.util.List;

public class MCBackgroundLayer extends MCLayer
{
    public static final String LAYER_NAME = "Background";

    public MCBackgroundLayer(List<IGraphicPuppet> canvasPuppets)
    {
        super(canvasPuppets, LAYER_NAME);
    }

    @Override
    public boolean belongsToLayer(IGraphicPuppet puppet)
    {
        return !(puppet instanceof ILaserPointerPuppet) && puppet.isLoaded();
    }

    @Override
    public List<IGraphicPuppet> getPuppetsList()
    {
        // A new list is built on every call, so changes to it leave mPuppets untouched.
        List<IGraphicPuppet> puppets = new ArrayList<>();
        for (IGraphicPuppet puppet : mPuppets)
        {
            if (belongsToLayer(puppet)) puppets.add(puppet);
        }
        return puppets;
    }

    @Override
    public boolean isZoomEnabled()
    {
        // Returns the fixed value false for every instance.
        return false;
    }
}
