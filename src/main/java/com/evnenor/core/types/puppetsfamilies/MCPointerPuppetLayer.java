/*
 * Layer named LaserPointer that holds the laser pointer puppets not yet loaded, with zoom turned
 * off. Unlike the base layer, it writes each accepted puppet's own map straight into Members, with
 * no family grouping and no check for empty maps.
 */
package com.evnenor.core.types.puppetsfamilies;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MCPointerPuppetLayer extends MCLayer
{
    public static final String LAYER_NAME = "LaserPointer";

    /**
     * Returns a new filtered list, so changes to it do not reach mPuppets.
     */
    @Override
    public ArrayList<IGraphicPuppet> getPuppetsList()
    {
        ArrayList<IGraphicPuppet> returnList = new ArrayList<IGraphicPuppet>();

        for (IGraphicPuppet pointerPuppet : mPuppets) {
            if (belongsToLayer(pointerPuppet)) {
                returnList.add(pointerPuppet);
            }
        }

        return returnList;
    }

    public MCPointerPuppetLayer(List<IGraphicPuppet> puppetList)
    {
        super(puppetList, LAYER_NAME);
    }


    @Override
    public boolean belongsToLayer(IGraphicPuppet puppet)
    {
        return (puppet instanceof ILaserPointerPuppet && !puppet.isLoaded());
    }

    @Override
    public boolean isZoomEnabled()
    {
        return false;
    }

    @Override
    public void addPuppetsToMap(IGraphicPuppet puppet, List<Map<Object, Object>> puppetList, final boolean serializeAttachments)
    {
        puppetList.add(puppet.getMap(serializeAttachments));
    }
}
