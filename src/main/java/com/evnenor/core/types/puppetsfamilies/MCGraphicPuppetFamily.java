/*
 * Groups graphic puppets into one family with a shared lock state, and writes the group out as a
 * single map. The list constructor copies the list and points the first puppet at this family. It
 * then merges every member's LockData into the family's own through sumWith, and links each later
 * puppet as a child of the first. The MessagePack constructor only restores five lock flags and
 * leaves the member list empty. getMap writes those flags, each member's map and an AutoRotation
 * entry.
 */
package com.evnenor.core.types.puppetsfamilies;

import MapValueLookup.WorkspaceManager;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.LockData;
import com.evnenor.utility.PuppetsUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.msgpack.value.Value;
import org.msgpack.value.impl.ImmutableStringValueImpl;

public class MCGraphicPuppetFamily extends MCPuppetFamily implements ILockable
{
    /**
     * A family holding this many puppets, its root alone, counts as empty in isEmpty.
     */
    private static final int EMPTY_PUPPET_FAMILY_SIZE = 1;

    public static final String JSON_OBJECT_TYPE = "MCGraphicPuppetFamily";

    public static final String TAG = "MCGraphicPuppetFamily";

    private LockData mLockData;

    /**
     * The list must not be empty: initFamily reads its first element as the root, so an empty list
     * throws IndexOutOfBoundsException.
     */
    public MCGraphicPuppetFamily(List<IGraphicPuppet> puppets)
    {
        super();
        mLockData = new LockData();
        setType(JSON_OBJECT_TYPE);
        mPuppets = new ArrayList<IGraphicPuppet>(puppets);
        initFamily(puppets);
    }

    public MCGraphicPuppetFamily(Value dataObj)
    {
        super();
        mLockData = new LockData();
        setType(JSON_OBJECT_TYPE);

        Map<Value, Value> data = dataObj.asMapValue().map();

        // Each flag is false when its key is missing, and a present key must hold a MessagePack
        // boolean value.
        Value tempVal = WorkspaceManager.getByStringKey("IsXTranslationLocked", data);
        boolean islocked =  tempVal != null && tempVal.asBooleanValue().getBoolean();
        mLockData.setIsTranslationXLocked(islocked);

        tempVal = data.get(new ImmutableStringValueImpl("IsYTranslationLocked"));
        islocked =  tempVal != null && tempVal.asBooleanValue().getBoolean();
        mLockData.setIsTranslationYLocked(islocked);

        tempVal = data.get(new ImmutableStringValueImpl("IsRotationLocked"));
        islocked =  tempVal != null && tempVal.asBooleanValue().getBoolean();
        mLockData.setIsRotationLocked(islocked);

        tempVal = data.get(new ImmutableStringValueImpl("IsScaleLocked"));
        islocked =  tempVal != null && tempVal.asBooleanValue().getBoolean();
        mLockData.setIsScaleLocked(islocked);

        tempVal = data.get(new ImmutableStringValueImpl("IsLocked"));
        islocked =  tempVal != null && tempVal.asBooleanValue().getBoolean();
        mLockData.setIsLocked(islocked);
    }

    /**
     * The lock data passed in replaces the fresh LockData made above, so the family holds the
     * caller's object itself, and the member list starts empty.
     */
    public MCGraphicPuppetFamily(UUID uniqueID, LockData lockData)
    {
        super();
        mLockData = new LockData();
        setType(JSON_OBJECT_TYPE);
        setUniqueID(uniqueID);
        setLockData(lockData);
    }

    @Override
    public LockData getLockData()
    {
        return mLockData;
    }

    @Override
    public Map<Object, Object> getMap(final boolean withDetails)
    {
        Map<Object, Object> map = super.getMap(withDetails);

        // Returns null whenever the superclass map is null.
        if (map != null) {
            if (mLockData != null) {
                map.putAll(mLockData.getMap(withDetails));
            }

            ArrayList<Map<Object, Object>> subPuppets = new ArrayList<Map<Object, Object>>();
            // When several members have content, the last one's auto-rotation wins: for members A
            // (content), B (none) and C (content), AutoRotation comes from C, while Members holds
            // the maps of all three.
            Map<Object, Object> autoRotation = null;
            for (IGraphicPuppet puppet : mPuppets) {
                // Null members, and members whose map is null, are left out of Members.
                if (puppet == null) {
                    continue;
                }

                if (puppet.hasContent()) {
                    autoRotation = puppet.getAutoRotation().getMap(withDetails);
                }

                Map<Object, Object> subPuppet = puppet.getMap(withDetails);
                if (subPuppet != null) {
                    subPuppets.add(subPuppet);
                }
            }

            map.put(MCPuppetFamily.JSON_KEY_MEMBERS, subPuppets);

            if (autoRotation != null) {
                map.put("AutoRotation", autoRotation);
            }
        }

        return map;
    }

    public IGraphicPuppet getRootPuppet()
    {
        return PuppetsUtility.findFirstGroupRoot(mPuppets);
    }

    public void initFamily(List<IGraphicPuppet> puppets)
    {
        puppets.get(0).setPuppetFamily(this);
        initLocksStateFromPuppets();
        setRootAndSubpuppetsRelations();
    }

    public void initLocksStateFromPuppets()
    {
        for (IGraphicPuppet puppet : mPuppets) {
            sumLocksWith(puppet.getLockData());
        }
    }

    public boolean isEmpty()
    {
        if (mPuppets.size() == EMPTY_PUPPET_FAMILY_SIZE) {
            mPuppets.get(0).hasContent();
        }
        // A family with a single puppet is empty, so a group needs at least two members to count
        // as non-empty.
        return mPuppets.size() <= EMPTY_PUPPET_FAMILY_SIZE;
    }

    @Override
    public void setLockData(LockData lockData)
    {
        mLockData = lockData;
    }

    public void setRootAndSubpuppetsRelations()
    {
        // Index 0 is the root, and every puppet from index 1 on is linked as its child, so four
        // puppets give three linkChild calls.
        IGraphicPuppet rootPuppet = mPuppets.get(0);
        if (rootPuppet == null || !rootPuppet.hasContent()) {
            RuntimeException ex = new RuntimeException("Wrong root puppet"); // TODO: fix it
        }

        // Only sets the family when none is set, so a root already tied to a family keeps it.
        if (rootPuppet.getFamily() == null) {
            rootPuppet.setPuppetFamily(this);
        }

        for (int i = 1; i < mPuppets.size(); i++) {
            rootPuppet.linkChild(mPuppets.get(i));
        }
    }

    public void sumLocksWith(LockData newLockData)
    {
        // Merges into the family's current LockData, which after the third constructor or
        // setLockData is the caller's object.
        mLockData.sumWith(newLockData);
    }
}
