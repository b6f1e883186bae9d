/*
 * Removes one slide from the project as an atomic operation. doPrepare resolves the slide named by
 * the payload's scene ID, finds its InfoSlide through the project's slide index and builds the
 * undo action. doExecute then hands that InfoSlide to the slide change service for deletion.
 * doPrepare must run first, because doExecute, doCancel and collectObjects all read the slideInfo
 * and undoAction it fills in.
 */
package com.evnenor.operations;

import com.evnenor.core.IMCObject;
import com.evnenor.core.InfoSlide;
import com.evnenor.core.MCObject;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.operations.enums.LockChangePropertyType;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.operationsundo.UndoInsertSceneOperation;
import com.evnenor.tools.undotool.operationsundo.UndoRemoveSlideOperation;
import com.evnenor.utility.ThreadUtility;

import callbacks.ExportStatusCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.msgpack.value.Value;

public class RemoveSlideOperation extends OperationAtomic<RemoveSlideOperation.Payload> {
  public static final int DEFAULT_INDEX = 0;
  
  public static class Payload extends Operation.Payload {
    public UUID sceneId;
    
    @Override
    public final Map getMap(boolean full) {
      Map map = new HashMap();
      // Key "s" must match the key parsePayload reads back.
      map.put("s", this.sceneId);
      return map;
    }
    
    public Payload() {
      super(0);
    }
    
    public Payload(int unused) {}
  }
  
  @Override
  public boolean doPrepare() {
    setSlide((ISlide) getObject(this.payload.sceneId));
    // Stays -1 when the scene ID resolves to no slide; prepare then succeeds only if getInfoSlide
    // still yields a non-null InfoSlide for that index.
    int slideIndex = -1;
    if (getSlide() != null)
      slideIndex = this.project.findSlideIndex(getSlide().getCanonicalUniqueID()); 
    this.slideInfo = this.project.getInfoSlide(slideIndex);
    // Built after slideInfo is set, because createUndoAction returns null while slideInfo is null.
    this.undoAction = createUndoAction();
    return (getTargetObject() != null && this.slideInfo != null);
  }
  
  @Override
  public boolean doExecute() {
    if (this.slideInfo != null) {
      this.services.getSlideChangeService().deleteSlide(this.slideInfo);
      return true;
    } 
    return false;
  }
  
  @Override
  public boolean doCancel() {
    if (this.undoAction != null) {
      // Returns true as soon as the callback is handed to ThreadUtility, without waiting for it;
      // with no undo action nothing is scheduled and cancel reports false.
      ThreadUtility.execute(new ExportStatusCallback(this, 11));
      return true;
    } 
    return false;
  }
  
  @Override
  public List<IMCObject> collectObjects() {
    List<IMCObject> result = super.collectObjects();
    if (this.slideInfo != null)
      result.add((MCObject)this.slideInfo.slide); 
    return result;
  }
  
  // An existing remove-slide undo is answered with an insert-scene undo, otherwise with a remove-slide undo
  public final IUndoAction createUndoAction() {
    // Both branches also need the project's current slide index above zero, so index 0 gives null;
    // a prior remove-slide undo at index 0 also gives null rather than reaching the else branch.
    IProject project = (IProject)getTargetObject();
    if (this.slideInfo != null) {
      if (this.undoAction != null && this.undoAction instanceof UndoRemoveSlideOperation) {
        if (project.getCurrentSlideIndex().intValue() > 0)
          return new UndoInsertSceneOperation(project, this.services, this.slideInfo); 
      } else if (project.getCurrentSlideIndex().intValue() > 0) {
        return new UndoRemoveSlideOperation(project, this.services, this.slideInfo);
      }
    }
    return null;
  }
  
  public RemoveSlideOperation(boolean local) {
    super(OperationType.RemoveScene, local);
    this.slideInfo = null;
  }
  
  public RemoveSlideOperation(Map operationMap, byte[] undoActionBytes, OperationType type) {
    super(operationMap, undoActionBytes, type);
  }
  
  @Override
  public final List getLockTypes() {
    ArrayList<LockChangePropertyType> lockTypes = new ArrayList<>();
    lockTypes.add(LockChangePropertyType.SceneManagment);
    return lockTypes;
  }
  
  @Override
  public final Operation.Payload parsePayload(Value payload) {
    Payload result = new Payload();
    if (Operation.Payload.isNonEmptyMap(payload)) {
      Value value = MapValueLookup.WorkspaceManager.get("s", payload.asMapValue().map());
      // A missing "s" leaves sceneId null, so doPrepare finds no slide; a malformed string makes
      // UUID.fromString throw IllegalArgumentException, which is not caught here.
      result.sceneId = (value != null) ? UUID.fromString(value.asStringValue().asString()) : null;
    } 
    return result;
  }
  
  public InfoSlide slideInfo;
}
