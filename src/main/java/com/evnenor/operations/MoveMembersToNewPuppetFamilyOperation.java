/*
 * Gathers the listed puppets into a group under a given family. doPrepare resolves the family and
 * members and builds the undo; doExecute adds the members to the family, makes the first member in
 * z-position order the root with the rest linked under it, and sets the family's lock data to
 * their sum. doCancel runs the undo and gets the next one from createUndoAction, which chooses its
 * kind by the current undo's type. movedPuppets and newFamily, filled in preparation, also feed
 * the lock map and collected objects.
 */
package com.evnenor.operations;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.IMCObject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.LockData;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.operations.enums.LockChangePropertyType;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.operationsundo.UndoMoveMemberOperation;
import com.evnenor.tools.undotool.operationsundo.UndoMoveMembersToNewPuppetFamilyOperation;
import com.evnenor.utility.Comparators;
import com.evnenor.utility.ProjectUtility;
import com.evnenor.utility.PuppetsUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.msgpack.value.MapValue;
import org.msgpack.value.Value;

public class MoveMembersToNewPuppetFamilyOperation extends OperationAtomic<MoveMembersToNewPuppetFamilyOperation.Payload> {

  /**
   * Set by doPrepare; doExecute looks the family up again by ID instead of reading this field.
   */
  public MCGraphicPuppetFamily newFamily;
  /**
   * Each resolved member appears once, in payload order; repeated IDs are left out.
   */
  public final ArrayList<IGraphicPuppet> movedPuppets = new ArrayList<IGraphicPuppet>();

  public MoveMembersToNewPuppetFamilyOperation(boolean isBroadcast) {
    super(OperationType.MoveMembersToNewFamily, isBroadcast);
  }

  public MoveMembersToNewPuppetFamilyOperation(Map dataMap, byte[] data) {
    super(dataMap, data, OperationType.MoveMembersToNewFamily);
  }

  @Override
  public final Operation.Payload parsePayload(Value p) {
    // "ffs" is read here rather than by Payload's constructor; a missing key gives null.
    Payload payload = new Payload(p);

    if (Operation.Payload.isNonEmptyMap(p)) {
      MapValue map = p.asMapValue();
      Map<Value, Value> nativeMap = map.map();

      Value originalFamilyUUID = MapValueLookup.WorkspaceManager.get("ffs", nativeMap);

      UUID originalFamilyId = originalFamilyUUID != null ? UUID.fromString(originalFamilyUUID.asStringValue().asString()) : null;
      payload.originalFamilyId = originalFamilyId;
    }

    return payload;
  }

  @Override
  public List<IMCObject> collectObjects() {
    List<IMCObject> collection = super.collectObjects();

    for (IGraphicPuppet puppet : movedPuppets) {
      collection.add(puppet);
    }
    collection.add(newFamily);
    return collection;
  }

  @Override
  public boolean doPrepare() {
    MCGraphicPuppetFamily family = (MCGraphicPuppetFamily)findObject(payload.familyId);
    this.newFamily = family;

    List<UUID> newMovedPuppetsIds = payload.memberIds;

    StringBuilder multipleAddDebug = new StringBuilder();
    for (UUID childID : newMovedPuppetsIds) {
      // A member ID that resolves to nothing fails at once, before the report below is sent.
      IGraphicPuppet child = (IGraphicPuppet)getObject(childID);

      if (child == null) {
        return false;
      } else if (movedPuppets.contains(child)) {
        multipleAddDebug.append("{Duplicated puppet: ");
        multipleAddDebug.append(child.getCanonicalUniqueID());
        multipleAddDebug.append(", ");
        multipleAddDebug.append(child.getType());
        multipleAddDebug.append(", for operation id: ");
        multipleAddDebug.append(Arrays.toString(getNonce()));
        multipleAddDebug.append(" and hash: ");
        multipleAddDebug.append(this.hashCode());
        multipleAddDebug.append("}, ");
      } else {
        movedPuppets.add(child);
      }
    }

    // An empty member list still prepares; createUndoAction then returns null.
    boolean canPrepare = (getTargetObject() != null) && (newFamily != null);

    if (canPrepare) {
      undoAction = createUndoAction();
    }

    // report duplicated members or a failed preparation
    if (multipleAddDebug.length() > 0 || !canPrepare) {

      multipleAddDebug.append("canPrepare: ");
      multipleAddDebug.append(canPrepare);
      multipleAddDebug.append(", actor != null: ");
      multipleAddDebug.append(getTargetObject() != null);
      multipleAddDebug.append(", mNewFamily != null: ");
      multipleAddDebug.append(newFamily != null);

      DebugExceptionsUtility.reportException("", new Exception(multipleAddDebug.toString()));
    }

    return canPrepare;
  }

  @Override
  public boolean doExecute() {
    // Example: members sorted as [P1, P2, P3] make P1 the root holding the family, P2 and P3
    // linked under it, and the lock data is summed over P2, P3 and then P1. With no members it
    // returns true and changes nothing; it returns false only when the family is not found.
    MCGraphicPuppetFamily family = (MCGraphicPuppetFamily)findObject(payload.familyId);

    boolean canExecute = family != null;

    if (canExecute) {
      ArrayList<IGraphicPuppet> validPuppets = new ArrayList<IGraphicPuppet>(movedPuppets);

      if (!validPuppets.isEmpty()) {
        // The slide is needed so the puppets can be ordered by z position.
        ISlide slide = ProjectUtility.findSlideWithObject(ActivityInterfaceProvider.getInstance().getProject(), movedPuppets.get(0).getUniqueID());
        Collections.sort(validPuppets, new Comparators.PuppetZPositionComparator(slide, true));
        // The family gets its own copy of the whole sorted list, taken before the root is removed
        // from validPuppets.
        family.addPuppets(new ArrayList<IGraphicPuppet>(validPuppets));

        IGraphicPuppet root = validPuppets.get(0);
        validPuppets.remove(root);

        root.setPuppetFamily(family);

        LockData resultLockData = new LockData();

        for (IGraphicPuppet child : validPuppets) {
          root.linkChild(child);
          resultLockData.sumWith(child.getLockData());
        }

        resultLockData.sumWith(root.getLockData());

        family.setLockData(resultLockData);
      }
    }

    return canExecute;
  }

  @Override
  public boolean doCancel() {
    if (undoAction != null) {
      // Built while undoAction still holds the current undo, since its type decides the kind of
      // the next one, and while the group is still as doExecute left it.
      IUndoAction newUndoAction = createUndoAction();
      undoAction.execute();
      undoAction = newUndoAction;
      return true;
    }
    return false;
  }

  /**
   * When the current undo is of this operation's own type, as after a first cancel, it returns a
   * Group undo rooted at the first group root among the members with the rest as its collection;
   * this needs more than one member and a found root, else null. Otherwise, including first
   * preparation with no undo yet, a non-empty member list gets an
   * UndoMoveMembersToNewPuppetFamilyOperation.
   */
  public final IUndoAction createUndoAction() {
    if ((undoAction != null) && (undoAction instanceof UndoMoveMembersToNewPuppetFamilyOperation)) {
      if (movedPuppets.size() > 1) {
        IGraphicPuppet rootPuppet = PuppetsUtility.findFirstGroupRoot(movedPuppets);
        if (rootPuppet != null) {
          ArrayList<IGraphicPuppet> oldCollection = new ArrayList<IGraphicPuppet>(movedPuppets);
          oldCollection.remove(rootPuppet);
          IGraphicPuppet parent = rootPuppet;
          MCGraphicPuppetFamily oldFamily = parent.getFamily();
          return new UndoMoveMemberOperation(rootPuppet, oldFamily, oldCollection, UndoMoveMemberOperation.UndoMoveMemberOperationType.Group);
        } else {
          return null;
        }
      } else {
        return null;
      }
    } else if (movedPuppets.size() >= 1) {
      return new UndoMoveMembersToNewPuppetFamilyOperation(movedPuppets);
    } else {
      return null;
    }
  }

  @Override
  public final List<LockChangePropertyType> getLockTypes() {
    List<LockChangePropertyType> curProperties = new ArrayList<LockChangePropertyType>();
    curProperties.add(LockChangePropertyType.MemberManagement);
    return curProperties;
  }

  @Override
  public final Map<IMCObject, List<LockChangePropertyType>> getLockMap() {
    // MemberManagement goes on the new family and every moved puppet, all entries sharing one
    // list.
    Map<IMCObject, List<LockChangePropertyType>> map = super.getLockMap();

    List<LockChangePropertyType> propType = new ArrayList<LockChangePropertyType>();
    propType.add(LockChangePropertyType.MemberManagement);

    map.put(this.newFamily, propType);

    for (IGraphicPuppet p : movedPuppets) {
      map.put(p, propType);
    }

    return map;
  }

  public static class Payload extends MoveMembersBasePaylad {
    public UUID originalFamilyId;

    /**
     * keepGrouping is set to false; the third argument becomes originalFamilyId.
     */
    public Payload(List<UUID> memberIds, UUID newFamilyId, UUID excludedFamilyId) {
      super(memberIds, newFamilyId);
      this.originalFamilyId = excludedFamilyId;
      this.keepGrouping = false;
    }

    public Payload(Value p) {
      super(p);
    }

    @Override
    public final void readFromMap(Map<Value, Value> map) {
      // Only "ff" is read here; originalFamilyId comes from "ffs" in the operation's parsePayload.
      Value familyIdValue = MapValueLookup.WorkspaceManager.get("ff", map);

      this.familyId = familyIdValue != null ? UUID.fromString(familyIdValue.asStringValue().asString()) : null;
    }

    @Override
    public final Map<String, Object> getMap(boolean forFileStorage) {
      Map<String, Object> map = super.getMap(forFileStorage);

      // Both keys are written even when the IDs are null.
      map.put("ff", this.familyId);
      map.put("ffs", this.originalFamilyId);

      return map;
    }
  }

}
