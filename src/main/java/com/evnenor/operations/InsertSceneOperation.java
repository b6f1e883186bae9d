/*
 * Inserts a scene at payload.sceneIndex, or moves an existing one there. doPrepare looks up
 * payload.slideId. If a Slide is found, it links the slide to the project, wraps it in an
 * InfoSlide and, for remote operations, fits it to the model screen matrix. Otherwise it fetches
 * the project's existing InfoSlide with that id. doExecute then inserts the new InfoSlide and
 * notifies the slide change service, or moves the existing one and starts recording.
 * createUndoAction picks the undo kind from that state.
 */
package com.evnenor.operations;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.IMCObject;
import com.evnenor.core.InfoSlide;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.services.ActivitySlideChangeService;
import com.evnenor.operations.enums.LockChangePropertyType;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.operationsundo.UndoArrangeScenesOperation;
import com.evnenor.tools.undotool.operationsundo.UndoInsertSceneOperation;
import com.evnenor.tools.undotool.operationsundo.UndoRemoveSlideOperation;
import com.evnenor.utility.ISlideKtKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.msgpack.value.Value;

public class InsertSceneOperation extends OperationAtomic<InsertSceneOperation.Payload>
{
	public Slide slide;
	public InfoSlide infoSlide;
	
	public InsertSceneOperation(List<IMCObject> childSlides, boolean local)
	{
		super(OperationType.InsertScene, local);

		// These child objects are what collectObjects appends to the base list.
		this.objects = childSlides;
	}

	public InsertSceneOperation(Map metadata, byte[] payload, OperationType operationType)
	{
		super(metadata, payload, operationType);
	}

	@Override
	public List<IMCObject> collectObjects()
	{
		List<IMCObject> objects = super.collectObjects();
		objects.addAll(this.objects);
		return objects;
	}
	
	@Override
	public boolean doCancel()
	{
		if (undoAction != null)
		{
			// The new undo is computed before undo() runs, so it sees the undo type and project
			// state from before the reversal.
			IUndoAction newUndo = createUndoAction();
			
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
	public boolean doExecute()
	{
		// Assets and template assets are registered before any slide is inserted.
		registerAssets(assets);
		registerAssets(templateAssets);

		int slideIndex = payload.sceneIndex;
		try
		{
			if (slide != null)
			{
			    // Both canvases reset their initial hierarchy frame before the slide enters the
			    // project.
			    slide.mainCanvas.getHierarchyTrackManager().resetInitialFrame();
			    slide.maskCanvas.getHierarchyTrackManager().resetInitialFrame();

				// Without services or a slide change service, nothing is inserted, yet the method
				// still returns true.
				if(services != null)
				{
					ActivitySlideChangeService slideChangeService = services.getSlideChangeService();
					if (slideChangeService != null)
					{
						InfoSlide infoSlide = this.infoSlide;
						Project project = (Project) ActivityInterfaceProvider.getInstance().getProject();
						project.insertInfoSlide(infoSlide, slideIndex);
						slideChangeService.notifySlideCountChanged(project);
					}
				}
			}
			else
			{
			    InfoSlide slide = this.infoSlide;
				// Remove-then-add moves the slide: moving A to index 2 in [A, B, C] gives [B, C]
				// and then [B, C, A].
				project.getSlides().remove(slide);
				project.getSlides().add(slideIndex, slide);
	
				services.startRecording();
				project.setModified(true);
			}
			return true;
		}
		catch (Exception e)
		{
			// Any exception is reported together with the foreground flag, and the method returns
			// false.
			DebugExceptionsUtility.reportException("Is in foreground: " + ActivityInterfaceProvider.getInstance().attached, e);
		}
		
		return false;
	}

	public final IUndoAction createUndoAction()
	{
		IUndoAction undo = null;
		
		// Undo kind follows state: rearrange when no slide object, removal when the current undo
		// is an insert undo, insert undo when the current slide index is 0 or above, else none.
		if (slide == null)
		{
			IProject project = this.project;
			undo = new UndoArrangeScenesOperation(project, services, infoSlide, project.getSlideCount());
		}
		else if (undoAction instanceof UndoInsertSceneOperation)
		{
			undo = new UndoRemoveSlideOperation(project, services, infoSlide);
		}
		else if (project.getCurrentSlideIndex() >= 0)
		{
			undo = new UndoInsertSceneOperation(project, services, infoSlide);
		}
		
		// This returns null when a slide exists, the current undo is not an insert undo and the
		// current slide index is negative; doCancel then returns false.
		return undo;
	}
	
	@Override
	public boolean doPrepare()
	{
		try
		{
			Payload payload = this.payload;
			int sceneIndex = payload.sceneIndex;
			// A missing or negative index (stored as -1) or a missing slide id fails prepare.
			boolean result = sceneIndex != -1 && this.payload.slideId != null;
			if (result)
			{
				UUID slideId = this.payload.slideId;
				result &= slideId != null;

				Slide slide = (Slide) findObject(slideId);
				this.slide = slide;
				if (slide != null)
				{
					slide.projectListener = (Slide.IOnSlide2ProjectListener) project;
					setSlide(slide);
					result &= this.slide != null;
					// The InfoSlide is built only after setSlide, and it is the object doExecute
					// inserts into the project.
					this.infoSlide = new InfoSlide(this.slide);
					
					if (!isLocal())
					{
						// need to fit the slide properly depending of
						// the model screen matrix
						ISlideKtKt.applyScreenTransform(this.slide, project.getModelScreen().getScreenMatrix());
					}
				}
				else
				{
					IProject p = project;
					// The existing info slide is found through its index, looked up by the slide
					// id's string form.
					infoSlide = p.getInfoSlide(p.findSlideIndex(this.payload.slideId.toString()));
				}
				
				this.undoAction = createUndoAction();
			}
			
			return result;
		}
		catch (Exception e)
		{
			DebugExceptionsUtility.reportException("Is in foreground: " + ActivityInterfaceProvider.getInstance().attached, e);
		}
		
		return false;
	}
	
	@Override
	public final Operation.Payload parsePayload(Value payload)
	{
		Payload newPayload = new Payload();
		// For a payload that is not a non-empty map, sceneIndex keeps the field default 0 and
		// slideId stays null, so doPrepare fails.
		int sceneIndex = -1;
		
		if(Payload.isNonEmptyMap(payload))
		{
			Map<Value, Value> map = payload.asMapValue().map();
			
			Value value = MapValueLookup.WorkspaceManager.get(Payload.KEY_SLIDE_INDEX, map);
			if (value != null)
			{
				sceneIndex = value.asNumberValue().toInt();
			}
			newPayload.sceneIndex = sceneIndex;
			
			value = MapValueLookup.WorkspaceManager.get(Payload.KEY_SLIDE_ID, map);
			if (value != null)
			{
				// An invalid UUID string throws here, and this method does not catch it.
				newPayload.slideId = UUID.fromString(value.asStringValue().asString());
			}
		}
		return newPayload;
	}
	
	@Override
	public final List getLockTypes()
	{
		ArrayList locks = new ArrayList();
		locks.add(LockChangePropertyType.SceneManagment);
		return locks;
	}

	/**
	 * Payload instance to transfer network operation creating new scene.
	 */
	public static class Payload extends Operation.Payload
	{
		public final static String KEY_SLIDE_INDEX = "i"; // Integer new scene index
		public final static String KEY_SLIDE_ID = "s"; // String UUID new slide identifier

		public int sceneIndex;
		public UUID slideId;

		public Payload()
		{
			super(0);
		}

		public Payload(int sceneIndex, UUID slideId)
		{
			// A negative index is normalised to -1, e.g. -5 becomes -1, which doPrepare rejects; a
			// null id is replaced by a random UUID.
			this.sceneIndex = (sceneIndex >= 0)? sceneIndex : -1;
			this.slideId = (slideId != null)? slideId : UUID.randomUUID();
		}

		@Override
		public final Map getMap(boolean full)
		{
			Map<String, Object> values = new HashMap<String, Object>();
			values.put(KEY_SLIDE_INDEX, sceneIndex);
			values.put(KEY_SLIDE_ID, slideId);
			return values;
		}
	}
}
