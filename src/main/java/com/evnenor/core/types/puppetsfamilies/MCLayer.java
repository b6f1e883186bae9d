/*
 * Abstract layer that serializes only the puppets a subclass accepts through belongsToLayer, along
 * with its name and zoom flag. getMap copies the puppet list, creates a set of families already
 * written, and passes each accepted puppet to addPuppetsToMap. A puppet with content is written as
 * its whole family, once per family. A puppet with neither content nor selection is written as its
 * own map.
 */
package com.evnenor.core.types.puppetsfamilies;

import com.evnenor.core.puppets.IGraphicPuppet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class MCLayer extends MCPuppetFamily
{
    public final static String LAYER_NAME_KEY = "Name";
    private final static String JSON_OBJECT_TYPE = "MCLayer";
    private final static String ZOOM_ENABLED_KEY = "ZoomEnabled";

    private String mName = null;
    /**
     * Non-null only while getMap runs, so a call to addPuppetsToMap outside it does no
     * deduplication.
     */
    private Set<MCGraphicPuppetFamily> mWrittenFamilies = null;

    public MCLayer(List<IGraphicPuppet> puppetsList, String name)
    {
        super();
        setType(JSON_OBJECT_TYPE);
        mPuppets = puppetsList;
        mName = name;
    }

    abstract public boolean belongsToLayer(IGraphicPuppet puppet);

    public abstract boolean isZoomEnabled();

    public void addPuppetsToMap(final IGraphicPuppet puppet, final List<Map<Object, Object>> puppetList, final boolean serializeAttachments)
    {
        // A selected puppet without content, and a puppet with content but no family, add nothing
        // to the list.
        if (puppet.hasContent() || puppet.isSelected()) {
            if (puppet.hasContent() && puppet.getFamily() != null) {
                // A group is written once, for its first member in the layer.
                if (mWrittenFamilies != null && !mWrittenFamilies.add(puppet.getFamily())) {
                    return;
                }
                MCGraphicPuppetFamily currentFam = puppet.getFamily();
                currentFam.setUniqueID(puppet.getFamily().getUniqueID());
                Map<Object, Object> objMap = currentFam.getMap(serializeAttachments);
                // Empty maps are dropped.
                if (objMap.size() > 0) {
                    puppetList.add(objMap);
                }
            }
        } else {
            Map<Object, Object> objMap = puppet.getMap(serializeAttachments);
            if (objMap.size() > 0) {
                puppetList.add(objMap);
            }
        }
    }

    @Override
    public Map<Object, Object> getMap(final boolean serializeAttachments)
    {
        ArrayList<Map<Object, Object>> only_roots = new ArrayList<Map<Object, Object>>();

        Map<Object, Object> objMap = super.getMap(serializeAttachments);
        List<IGraphicPuppet> puppets = new ArrayList<IGraphicPuppet>(mPuppets);
        mWrittenFamilies = new HashSet<MCGraphicPuppetFamily>();

        for (IGraphicPuppet puppet : puppets) {
            if (belongsToLayer(puppet)) {
                addPuppetsToMap(puppet, only_roots, serializeAttachments);
            }
        }
        mWrittenFamilies = null;
        // Replaces the Members entry that the superclass wrote for nested families with the
        // layer's own puppet and family maps.
        objMap.put(MCPuppetFamily.JSON_KEY_MEMBERS, only_roots);
        objMap.put(LAYER_NAME_KEY, mName);
        objMap.put(ZOOM_ENABLED_KEY, isZoomEnabled());
        return objMap;
    }
}
