/*
 * Adds a batch of existing objects, either single puppets or puppet families, to a slide in one
 * AddGraphicObjectsOperation. canApply picks the target layer and gives every puppet a consecutive
 * z index starting after that layer's current puppets. It fills a map from unique-ID strings to
 * the layer and to each object, builds a payload of IDs and indices, and then prepares and
 * executes the operation. It returns false when preparation fails and otherwise returns the result
 * of execute.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.IMCObject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IPuppet;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.core.types.puppetsfamilies.MCLayer;
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily;
import com.evnenor.operations.AddGraphicObjectsOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AddGraphicObjectsOperationWrapper implements IAtomicOperationWrapper
{
	/**
	 * Raw list; each element must be an IMCObject that is either an MCGraphicPuppetFamily or an
	 * IPuppet.
	 */
	public final List objects;
	public final ISlide slide;
	public final List beforeObjects;
	public final ArrayList afterObjects;

	public AddGraphicObjectsOperationWrapper(ISlide slide, List objects, ArrayList afterObjects, List beforeObjects)
	{
		this.objects = objects;
		this.slide = slide;
		this.afterObjects = afterObjects;
		this.beforeObjects = beforeObjects;
	}

	@Override
	public final boolean canApply()
	{
		UUID slideID = null;
		int zPosition = 0;
		ArrayList objectIDs = new ArrayList();
		ArrayList layerMappings = new ArrayList();

		Map objectsByID = new HashMap();
		MCPuppetFamily canvas = slide.getCanvas();

		MCLayer scheduledLayerTree = null;

		// objects go to layer 0 if any of them is loaded, otherwise to layer 1
		for (Object o : objects)
		{
			IMCObject object = (IMCObject) o;
			boolean isLoaded = true;
			// A family counts as loaded as soon as one of its puppets is loaded; an empty family
			// counts as not loaded.
			if (object instanceof MCGraphicPuppetFamily)
			{
				MCGraphicPuppetFamily objectFamily = (MCGraphicPuppetFamily) object;
				isLoaded = false;

				for (IPuppet p : objectFamily.getPuppetsList())
				{
					if (p.isLoaded())
					{
						isLoaded = true;
						break;
					}
				}
			}
			else
			{
				// Any object that is not a family is cast to IPuppet and throws ClassCastException
				// if it is not one.
				IPuppet p = (IPuppet) object;
				isLoaded = p.isLoaded();
			}

			if (isLoaded)
			{
				scheduledLayerTree = (MCLayer) canvas.getLayer(0);
				// Despite its name, slideID holds the chosen layer's unique ID, which the payload
				// sends as slideId.
				slideID = scheduledLayerTree.getUniqueID();
				objectsByID.put(slideID.toString(), scheduledLayerTree);

				// New puppets are stacked above everything already in the layer, so indices start
				// at its current puppet count.
				zPosition = scheduledLayerTree.getPuppetsList().size();

				break;
			}
		}

		// Still null only when no object was loaded, including when objects is empty.
		if (scheduledLayerTree == null)
		{
			scheduledLayerTree = (MCLayer) canvas.getLayer(1);
			slideID = scheduledLayerTree.getUniqueID();
			objectsByID.put(slideID.toString(), scheduledLayerTree);

			zPosition = scheduledLayerTree.getPuppetsList().size();
		}

		// Each object gets a list of indices, one per puppet. For example, on a layer holding 3
		// puppets, a two-puppet family followed by a single puppet gives [[3,4],[5]].
		for (Object o : objects)
		{
			IMCObject object = (IMCObject) o;
			ArrayList objectLayerMapping = new ArrayList();

			if (object instanceof MCGraphicPuppetFamily)
			{
				for (IGraphicPuppet p : ((MCGraphicPuppetFamily) object).getPuppetsList())
				{
					objectLayerMapping.add(zPosition);
					zPosition++;
				}
			}
			else
			{
				objectLayerMapping.add(zPosition);
				zPosition++;
			}

			layerMappings.add(objectLayerMapping);
			objectsByID.put(object.getUniqueID().toString(), object);
			objectIDs.add(object.getUniqueID());
		}

		AddGraphicObjectsOperation operation = new AddGraphicObjectsOperation(objects, true);
		operation.setTargetObject(canvas);
		operation.setObjectsById(objectsByID);

		// A null afterObjects or beforeObjects becomes an empty list, so the operation never gets
		// null assets.
		List assets = afterObjects != null ? afterObjects : Collections.emptyList();
		operation.setAssets(assets);

		List templateAssets = beforeObjects != null ? beforeObjects : Collections.emptyList();
		operation.setTemplateAssets(templateAssets);

		AddGraphicObjectsOperation.Payload addPayload = new AddGraphicObjectsOperation.Payload(0);
		addPayload.slideId = slideID;
		addPayload.objectIds = objectIDs;
		addPayload.layerIndices = layerMappings;

		// execute runs only after a successful prepareWithPayload.
		if (operation.prepareWithPayload(addPayload))
		{
			return operation.execute();
		}
		else
		{
			return false;
		}
	}
}
