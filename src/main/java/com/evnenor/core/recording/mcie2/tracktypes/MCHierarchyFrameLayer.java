package com.evnenor.core.recording.mcie2.tracktypes;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A layer UUID plus an ordered list of puppet UUIDs; mPuppetCount mirrors the list size after each
 * mutator except the setters and the three-argument constructor.
 */
public class MCHierarchyFrameLayer implements IMapObject
{
	public static final String LAYER_UNIQUE_ID = "LayerUniqueId";
	public static final String GRAPHIC_PUPPETS_UNIQUE_IDS_KEY = "GraphicPuppetsUniqueIds";

	private int mPuppetCount = 0; //count of puppets
	private UUID mLayerUniqueID = null; //UUID of layer
	private ArrayList<UUID> mPuppets = null; //UUIDs of puppets in the layer
	
	public MCHierarchyFrameLayer(long layerUniqueIDMQD, long layerUniqueIDLSD)
	{
		mPuppets = new ArrayList<UUID>();
		mPuppetCount = mPuppets.size();
		
		mLayerUniqueID = new UUID(layerUniqueIDMQD, layerUniqueIDLSD);
	}

	public void addPuppetUUIDAtTheEnd(UUID uuid)
	{
		mPuppets.add(uuid);
		mPuppetCount = mPuppets.size();
	}

	/**
	 * addPuppetUUIDAtTheEnd
	 * @param mPuppetUUIDMSB MSB
	 * @param mPuppetUUIDLSB LSB
	 */
	public void addPuppetUUIDAtTheEnd(long mPuppetUUIDMSB, long mPuppetUUIDLSB)
	{
		UUID puppetUUID = new UUID(mPuppetUUIDMSB, mPuppetUUIDLSB);
		
		mPuppets.add(puppetUUID);
		mPuppetCount = mPuppets.size();
	}

	/**
	 * MCHierarchyFrameLayer 
	 * @param uuid UUID
	 * @param array array
	 * @param count count
	 */
	public MCHierarchyFrameLayer(UUID uuid, ArrayList<UUID> array, int count)
	{
		// Keeps the caller's list and trusts count as given, so count can differ from
		// array.size().
		mLayerUniqueID = uuid;
		mPuppetCount = count;
		mPuppets = array;
	}

	@SuppressWarnings("unchecked")
	public MCHierarchyFrameLayer(Map<Object, Object> layer)
	{
		mPuppets = new ArrayList<UUID>();
		
		if(layer == null)
			return;
		
		//set layer UUID
		try
		{
			// A missing or malformed LayerUniqueId is swallowed, leaving mLayerUniqueID null.
			String str = layer.get(LAYER_UNIQUE_ID).toString();
			mLayerUniqueID = UUID.fromString(str);
		}
		catch (Exception ex)
		{}
		
		//set puppets uniqueIds
		ArrayList<String> puppetUniqueIds = (ArrayList<String>) layer.get(GRAPHIC_PUPPETS_UNIQUE_IDS_KEY);
		// A missing puppet list throws NullPointerException; individual malformed IDs are skipped,
		// so the count can be less than the serialized list length.
		for (String unique : puppetUniqueIds)
		{
			try
			{
				UUID uuid = UUID.fromString(unique);
				mPuppets.add(uuid);		
			}
			catch (Exception ex)
			{}
		}
		mPuppetCount = mPuppets.size();
	}

	/**
	 * MCHierarchyFrameLayer
	 * Creates a deep copy of layer
	 * @param layer MCHierarchyFrameLayer.
	 */
	public MCHierarchyFrameLayer(MCHierarchyFrameLayer layer)
	{
		mPuppets = new ArrayList<UUID>();
		
		if(layer == null)
			return;
		
		//set layer UUID
		try
		{
			// Round-trips through a string to make a new UUID; a null source ID is caught and left
			// null.
			String str = layer.mLayerUniqueID.toString();
			mLayerUniqueID = UUID.fromString(str);
		}
		catch (Exception ex)
		{}
		
		//set puppets uniqueIds
		for (UUID unique : layer.mPuppets)
		{
			UUID uuid = UUID.fromString(unique.toString());
			mPuppets.add(uuid);		
		}
		mPuppetCount = mPuppets.size();
	}

	
	public void addPuppetUUIDAtIndex(UUID uuid, int index)
	{
		// index may equal size, which appends at the end; out-of-range indexes are ignored
		// silently.
		if(	index >= 0 && 
			index <= mPuppets.size())
		{
			mPuppets.add(index, uuid);
			mPuppetCount = mPuppets.size();
		}
	}

	public long getLayerUUIDLSB()
	{
		// -1 is returned when the ID is null, though -1 is also a valid bit pattern for a real
		// UUID.
		long lsb = -1;
		if(mLayerUniqueID != null)
		{
			lsb = mLayerUniqueID.getLeastSignificantBits();
		}
		return lsb;
	}

	public long getLayerUUIDMSB()
	{
		long msb = -1;
		if(mLayerUniqueID != null)
		{
			msb = mLayerUniqueID.getMostSignificantBits();
		}
		return msb;
	}

	public UUID getLayerUniqueID()
	{
		return mLayerUniqueID;
	}

	@Override
	public Map<Object, Object> getMap(boolean compact)
	{
		ArrayList<String> puppetIds = new ArrayList<String>();
		for(UUID uuid : mPuppets)
		{
			puppetIds.add(uuid.toString());
		}
		
		Map<Object, Object> map = new HashMap<>();
		// The layer ID is put as text, like the puppet IDs, so the JSON writer quotes it; the map
		// constructor reads it back through toString.
		map.put(LAYER_UNIQUE_ID, java.util.Objects.toString(mLayerUniqueID, null));
		map.put(GRAPHIC_PUPPETS_UNIQUE_IDS_KEY, puppetIds);
		return map;
	}

	public int getPuppetCount()
	{
		return mPuppetCount;
	}

	public long getPuppetUUIDLSB(int index)
	{
		long lsb = -1;
		
		// A negative index is not guarded and throws from get.
		if(	mPuppets != null &&
			index < mPuppets.size())
		{
			lsb = mPuppets.get(index).getLeastSignificantBits();
		}
		
		return lsb;
	}

	public long getPuppetUUIDMSB(int index)
	{
		long msb = -1;
		
		if(	mPuppets != null &&
			index < mPuppets.size())
		{
			msb = mPuppets.get(index).getMostSignificantBits();
		}
		
		return msb;
	}

	public ArrayList<UUID> getPuppets()
	{
		return mPuppets;
	}

	public int getPuppetsCount()
	{
		return mPuppetCount;
	}

	public void remove(UUID uuid)
	{
		if( mPuppets != null &&
			uuid != null)
		{
			// Removes only the first matching occurrence if the UUID appears more than once.
			mPuppets.remove(uuid);
			mPuppetCount = mPuppets.size();
		}
	}

	public void removeAll(List<UUID> items)
	{
		mPuppets.removeAll(items);
		
		mPuppetCount = mPuppets.size();
	}

	public void replacePuppetUUID(int index, UUID uuid)
	{
		// Throws IndexOutOfBoundsException for an index outside the current list; the size does
		// not change.
		mPuppets.set(index, uuid);
		mPuppetCount = mPuppets.size();
	}

    /**
     * @param layerUniqueID the layerUniqueID to set
     */
    public void setLayerUniqueID(UUID layerUniqueID) {
        this.mLayerUniqueID = layerUniqueID;
    }

	/**
	 * @param puppetCount the puppetCount to set
	 */
	public void setPuppetCount(int puppetCount) {
		this.mPuppetCount = puppetCount;
	}

	/**
     * @param puppets the puppets to set
     */
    public void setPuppets(ArrayList<UUID> puppets) {
        this.mPuppets = puppets;
    }
} // class MCHierarchyFrameLayer
