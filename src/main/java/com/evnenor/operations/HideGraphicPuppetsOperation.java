/*
 * Hides a set of graphic puppets on a slide as one undoable operation that may carry child move
 * operations. parsePayload reads puppet UUID strings and two flags from a msgpack map. doPrepare
 * resolves each UUID into the shared puppets list, queues a MoveMembersOperation for each content
 * puppet that is selected or has content, and builds a group undo. doExecute pauses playing video
 * puppets, seeks every puppet to the payload time and runs the children. collectTracks,
 * collectObjects, getLockMap and doCancel all read the puppets list, which doPrepare fills.
 */
package com.evnenor.operations;

import com.evnenor.core.IMCObject;
import com.evnenor.core.Slide;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IVideoPuppet;
import com.evnenor.core.puppets.videopuppet.MultimediaPuppetSource;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily;
import com.evnenor.operations.enums.LockChangePropertyType;
import com.evnenor.tools.undotool.GroupUndoAction;
import com.evnenor.tools.undotool.operationsundo.UndoHideGraphicObjectOperation;
import com.evnenor.utility.PuppetsUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;

import org.msgpack.value.Value;

public class HideGraphicPuppetsOperation extends OperationAtomic<HideGraphicPuppetsOperation.Payload>
{
	/**
	 * Filled by doPrepare in payload order; nothing in this class clears it.
	 */
	public final ArrayList<IGraphicPuppet> puppets = new ArrayList<IGraphicPuppet>();
	
	public HideGraphicPuppetsOperation(ISlide slide, boolean isLocal)
	{
		super(OperationType.HideGraphicPuppets, isLocal);
		setTargetObject(slide);
	}
	
	public HideGraphicPuppetsOperation(Map metadata, byte[] payload)
	{
		super(metadata, payload, OperationType.HideGraphicPuppets);
	}
	
	@Override
	@Nonnull
	public List<MCITrack> collectTracks() {
		final List<MCITrack> tracks = super.collectTracks();

		if (!puppets.isEmpty()) {
			for (IGraphicPuppet p : puppets) {
				// Each puppet contributes only its visibility track; the cast requires its track
				// manager to be a graphic track manager.
				tracks.add(((IMCGraphicTrackManager) p.getTrackManager()).getVisibilityManager().getVisibilityTrack());
			}
		}

		return tracks;
	}

	@Override
	public List<IMCObject> collectObjects()
	{
		List<IMCObject> objects = super.collectObjects();
		objects.addAll(puppets);
		return objects;
	}
	
	@Override
	public final Operation.Payload parsePayload(Value payload)
	{
		Payload newPayload = new Payload();
		// timestamp -1 -> use the current recording time,
		// other values -> use specific timestamp
		newPayload.timestamp = -1;
		// If the payload is not a non-empty map, puppetIds stays null, so doPrepare returns false.
		newPayload.uiFlag = true;
		
		if(Payload.isNonEmptyMap(payload))
		{
			Map<Value, Value> valueMap = payload.asMapValue().map();
			
			Value value = MapValueLookup.WorkspaceManager.get(Payload.KEY_PUPPET_GUID, valueMap);
			if(value != null)
			{
				List<Value> guids = value.asArrayValue().list();
				newPayload.puppetIds = new ArrayList<UUID>(guids.size());
				for (Value fieldValue : guids)
				{
					try
					{
						// A string that is not a valid UUID is printed and skipped, so the id list
						// can be shorter than the received array.
						newPayload.puppetIds.add(UUID.fromString(fieldValue.asStringValue().asString()));
					}
					catch (IllegalArgumentException | NullPointerException e)
					{
						e.printStackTrace();
					}
				}
			}
			
			value = MapValueLookup.WorkspaceManager.get(Payload.KEY_IS_HIDDEN, valueMap);
			// A missing key counts as true: a map without "h" yields hidden = true, and the same
			// rule applies to "u" below.
			newPayload.hidden = value == null || value.asBooleanValue().getBoolean();
			
			value = MapValueLookup.WorkspaceManager.get(Payload.KEY_UI_OPERATION, valueMap);
			newPayload.uiFlag = value == null || value.asBooleanValue().getBoolean();
		}

		return newPayload;
	}
	
	/**
	 * Moves given puppets to container.
	 *
	 * @param toMove puppets to move
	 * @param container destination container
	 */
	public final void moveToLayer(ArrayList<IGraphicPuppet> toMove, MCPuppetFamily container)
	{
		for (IGraphicPuppet puppet: toMove)
		{
			// Each puppet with content adds its own sub-operation that moves a copy of its whole
			// family list to the container; other puppets add nothing.
			if (puppet.hasContent())
			{
				// move all members of the puppet's family to the container
				MCPuppetFamily family = puppet.getFamily();
				List puppetList = family.getPuppetsList();
				
				// The family list is copied so the sub-operation keeps the members as they were at
				// this moment.
				ArrayList<IGraphicPuppet> objects = new ArrayList<>(puppetList);
				MoveMembersOperation moveOp = new MoveMembersOperation(isLocal());
				moveOp.setTargetObject(container);
				moveOp.addObjects(objects);
				moveOp.registerObject(container);
				
				List<UUID> puppetIds = new ArrayList<>();
				for (IGraphicPuppet p : (List<IGraphicPuppet>) puppetList)
				{
					puppetIds.add(p.getUniqueID());
				}
				
				MoveMemberOperation.Payload payload = new MoveMemberOperation.Payload(puppetIds, container.getUniqueID(), 0);
				moveOp.setPayload(payload);
				addSubOperation(moveOp);
			}
			else
			{
				puppet.isSelected();
			}
		}
	}
	
	@Override
	public boolean doPrepare()
	{
		List<UUID> puppetIds = payload.puppetIds;
	
		// Preparing needs the payload ids and a Slide as target; anything else fails at once.
		if (puppetIds == null || getTargetObject() == null || !(getTargetObject() instanceof Slide))
		{
			return false;
		}
		
		ArrayList<IGraphicPuppet> calloauts = new ArrayList<IGraphicPuppet>();
		ArrayList<IGraphicPuppet> calloautsToRendering = new ArrayList<IGraphicPuppet>();
		for (UUID uuid : puppetIds)
		{
			IGraphicPuppet po = (IGraphicPuppet) getObject(uuid);
			if (po == null)
			{
				// One unresolved id fails the whole prepare, although puppets resolved earlier
				// stay in the list.
				return false;
			}
			
			puppets.add(po);
			// Only selected or content puppets are moved: loaded ones go to layer 0 of the main
			// canvas and unloaded ones to layer 1.
			if (po.isSelected() || po.hasContent())
			{
				if(po.isLoaded())
				{
					calloautsToRendering.add(po);
				}
				else
				{
					calloauts.add(po);
				}
			}
		}

		Slide slide = (Slide) getTargetObject();
		
		MCPuppetFamily layer =  slide.mainCanvas;
		
		if (!calloauts.isEmpty())
		{
			moveToLayer(calloauts, layer.getLayer(1));
		}
		
		if (!calloautsToRendering.isEmpty())
		{
			moveToLayer(calloautsToRendering, layer.getLayer(0));
		}

		// An empty id list yields false; every child is prepared even after one fails, because &=
		// does not short-circuit.
		boolean result = !puppets.isEmpty();
		
		for (Operation sub : children)
		{
			result &= sub.doPrepare();
		}
		
		if(result)
		{
			// The group undo restores visibility and also runs each child's undo, so the family
			// moves are reversed too.
			GroupUndoAction undoAction = new UndoHideGraphicObjectOperation(puppets, project.getCurrentSlide());
			for (Operation sub : children)
			{
				undoAction.addAction(sub.undoAction);
			}
			
			this.undoAction = undoAction;
		}
		
		return result;
	}
	
	@Override
	public boolean doExecute()
	{
		for (IGraphicPuppet po : puppets)
		{
			// pause video if we are hiding the video puppet
			if (PuppetsUtility.isPuppetOfType(po, IVideoPuppet.class))
			{
				IVideoPuppet vpo = (IVideoPuppet) po;
				if (!vpo.getState().equals(MultimediaState.MultimediaStatePause))
				{
					if (vpo.getSource().equals(MultimediaPuppetSource.MultimediaPuppetSourceVideo))
					{
						vpo.pause();
					}
					else if (vpo.getSource().equals(MultimediaPuppetSource.MultimediaPuppetSourceCamera))
					{
						vpo.pause2();
					}
				}
			}
			
			// With timestamp -1, each puppet seeks to the recording service's current position,
			// read again for each puppet.
			long computedTimestamp = payload.timestamp;
			if (computedTimestamp == -1)
			{
				computedTimestamp = getSlide().getRecordingService().getCurrentPosition();
			}
			po.seekTo(computedTimestamp);
			po.setAutoRotateCallback(null);
		}
		
		boolean result = true;
		
		for (Operation sub : children)
		{
			result &= sub.doExecute();
		}
		
		// Only a top-level operation refreshes the timeline, so a nested hide does not trigger an
		// extra refresh.
		if (!isSubOperation())
		{
			services.getTimelineController().updateTimeline();
		}
		
		return result;
	}
	
	@Override
	public boolean doCancel()
	{
		// The replacement undo is built from the same puppets and child undos before the current
		// one is run, so a later cancel can still reverse again.
		if (undoAction != null)
		{
			Slide slide = project.getCurrentSlide();
			GroupUndoAction newUndo = new UndoHideGraphicObjectOperation(puppets, slide);
			for (Operation sub : children)
			{
				newUndo.addAction(sub.undoAction);
			}
			undoAction.undo();
			undoAction = newUndo;
			return true;
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public final List getLockTypes()
	{
		ArrayList locks = new ArrayList();
		locks.add(LockChangePropertyType.All);
		return locks;
	}
	
	@Override
	public final Map getLockMap()
	{
		// Every puppet gets a Visibility lock. A selected puppet with a family also locks its
		// root's family, and an unselected content puppet locks its own family, for
		// MemberManagement. In those cases the put on the puppet replaces its Visibility entry.
		Map lockMap = super.getLockMap();
		
		ArrayList<LockChangePropertyType> visibilityLock = new ArrayList<>();
		visibilityLock.add(LockChangePropertyType.Visibility);
		ArrayList<LockChangePropertyType> dragLock = new ArrayList<>();
		dragLock.add(LockChangePropertyType.MemberManagement);
		
		for (IGraphicPuppet p : puppets)
		{
			lockMap.put(p, visibilityLock);
			if (p.isSelected())
			{
				IGraphicPuppet rootPuppet = p.getRootPuppet();
				MCGraphicPuppetFamily currentFamily = rootPuppet.getFamily();
				if (currentFamily != null)
				{
					lockMap.put(currentFamily, dragLock);
					lockMap.put(p, dragLock);
				}
			}
			else
			{
				if (p.hasContent())
				{
					MCGraphicPuppetFamily currentFamily = p.getFamily();
					if (currentFamily != null)
					{
						lockMap.put(currentFamily, dragLock);
						lockMap.put(p, dragLock);
					}
				}
			}
		}
		
		return lockMap;
	}
	
	/**
	 * Payload instance to transfer network operation hiding puppet.
	 */
	public static class Payload extends Operation.Payload
	{
		public final static String KEY_PUPPET_GUID = "gp"; // IGP UUIDs list
		public final static String KEY_IS_HIDDEN = "h"; // IGP show/hide action
		public final static String KEY_UI_OPERATION = "u"; // UI operation flag
		
		public List puppetIds;
		/**
		 * getMap does not write this field, so a parsed payload always gets -1 and uses the
		 * receiver's current recording position.
		 */
		public long timestamp;
		public boolean hidden;
		public boolean uiFlag;

		public Payload()
		{
			super(0);
		}

		public Payload(long timestamp, List puppetIds)
		{
			this.puppetIds = puppetIds;
			// This constructor always creates a hide request with the UI flag set.
			hidden = true;
			this.timestamp = timestamp;
			
			uiFlag = true;
		}

		@Override
		public final Map getMap(boolean full)
		{
			Map<String, Object> values = new HashMap<String, Object>();
			
			values.put(KEY_IS_HIDDEN, hidden);
			values.put(KEY_UI_OPERATION, uiFlag);
			values.put(KEY_PUPPET_GUID, puppetIds);
			
			return values;
		}

	}

}
