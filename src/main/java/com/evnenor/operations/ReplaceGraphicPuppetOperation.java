/*
 * Replaces one graphic puppet with new graphic objects by assembling child operations in doPrepare
 * and running them as one unit. In order, the children insert the objects under the target puppet
 * at the first payload index in the given layer. Next, optionally, they move the target into an
 * existing puppet family or into a new family formed with the attach puppet. Last, they remove or
 * hide the source puppet. doPrepare must run before doExecute, which runs the children in that
 * order, and doCancel undoes them all through one UndoCompositeOperation.
 */
package com.evnenor.operations;

import com.evnenor.core.IMCObject;
import com.evnenor.core.MCObject;
import com.evnenor.core.Slide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.tools.undotool.operationsundo.UndoCompositeOperation;
import com.evnenor.utility.ProjectUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.msgpack.value.ArrayValue;
import org.msgpack.value.Value;
import org.msgpack.value.impl.ImmutableStringValueImpl;

public class ReplaceGraphicPuppetOperation extends OperationAtomic<ReplaceGraphicPuppetOperation.Payload> {
  public ReplaceGraphicPuppetOperation(List<IMCObject> objects, MCCanvas puppetContainer, boolean local) {
    super(OperationType.ReplaceGraphicPuppet, local);
    setTargetObject(puppetContainer);
    // Kept for doPrepare, which hands this list to the add-objects child.
    this.objects = objects;
  }
  
  public ReplaceGraphicPuppetOperation(Map operationMap, byte[] undoActionBytes, OperationType type) {
    super(operationMap, undoActionBytes, type);
  }

  /**
   * Label the undo history shows for this replacement; the type's name until set.
   */
  private String name;

  public final void setName(String name) {
    this.name = name;
  }

  @Override
  public String getName() {
    // Falls back to the inherited name while setName has not been called or was given null.
    return name != null ? name : super.getName();
  }
  
  @Override
  public boolean doPrepare() {
    UUID newObjectsParentId = this.payload.targetPuppetId;
    // Only the first index is used, so indexes must be non-null and non-empty, or get(0) throws
    // before any child is built.
    Integer destinationIndex = (Integer)this.payload.indexes.get(0);
    MCObject sourcePuppet = (MCObject)getObject(this.payload.sourcePuppetId);
    // The target puppet is looked up with findObject while source and layer use getObject; no
    // child is built unless target, layer and index are all present.
    MCObject targetPuppet = (MCObject)findObject(newObjectsParentId);
    UUID layerId = this.payload.layerId;
    MCObject layer = (MCObject)getObject(layerId);
    if (targetPuppet != null && layer != null && destinationIndex != null) {
      AddGraphicObjectOperation addGraphicObjectOperation = new AddGraphicObjectOperation(this.objects, isLocal());
      addGraphicObjectOperation.setTargetObject(getTargetObject());
      List<Integer> indexes = Collections.singletonList(destinationIndex);
      UUID newParentId = targetPuppet.getUniqueID();
      UUID targetLayerId = layer.getUniqueID();
      ((Operation<AddGraphicObjectOperation.Payload>)addGraphicObjectOperation).setPayload(new AddGraphicObjectOperation.Payload(indexes, newParentId, targetLayerId));
      // The child gets this operation's assets and template assets and has the target puppet and
      // layer registered, because it is prepared separately in the loop below.
      addGraphicObjectOperation.setAssets(this.assets);
      addGraphicObjectOperation.setTemplateAssets(this.templateAssets);
      addGraphicObjectOperation.registerObject(targetPuppet);
      addGraphicObjectOperation.registerObject(layer);
      addSubOperation((Operation)addGraphicObjectOperation);
      MCObject existingFamily;
      // May be null, in which case the family lookup finds nothing; the remove and hide steps
      // below dereference slide, so a slide holding the layer must exist when the guard passes.
      Slide slide = (Slide)ProjectUtility.findSlideWithLayer(this.project, layerId);
      if (this.payload.attachToFamily) {
        UUID puppetFamilyId = this.payload.attachFamilyId;
        UUID puppetIdToCreateFamilyWith = this.payload.attachPuppetId;
        if (puppetFamilyId != null && puppetIdToCreateFamilyWith != null) {
          IGraphicPuppet familyPuppet = null;
          if (slide != null) {
            // findPuppet is tried first and getPuppet second; a family found by either leads to
            // the move-into-family branch.
            familyPuppet = slide.findPuppet(puppetFamilyId);
            if (familyPuppet == null)
              familyPuppet = slide.getPuppet(puppetFamilyId); 
          } 
          ArrayList<UUID> movedObjectIds = new ArrayList();
          movedObjectIds.add(targetPuppet.getUniqueID());
          Operation moveOperation;
          if (familyPuppet != null) {
            // The family exists already: move the new puppet into it
            MoveMemberOperation moveMemberOperation = new MoveMemberOperation(isLocal());
            moveMemberOperation.setTargetObject(layer);
            existingFamily = (MCObject)getObject(puppetFamilyId);
            moveMemberOperation.registerObject(targetPuppet);
            moveMemberOperation.registerObject(existingFamily);
            // Only the new target puppet is moved, placed at position 0 of the existing family.
            moveMemberOperation.setPayload(new MoveMemberOperation.Payload(movedObjectIds, puppetFamilyId, 0));
            moveOperation = moveMemberOperation;
          } else {
            // No such family yet: create it from the new puppet and the attach puppet
            movedObjectIds.add(puppetIdToCreateFamilyWith);
            MoveMembersToNewPuppetFamilyOperation moveMembersToNewPuppetFamilyOperation = new MoveMembersToNewPuppetFamilyOperation(isLocal());
            moveMembersToNewPuppetFamilyOperation.setTargetObject(layer);
            MCObject newParent = (MCObject)findObject(puppetFamilyId);
            moveMembersToNewPuppetFamilyOperation.addResultObject(newParent);
            moveMembersToNewPuppetFamilyOperation.registerObject(targetPuppet);
            moveMembersToNewPuppetFamilyOperation.registerObject((MCObject)getObject(puppetIdToCreateFamilyWith));
            moveMembersToNewPuppetFamilyOperation.registerObject(layer);
            moveMembersToNewPuppetFamilyOperation.registerObject(newParent);
            moveMembersToNewPuppetFamilyOperation.setPayload(new MoveMembersToNewPuppetFamilyOperation.Payload(movedObjectIds, puppetFamilyId, null));
            moveOperation = moveMembersToNewPuppetFamilyOperation;
          } 
          addSubOperation(moveOperation);
        } 
      } 
      Operation sourceOperation;
      if (this.payload.removeSource) {
        // removeSource chooses deleting the source from the slide's main canvas over hiding it;
        // either child gets the source puppet registered below.
        RemoveGraphicObjectOperation removeGraphicObjectOperation = new RemoveGraphicObjectOperation(slide.mainCanvas, isLocal());
        UUID sourcePuppetId = sourcePuppet.getUniqueID();
        removeGraphicObjectOperation.setPayload(new RemoveGraphicObjectOperation.Payload(sourcePuppetId));
        sourceOperation = removeGraphicObjectOperation;
      } else {
        HideGraphicPuppetsOperation hideGraphicPuppetOperation = new HideGraphicPuppetsOperation(slide, isLocal());
        List<UUID> puppetIds = Collections.singletonList(sourcePuppet.getUniqueID());
        // The hide is stamped with the slide recording's current position.
        hideGraphicPuppetOperation.setPayload(new HideGraphicPuppetsOperation.Payload(slide.recordingService.getCurrentPosition(), puppetIds));
        sourceOperation = hideGraphicPuppetOperation;
      } 
      sourceOperation.registerObject(sourcePuppet);
      addSubOperation(sourceOperation);
    } 
    // |= does not short-circuit, so every child's doPrepare runs; with any child present the
    // result is already true, and with none it is false.
    boolean prepared = !this.children.isEmpty();
    for (Operation operation : this.children)
      prepared |= operation.doPrepare(); 
    // The composite is created even with no children, so doCancel finds an undo action after any
    // prepare.
    this.undoAction = new UndoCompositeOperation(this.children);
    return prepared;
  }
  
  @Override
  public boolean doExecute() {
    // Each child executes in order; the result is true whenever children exist, whatever they
    // report.
    boolean executed = !this.children.isEmpty();
    if (!this.children.isEmpty())
      for (Operation operation : this.children)
        executed |= operation.doExecute();  
    return executed;
  }
  
  @Override
  public boolean doCancel() {
    if (this.undoAction != null) {
      this.undoAction.undo();
      return true;
    } 
    return false;
  }
  
  @Override
  public final Operation.Payload parsePayload(Value payload) {
    Payload replacePayload = new Payload(0);
    Value value;
    if (Operation.Payload.isNonEmptyMap(payload)) {
      Map<Value, Value> map = payload.asMapValue().map();
      // Puppet IDs are read in their own try blocks, so a malformed UUID is printed, leaves that
      // field null and parsing continues.
      try {
        value = map.get(new ImmutableStringValueImpl("fgp"));
        replacePayload.sourcePuppetId = (value != null) ? UUID.fromString(value.asStringValue().asString()) : null;
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } 
      try {
        value = map.get(new ImmutableStringValueImpl("tgp"));
        replacePayload.targetPuppetId = (value != null) ? UUID.fromString(value.asStringValue().asString()) : null;
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } 
      value = MapValueLookup.WorkspaceManager.get("sr", map);
      // Absent flags default to false.
      replacePayload.removeSource = (value != null) ? value.asBooleanValue().getBoolean() : false;
      value = MapValueLookup.WorkspaceManager.get("is", map);
      if (value != null) {
        ArrayValue indexesArray = value.asArrayValue();
        replacePayload.indexes = new ArrayList(indexesArray.size());
        for (Value i : indexesArray.list()) {
          // Null entries are skipped, so the list may be shorter than the array.
          if (i != null)
            replacePayload.indexes.add(Integer.valueOf(i.asNumberValue().toInt())); 
        } 
      } 
      value = MapValueLookup.WorkspaceManager.get("l", map);
      // Unlike the puppet IDs, a malformed layer ID is not caught and ends parsing with
      // IllegalArgumentException.
      replacePayload.layerId = (value != null) ? UUID.fromString(value.asStringValue().asString()) : null;
      value = MapValueLookup.WorkspaceManager.get("sa", map);
      replacePayload.attachToFamily = (value != null) ? value.asBooleanValue().getBoolean() : false;
      // "ap" and "af" are read only when "sa" is true, matching getMap, which writes them only
      // then.
      if (replacePayload.attachToFamily) {
        try {
          value = map.get(new ImmutableStringValueImpl("ap"));
          replacePayload.attachPuppetId = (value != null) ? UUID.fromString(value.asStringValue().asString()) : null;
        } catch (IllegalArgumentException e) {
          e.printStackTrace();
        } 
        try {
          value = map.get(new ImmutableStringValueImpl("af"));
          replacePayload.attachFamilyId = (value != null) ? UUID.fromString(value.asStringValue().asString()) : null;
        } catch (IllegalArgumentException e) {
          e.printStackTrace();
        } 
      } 
    } 
    return replacePayload;
  }
  
  public static class Payload extends Operation.Payload {
    public UUID sourcePuppetId;
    
    public UUID targetPuppetId;
    
    public ArrayList indexes;
    
    public UUID layerId;
    
    public boolean removeSource;
    
    public boolean attachToFamily;
    
    public UUID attachPuppetId;
    
    public UUID attachFamilyId;
    
    public Payload() {}
    
    @Override
    public final Map getMap(boolean full) {
      HashMap map = new HashMap();
      map.put("fgp", this.sourcePuppetId);
      map.put("tgp", this.targetPuppetId);
      map.put("l", this.layerId);
      // The list object itself goes under "is"; parsePayload reads that key back as an array of
      // numbers.
      map.put("is", this.indexes);
      map.put("sr", Boolean.valueOf(this.removeSource));
      map.put("sa", Boolean.valueOf(this.attachToFamily));
      if (this.attachToFamily) {
        map.put("ap", this.attachPuppetId);
        map.put("af", this.attachFamilyId);
      } 
      return map;
    }
    
    public Payload(int unused) {
      super(0);
    }
    
    public Payload(int first, int second) {}
  }
}
