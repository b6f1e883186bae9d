/*
 * Moves puppets between groups. When the payload's family is a graphic family with a root puppet,
 * the listed members are linked under that root. Otherwise each member that has content hands its
 * snapshot to a new root taken from that snapshot and then loses its family, and each member
 * without content only causes its root's family lock data to be recounted. doPrepare must run
 * first: it fills movedPuppets, family, rootPuppet and rootMode and builds the undo action, and
 * doExecute, doCancel and the lock map all read these fields.
 */
package com.evnenor.operations;

import com.evnenor.core.IMCObject;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.LockData;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily;
import com.evnenor.operations.enums.LockChangePropertyType;
import com.evnenor.tools.undotool.GroupUndoAction;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.operationsundo.UndoMoveMemberOperation;
import com.evnenor.utility.PuppetsUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.msgpack.value.Value;

public class MoveMemberOperation extends OperationAtomic<MoveMemberOperation.Payload> {

  /**
   * Filled only by doPrepare from the payload's member IDs; doExecute, collectObjects and
   * getLockMap all iterate it.
   */
  public final ArrayList<IGraphicPuppet> movedPuppets = new ArrayList<IGraphicPuppet>();

  /**
   * Resolved from payload.familyId by doPrepare and may be a non-graphic family or null.
   */
  public MCPuppetFamily family;
  /**
   * Root of the family when that family is graphic; it stays null for any other kind or a missing
   * one.
   */
  public IGraphicPuppet rootPuppet = null;
  /**
   * Overwritten by doPrepare from whether rootPuppet was found, so the initial true only lasts
   * until preparation.
   */
  public boolean rootMode = true;

  public MoveMemberOperation(boolean isBroadcast) {
    super(OperationType.MoveMember, isBroadcast);
  }

  public MoveMemberOperation(Map dataMap, byte[] data) {
    super(dataMap, data, OperationType.MoveMember);
  }

  /**
   * Recomputes rather than adds: a fresh LockData is summed over every puppet in the root's
   * snapshot and replaces the family's value, so the result depends only on the current snapshot.
   */
  public static void updateFamilyLockData(MCGraphicPuppetFamily family, IGraphicPuppet rootPuppet) {
    List<IGraphicPuppet> puppets = rootPuppet.getEraserSnapshots(true);

    LockData ld = new LockData();

    for (IGraphicPuppet p : puppets) {
      ld.sumWith(p.getLockData());
    }

    family.setLockData(ld);
  }

  /**
   * Captures each member's family and snapshot at call time, one Group undo per puppet that has
   * content; puppets without content are skipped and an empty selection gives an empty list.
   */
  public static ArrayList<IUndoAction> createUndoActions(List<IGraphicPuppet> selection) {

    ArrayList<IUndoAction> ret = new ArrayList<IUndoAction>();

    for (IGraphicPuppet child : selection) {
      if (child.hasContent()) {
        UndoMoveMemberOperation undoA = new UndoMoveMemberOperation(child, child.getFamily(), child.getEraserSnapshots(true), UndoMoveMemberOperation.UndoMoveMemberOperationType.Group);
        ret.add(undoA);
      }
    }
    return ret;
  }

  @Override
  public boolean doCancel() {
    if (undoAction != null) {
      UndoMoveMemberOperation prevUndo = (UndoMoveMemberOperation)undoAction;

      IUndoAction newUndoAction = null;

      // replace the current undo action with the reverse one
      if (prevUndo.type == UndoMoveMemberOperation.UndoMoveMemberOperationType.UnGroup) {
       GroupUndoAction group = new UndoMoveMemberOperation(prevUndo.root, prevUndo.family, prevUndo.members, UndoMoveMemberOperation.UndoMoveMemberOperationType.Group);
       group.actions.addAll(0, prevUndo.actions);
       newUndoAction = group;
      } else if (prevUndo.type == UndoMoveMemberOperation.UndoMoveMemberOperationType.Group) {
        // Computed here, before undoAction.execute() below changes the members' families and
        // snapshots.
        ArrayList<IUndoAction> undoActions = MoveMemberOperation.createUndoActions(prevUndo.members);
        GroupUndoAction group = new UndoMoveMemberOperation(prevUndo.root, prevUndo.family, prevUndo.members, UndoMoveMemberOperation.UndoMoveMemberOperationType.UnGroup);
        group.actions.addAll(0, undoActions);
        newUndoAction = group;
      }

      undoAction.execute();
      undoAction = newUndoAction;
      return true;
    }
    return false;
  }

  @Override
  public boolean doExecute() {
    // Members whose root is already containerRoot are skipped, so a puppet is not linked twice and
    // its lock data is not added twice; lock data here is added onto the family's existing value
    // instead of being recomputed.
    if (rootMode) {
      IGraphicPuppet containerRoot = rootPuppet;

      MCGraphicPuppetFamily family = containerRoot.getFamily();

      for (IGraphicPuppet child : movedPuppets) {
        IGraphicPuppet puppetRoot = child.getRootPuppet();

        if (puppetRoot != containerRoot) {
          containerRoot.linkChild(child);
          family.getLockData().sumWith(child.getLockData());
        }
      }
    } else {

      for (IGraphicPuppet rootPuppet : movedPuppets) {
        // A member with content has its own snapshot redistributed and then loses its family; a
        // member without content only triggers a recount on the family of its root.
        if (rootPuppet.hasContent()) {
          MCGraphicPuppetFamily family = rootPuppet.getFamily();

          List<IGraphicPuppet> rootPuppetSnapshot = rootPuppet.getEraserSnapshots(true);
          ArrayList<IGraphicPuppet> subPuppets = new ArrayList<IGraphicPuppet>(rootPuppetSnapshot);

          // Example: a snapshot [A, B, C] makes A the new root holding the family, B and C are
          // linked under A, and the lock data is recomputed from A's snapshot; a one-entry
          // snapshot gets no new root.
          if (subPuppets.size() > 1) {
            IGraphicPuppet newRoot = subPuppets.get(0);

            rootPuppet.setParentPuppet(newRoot);

            newRoot.setPuppetFamily(family);

            subPuppets.remove(newRoot);

            for (IGraphicPuppet child : subPuppets) {
              rootPuppet.setParentPuppet(child);
              newRoot.linkChild(child);
            }

            updateFamilyLockData(family, newRoot);
          } else {
            for (IGraphicPuppet child : subPuppets) {
              rootPuppet.setParentPuppet(child);
            }
          }

          // Runs for both snapshot sizes, after the family has been handed to any new root.
          rootPuppet.setPuppetFamily(null);
        } else {
          IGraphicPuppet rootPuppet1 = rootPuppet.getRootPuppet();

          // A member without a root has no family to recount and is left unchanged.
          if (rootPuppet1 != null) {
            MCGraphicPuppetFamily family = rootPuppet1.getFamily();
            rootPuppet1.setParentPuppet(rootPuppet);

            updateFamilyLockData(family, rootPuppet1);
          }
        }
      }
    }

    return true;
  }

  @Override
  public final Operation.Payload parsePayload(Value p) {
    return new Payload(p);
  }

  @Override
  public boolean doPrepare() {
    List<UUID> memberIDs = payload.memberIds;

    // selectValues takes string keys, so the UUIDs are converted first.
    List<String> memberIdsList = new ArrayList<String>();

    for (UUID selectedID : memberIDs) {
      memberIdsList.add(selectedID.toString());
    }

    Map<String, Object> members = selectValues(memberIdsList);

    // An empty map or null fails preparation; a null value among the entries fails it too,
    // returning at once.
    boolean canPrepare = members != null && members.size() > 0;

    if (canPrepare) {
      List<IGraphicPuppet> rootPuppets = movedPuppets;

      for (Map.Entry<String, Object> it : members.entrySet()) {
        IGraphicPuppet gp = (IGraphicPuppet)it.getValue();

        if (gp == null) {
          return false;
        }

        rootPuppets.add(gp);
      }

      // Only a graphic family can supply a root; any other kind, or a missing one, leads to
      // non-root mode.
      family = (MCPuppetFamily) getObject(payload.familyId);

      if (family != null && family instanceof MCGraphicPuppetFamily) {
        this.rootPuppet = ((MCGraphicPuppetFamily)family).getRootPuppet();
      }

      rootMode = (this.rootPuppet != null);

      if (rootMode) {
        // Per-member Group actions go in front of the UnGroup undo, all captured before doExecute
        // changes anything.
        ArrayList<IUndoAction> additionalUndoActions = MoveMemberOperation.createUndoActions(rootPuppets);

        UndoMoveMemberOperation undo = new UndoMoveMemberOperation(this.rootPuppet, (MCGraphicPuppetFamily) family, rootPuppets, UndoMoveMemberOperation.UndoMoveMemberOperationType.UnGroup);

        undoAction = undo;
        undo.actions.addAll(0, additionalUndoActions);
      } else {
        // Only the first group root among the members is used; when none is found no undo is set
        // and doCancel returns false.
        IGraphicPuppet root = PuppetsUtility.findFirstGroupRoot(rootPuppets);

        if (root != null) {
          ArrayList<IGraphicPuppet> oldCollection = new ArrayList<>(rootPuppets);

          oldCollection.remove(root);

          // Example: selecting just a group root G gives oldCollection = G's children from
          // getEraserSnapshots(false); selecting G with X and Y gives [X, Y].
          if (rootPuppets.size() == 1 && rootPuppets.get(0) == root) {
            List<IGraphicPuppet> myChildren = root.getEraserSnapshots(false);
            oldCollection.addAll(myChildren);
          }

          MCGraphicPuppetFamily oldFamily = root.getFamily();
          UndoMoveMemberOperation undo = new UndoMoveMemberOperation(root, oldFamily, oldCollection, UndoMoveMemberOperation.UndoMoveMemberOperationType.Group);

          undoAction = undo;
        }
      }

    }

    return canPrepare;
  }

  @Override
  public List<IMCObject> collectObjects() {
    List<IMCObject> collection = super.collectObjects();

    // The target, each moved puppet and the family are added, the family without a null check.
    collection.add(getTargetObject());

    for (IGraphicPuppet puppet : movedPuppets) {
      collection.add(puppet);
    }

    collection.add(family);

    return collection;
  }

  @Override
  public final List<LockChangePropertyType> getLockTypes() {
    List<LockChangePropertyType> curProperties = new ArrayList<LockChangePropertyType>();
    curProperties.add(LockChangePropertyType.MemberManagement);
    return curProperties;
  }

  @Override
  public final Map<IMCObject, List<LockChangePropertyType>> getLockMap() {

    // Root mode locks the payload family. Otherwise the family locked is that of the first member
    // whose own puppet, or its root when it has no content, has content; none is locked when no
    // member qualifies. Every moved puppet is locked as well, all entries sharing one list.
    Map<IMCObject, List<LockChangePropertyType>> map = super.getLockMap();

    List<LockChangePropertyType> propType = new ArrayList<LockChangePropertyType>();
    propType.add(LockChangePropertyType.MemberManagement);

    MCGraphicPuppetFamily f = null;

    if (rootMode) {
      map.put(family, propType);
    } else {
      for (IGraphicPuppet p : movedPuppets) {
        IGraphicPuppet rootPuppet = p;

        if (!p.hasContent()) {
          rootPuppet = p.getRootPuppet();
        }

        if (rootPuppet != null && rootPuppet.hasContent()) {
          f = rootPuppet.getFamily();
          break;
        }
      }

      if (f != null) {
        map.put(f, propType);
      }
    }

    for (IGraphicPuppet p : movedPuppets) {
      map.put(p, propType);
    }

    return map;
  }


  public static class Payload extends MoveMembersBasePaylad {

    public Payload(Value p) {
      super(p);
    }

    public Payload(List<UUID> memberIds, UUID familyId) {
      super(memberIds, familyId);
    }

    // the last argument is not used
    public Payload(List<UUID> memberIds, UUID familyId, int unused) {
      super(memberIds, familyId);
    }

    @Override
    public final Map<String, Object> getMap(boolean forFileStorage) {
      // The family ID goes under "d" next to the base class's "m" and "r"; readFromMap reads the
      // same key.
      Map<String, Object> map = super.getMap(forFileStorage);

      map.put("d", this.familyId);

      return map;
    }

    @Override
    public final void readFromMap(Map<Value, Value> map) {
      Value familyIdValue = MapValueLookup.WorkspaceManager.get("d", map);

      this.familyId = familyIdValue != null ? UUID.fromString(familyIdValue.asStringValue().asString()) : null;
    }
  }
}
