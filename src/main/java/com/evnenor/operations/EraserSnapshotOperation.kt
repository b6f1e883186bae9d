/*
 * Records a new eraser snapshot on a graphic puppet of a mask canvas. doPrepare must run before
 * doExecute, because it captures the puppet's snapshot list, index and rotation and root tracks
 * into the undo action that doCancel later replays. doExecute rebuilds the puppet's snapshot list
 * around the puppet's current index and appends the new snapshot under that index. It then seeks
 * the puppet's track manager to the snapshot time. doCancel swaps the stored undo action for one
 * describing the state just before the undo, so repeated cancels alternate between the two states.
 */
package com.evnenor.operations

import com.evnenor.core.IMCObject
import com.evnenor.core.puppets.EraserSnapshotObject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack
import com.evnenor.core.types.puppetsfamilies.MaskCanvas
import com.evnenor.operations.enums.LockChangePropertyType
import com.evnenor.tools.undotool.UndoTrackChangeAction
import com.evnenor.tools.undotool.operationsundo.UndoSnapshotOperation
import org.msgpack.value.Value
import java.util.ArrayList
import java.util.UUID

/**
 * snapshotUniqueId becomes the id of the appended snapshot, and atomic is passed to
 * OperationAtomic unchanged.
 */
class EraserSnapshotOperation constructor(maskCanvas: MaskCanvas,
        val snapshotPuppet: IGraphicPuppet<*>,
        val snapshotUniqueId: UUID,
        atomic: Boolean) : OperationAtomic<EraserSnapshotOperation.Payload?>(OperationType.EraserSnapshot, atomic) {

    class Payload : Operation.Payload()

    /**
     * Mutable holder for the found flag; the ancestor walk sets it when a parent index in the
     * chain equals the puppet's current index, and the walk stops there.
     */
    class EnumerateBlockResult {
        var found: Boolean = false
    }

    /**
     * -1 means no explicit time was set, so doExecute seeks to the recording service's current
     * position instead.
     */
    private var snapshotTime: Long = -1

    init {
        targetObject = maskCanvas
    }

    override fun collectObjects(): List<IMCObject> {
        val result = super.collectObjects().toMutableList()
        // snapshotPuppet is reported alongside whatever objects the base class collects.
        result.add(snapshotPuppet)

        return result
    }

    override fun doPrepare(): Boolean {
        undoAction = createUndoOperation()

        return true
    }

    override fun parsePayload(payload: Value): Payload {
        val newPayload = Payload()
        Operation.Payload.isNonEmptyMap(payload)
        return newPayload
    }

    override fun doExecute(): Boolean {
        this.registerAssets(assets)
        this.registerAssets(templateAssets)

        val op = snapshotPuppet
        // Parent indices are 1-based positions in the snapshot list, with 0 meaning no parent, and
        // the puppet's index is compared against them on that scale.
        val movezPanIndex = op.index
        val movezPanPreviousSnapshot = op.getEraserSnapshot()
        // Parent index given to the snapshot appended at the end of the list
        val newSnapshotParentIndex = op.snapshots.size + 1

        val newChildren = mutableListOf<EraserSnapshotObject>()
        var parents: MutableList<EraserSnapshotObject> = mutableListOf()
        val lastSnapshot: EraserSnapshotObject? = movezPanPreviousSnapshot

        if (lastSnapshot != null) {
            parents = mutableListOf()

            val snapshots = op.snapshots as List<EraserSnapshotObject>
            // 1-based position of the previous snapshot, or 0 if it is not in the list, because
            // indexOf returns -1.
            val lastParentIndex = snapshots.indexOf(lastSnapshot) + 1

            // Leading snapshots that are children of the previous snapshot are kept unchanged
            for (i in 0 until snapshots.size) {
                val o = snapshots[i]
                if (o.parentIndex != lastParentIndex) {
                    break
                }
                parents.add(o)
            }
        }

        val childrenCollection = op.snapshots as List<EraserSnapshotObject>

        for (object1 in childrenCollection) {
            if (object1.state === EraserSnapshotObject.SnapshotState.NOT_USED || parents.contains(object1)) {
                newChildren.add(object1)
            } else {
                // Walk up the parent chain and check whether it reaches the current index
                var tooDeepOrInvalidCandidate = false

                val n: Int = childrenCollection.indexOf(object1)

                val max = childrenCollection.size

                // The step budget equals the list size, so a cycle in the parent indices cannot
                // loop forever.
                var remaining: Int = max

                val ascend = EnumerateBlockResult()
                ascend.found = false

                var candidate: EraserSnapshotObject? = object1

                while (candidate != null && !ascend.found && remaining > 0) {
                    if (candidate.state === EraserSnapshotObject.SnapshotState.NOT_USED) {
                        break
                    }
                    remaining--
                    val nextParentIndex = candidate.parentIndex
                    // Example: with index 2, a snapshot whose parent is 2 is flagged on its first
                    // step, and one whose parent is 3 is flagged on its second step if snapshot 3
                    // has parent 2.
                    if (nextParentIndex == movezPanIndex) {
                        tooDeepOrInvalidCandidate = true
                        ascend.found = true
                    }
                    if (ascend.found) {
                        break
                    }

                    // A parent of 0, or one past the end of the list, ends the chain without a
                    // match.
                    if (nextParentIndex == 0) {
                        candidate = null
                    } else {
                        val index = nextParentIndex - 1
                        if (index >= childrenCollection.size) {
                            candidate = null
                        } else {
                            candidate = childrenCollection[index]
                        }
                    }
                }

                if (!tooDeepOrInvalidCandidate) {
                    newChildren.add(object1)
                } else {
                    // A direct child of the current index is moved under the new snapshot
                    var parentIndex = object1.parentIndex
                    // Example: with four snapshots and index 2, a snapshot whose parent is 2 gets
                    // parent 5, the position of the snapshot appended below.
                    if (parentIndex == movezPanIndex) {
                        parentIndex = newSnapshotParentIndex
                    }

                    // Flagged snapshots are replaced by new objects that keep their unique id, so
                    // the original objects held by the undo copy are not mutated here.
                    val newChild = EraserSnapshotObject(parentIndex, object1.uniqueID)
                    newChildren.add(newChild)
                }
            }
        }

        // The new snapshot hangs under the current index and goes last, so it sits at position
        // newSnapshotParentIndex.
        newChildren.add(EraserSnapshotObject(movezPanIndex, snapshotUniqueId))

        op.setChildren(newChildren)

        op.setLayerOrder(newSnapshotParentIndex)
        val time =
                if (snapshotTime == -1L)
                    slide.recordingService.currentPosition
                else
                    snapshotTime

        (op.trackManager as IMCGraphicTrackManager).seekTo(time)

        return true
    }

    override fun doCancel(): Boolean {
        // Without a prepared undo action there is nothing to revert, so cancel reports failure.
        if (undoAction != null) {
            // Create the reverse undo action before undoing
            val reverseUndoAction = createUndoOperation()
            undoAction!!.undo()
            undoAction = reverseUndoAction
            return true
        }

        return false
    }

    fun createUndoOperation(): UndoSnapshotOperation {
        val op = snapshotPuppet

        val index: Int = op.index
        val children = op.snapshots
        val operation = UndoSnapshotOperation()
        operation.graphicPuppet = op
        operation.savedIndex = index
        operation.savedItems = children

        // Copy the snapshot list
        val copiedList = ArrayList<EraserSnapshotObject>()
        for (snapshot in children as List<EraserSnapshotObject>) {
            copiedList.add(snapshot)
        }
        // savedItems ends up as a new list holding the same snapshot objects, so it does not share
        // the puppet's list object.
        operation.savedItems = copiedList

        val rotationtrack = (op.trackManager as IMCGraphicTrackManager).rotationTrack
        val scaletrack = (op.trackManager as IMCGraphicTrackManager).rootTrack

        val rotationTrackCopy = MCTrack(rotationtrack)
        val scaleTrackCopy = MCTrack(scaletrack)

        // The live rotation and root tracks are paired with MCTrack instances built from their
        // current state, and the recording service is passed along.
        operation.addAction(UndoTrackChangeAction(rotationtrack, rotationTrackCopy, scaletrack, scaleTrackCopy, slide.recordingService))

        return operation
    }

    override fun getLockMap(): MutableMap<Any, List<LockChangePropertyType>> {
        val map = super.getLockMap() as MutableMap<Any, List<LockChangePropertyType>>
        val op = snapshotPuppet
        // The snapshot puppet is locked for all property types, on top of the base locks.
        map.put(op, listOf(LockChangePropertyType.All))

        return map
    }

    fun setSnapshotTime(value: Long) {
        snapshotTime = value
    }
}
