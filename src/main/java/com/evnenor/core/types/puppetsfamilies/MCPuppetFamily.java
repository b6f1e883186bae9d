/*
 * Base container holding a list of graphic puppets and a list of nested families, which getLayer
 * and getLayersCount expose as layers. Its getMap writes only the nested families' maps under
 * Members, and the subclasses here overwrite that entry with their own members.
 */
package com.evnenor.core.types.puppetsfamilies;

import com.evnenor.core.MCObject;
import com.evnenor.core.puppets.IGraphicPuppet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MCPuppetFamily extends MCObject implements IMCPuppetFamily
{
    public static final String JSON_KEY_MEMBERS = "Members";
    public static final String JSON_OBJECT_TYPE = "MCPuppetFamily";

    protected List<IGraphicPuppet> mPuppets = new ArrayList<IGraphicPuppet>();

    protected List<MCPuppetFamily> mPuppetsFamilies = null;

    public MCPuppetFamily()
    {
        super(0);
        setType(JSON_OBJECT_TYPE);
        mPuppetsFamilies = new ArrayList<MCPuppetFamily>();
    }

    @Override
    public MCPuppetFamily getLayer(int index)
    {
        // Out-of-range indexes give null: with two nested families, getLayer(2) and getLayer(-1)
        // both return null.
        if (mPuppetsFamilies != null && (index >= 0 && index < mPuppetsFamilies.size())) {
            return mPuppetsFamilies.get(index);
        }
        return null;
    }

    @Override
    public int getLayersCount()
    {
        if (mPuppetsFamilies != null) {
            return mPuppetsFamilies.size();
        } else {
            return 0;
        }
    }

    public void addPuppetFamily(MCPuppetFamily newFamily)
    {
        if (mPuppetsFamilies != null) {
            mPuppetsFamilies.add(newFamily);
        }
    }

    /**
     * Returns the live list, so a caller's changes alter this family.
     */
    public List<IGraphicPuppet> getPuppetsList()
    {
        return mPuppets;
    }

    public void addPuppet(IGraphicPuppet puppet)
    {
        // Skips a puppet already present by equals, whereas addPuppets adds every element,
        // duplicates included.
        if (!mPuppets.contains(puppet)) {
            mPuppets.add(puppet);
        }
    }

    public void addPuppets(List<IGraphicPuppet> puppets)
    {
        mPuppets.addAll(puppets);
    }

    public void removePuppet(IGraphicPuppet puppet)
    {
        mPuppets.remove(puppet);
    }

    @Override
    public Map<Object, Object> getMap(final boolean serializeAttachments)
    {
        // The MCObject map must be a HashMap, because Members is put into it through a cast to
        // HashMap.
        Map<Object, Object> objMap = super.getMap(serializeAttachments);

        ArrayList<Map<Object, Object>> list = new ArrayList<Map<Object, Object>>();

        for (MCPuppetFamily family : mPuppetsFamilies) {
            final Map<Object, Object> map = family.getMap(serializeAttachments);
            list.add(map);
        }

        ((HashMap<Object, Object>) objMap).put(JSON_KEY_MEMBERS, list);

        return objMap;
    }

    public List<MCPuppetFamily> getPuppetFamilies()
    {
        return mPuppetsFamilies;
    }
}
