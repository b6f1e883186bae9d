package com.evnenor.core.recording.mcie2.tracktypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds an ordered list of layers; mLayersCount is kept equal to the list size by every mutator
 * except setLayers and setLayersCount.
 */
public class MCHierarchyFrame implements MCIFrame
{
	//tag inside the Map
	public static final String JSON_FRAME_HIERARCHY_KEY = "h";
	public static final String LAYER_HIERARCHIES_KEY = "LayerHierarchies";

	private int mLayersCount = 0; //layers count
	private List<MCHierarchyFrameLayer> mLayers = null; //layers in the hierarchy frame
	
	public MCHierarchyFrame()
	{
		//create empty layer hierarchy list 
		mLayers = new ArrayList<>();
		
		mLayersCount = mLayers.size();
	}

	/**
	 * Returns a layer for a specified UUID or null if it doesn't exist
	 * @param layerUUID UUID
	 * @return MCHierarchyFrameLayer (null if a layer with the specified UUID doesn't exist).
	 */
	public MCHierarchyFrameLayer getLayer(UUID layerUUID)
	{
		// Throws NullPointerException if a layer in the list has a null unique ID.
		for(MCHierarchyFrameLayer layer : mLayers)
		{
			if(layer.getLayerUniqueID().equals(layerUUID))
			{
				return layer;
			}
		}
		
		return null;
	}
	
	public MCHierarchyFrameLayer getLayer(int index)
	{
		// A negative index is not guarded and throws from List.get.
		if(mLayers != null && index < mLayers.size())
		{
			return mLayers.get(index);
		}
		
		return null;
	}

	public MCHierarchyFrame(MCHierarchyFrameLayer first, MCHierarchyFrameLayer second, MCHierarchyFrameLayer third)
	{
		//create empty layer hierarchy list 
		mLayers = new ArrayList<MCHierarchyFrameLayer>();
		
		mLayers.add(first);
		mLayers.add(second);
		mLayers.add(third);
		mLayersCount = mLayers.size();
	}

	/**
	 * Creates a deep copy of the given hierarchy frame
	 * @param frame MCIFrame.
	 */
	public MCHierarchyFrame(MCIFrame frame)
	{
		mLayers = new ArrayList<MCHierarchyFrameLayer>();
		if(frame != null)
		{
			// The argument must be an MCHierarchyFrame, otherwise ClassCastException; each layer
			// is copied so the two frames share no layer objects.
			MCHierarchyFrame source = (MCHierarchyFrame) frame;
			
			for (MCHierarchyFrameLayer layer : source.mLayers)
			{
				MCHierarchyFrameLayer newlayer = new MCHierarchyFrameLayer(layer);
				mLayers.add(newlayer);
			}
			mLayersCount = mLayers.size();
		}
	}

	@SuppressWarnings("unchecked")
	public MCHierarchyFrame(Map<Object, Object> frame)
	{
		mLayers = new ArrayList<MCHierarchyFrameLayer>();
		
		if(frame == null)
			return;

		//restore all layers
		ArrayList<Map<Object,Object>> layerHierarchies = (ArrayList<Map<Object, Object>>) frame.get(LAYER_HIERARCHIES_KEY);	
		// A map without the LayerHierarchies key gives null here and the loop throws
		// NullPointerException.
		for(Map<Object, Object> entry : layerHierarchies)
		{
			MCHierarchyFrameLayer layer = new MCHierarchyFrameLayer(entry);
			mLayers.add(layer);
		}
		
		mLayersCount = mLayers.size();
	}

	public void addLayer(MCHierarchyFrameLayer layer)
	{
		if(	layer != null &&
			mLayers != null)
		{
			mLayers.add(layer);
			
			mLayersCount = mLayers.size();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void deserializeFromMap(Map<Object, Object> map)
	{
		// The layer list is reset before the null check, so a map without "h" leaves an empty
		// frame rather than the previous layers.
		Map<Object, Object> frame = (Map<Object, Object>) map.get(JSON_FRAME_HIERARCHY_KEY);
		
		mLayers = new ArrayList<MCHierarchyFrameLayer>();
		
		if(frame == null)
			return;

		//restore all layers
		ArrayList<Map<Object,Object>> layerHierarchies = (ArrayList<Map<Object, Object>>) frame.get(LAYER_HIERARCHIES_KEY);	
		for(Map<Object, Object> entry : layerHierarchies)
		{
			MCHierarchyFrameLayer layer = new MCHierarchyFrameLayer(entry);
			mLayers.add(layer);
		}
		
		mLayersCount = mLayers.size();
	}

	public List<MCHierarchyFrameLayer> getLayers()
	{
		return mLayers;
	}

	public int getLayersCount() {
		return mLayersCount;
	}

	@Override
	public Map<Object, Object> getMap(boolean compact)
	{
		//fill list of layers
		ArrayList<Map<Object,Object>> layerHierarchies = new ArrayList<>();
		// Output nests as {"h": {"LayerHierarchies": [layer maps]}}, the shape deserializeFromMap
		// reads back.
		for(MCHierarchyFrameLayer layer : mLayers)
		{
			layerHierarchies.add(layer.getMap(compact));
		}
	
		//hierarchy Map
		Map<Object, Object> hierarchyMap = new HashMap<>();
		hierarchyMap.put(LAYER_HIERARCHIES_KEY, layerHierarchies);
		
		//parent Map
		Map<Object, Object> map = new HashMap<>();
		map.put(JSON_FRAME_HIERARCHY_KEY, hierarchyMap);
		return map;
	}

	/**
	 * @param layers the layers to set
	 */
	public void setLayers(List<MCHierarchyFrameLayer> layers) {
		// Stores the given list itself and does not update mLayersCount; call setLayersCount to
		// keep them matched.
		this.mLayers = layers;
	}

	/**
	 * @param layersCount the layersCount to set
	 */
	public void setLayersCount(int layersCount) {
		this.mLayersCount = layersCount;
	}
} // class MCHierarchyFrame
