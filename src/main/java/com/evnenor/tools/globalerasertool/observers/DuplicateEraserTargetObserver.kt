/*
 * Copies eraser targets onto puppets that carry snapshots after an operation runs, so the puppet
 * stays erased by the same erasers that targeted its snapshots. Every created operation gets this
 * observer as its state and undo observer. onOperationExecuted builds a CompoundUndoableCommand,
 * applies it, and stores the returned inverse keyed by the operation's nonce. Each later undo
 * applies the stored command and stores its inverse, while a restore applies it once and drops it.
 * The observer unregisters itself once the operation no longer has both assets and snapshot
 * puppets.
 */
package com.evnenor.tools.globalerasertool.observers

import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.EraserTarget
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily
import com.evnenor.operations.IOperationCreateObserver
import com.evnenor.operations.IOperationStateObserver
import com.evnenor.operations.IOperationUndoObserver
import com.evnenor.operations.Operation
import com.evnenor.utility.getErasersAffecting

internal class DuplicateEraserTargetObserver : IOperationCreateObserver, IOperationStateObserver,
    IOperationUndoObserver {

    /**
     * Keyed by operation nonce; each value is the command that reverses whatever was applied last
     * for that operation.
     */
    private val undoCommandsByOperation = mutableMapOf<Any, IUndoableCommand>()

    override fun onOperationCreated(operation: Operation<*>) {
        operation.addStateObserver(this)
        operation.addUndoObserver(this)
    }

    override fun onOperationUndone(operation: Operation<*>) {
        val undoCommand = undoCommandsByOperation[operation.nonce] ?: return
        // Storing the returned inverse lets the next undo flip the change back again.
        undoCommandsByOperation[operation.nonce] = undoCommand.undo()
    }

    // The undo is handled once, in onOperationUndone(operation), which the undo observers get.
    override fun onOperationUndone(op: Operation<*>, payload: Operation.Payload?) {

    }

    override fun onOperationExecuted(operation: Operation<*>, parent: Operation.Payload?) {
        val slide = operation.slide
        val snapshotPuppets = collectPuppetsWithSnapshots(operation)
        val erasers = slide.maskCanvasPuppets.filterIsInstance<IEraserPuppet>()
        val compoundCommand = CompoundUndoableCommand()

        for (snapshotPuppet in snapshotPuppets) {
            val erasersAffecting = slide.getErasersAffecting(snapshotPuppet)
            // Puppets that some eraser already affects are skipped, so their targets are not
            // duplicated.
            val puppetHasEraserTargets = erasersAffecting.isNotEmpty()
            if (puppetHasEraserTargets) {
                continue
            }

            for (child in snapshotPuppet.snapshots) {
                for (eraser in erasers) {
                    // Picks this eraser's first target whose snapshotUniqueID matches the snapshot
                    // child; the break below means at most one eraser is used per child.
                    val eraserTarget = eraser.getEraserTargets().filterIsInstance<EraserTarget>().find { eraserTarget ->
                        eraserTarget.snapshotUniqueID == child.uniqueID
                    }
                    if (eraserTarget != null) {
                        val newEraserTarget = EraserTarget(eraserTarget)
                        // The copy is pointed at the parent puppet rather than the snapshot child.
                        newEraserTarget.puppetUniqueID = snapshotPuppet.uniqueID
                        val addEraserTargetCommand = AddEraserTargetCommand(eraser, newEraserTarget)
                        compoundCommand.children.add(addEraserTargetCommand)
                        break
                    }
                }
            }
        }
        if (compoundCommand.children.isNotEmpty()) {
            // Appended last, so it runs after all target changes in both directions.
            compoundCommand.children.add(UpdateConvexesCommand(slide))

            // run the commands now and keep their inverse
            val undoCommand = compoundCommand.undo()
            undoCommandsByOperation[operation.nonce] = undoCommand
        }
    }

    override fun onOperationRestored(payload: Operation.Payload?, operation: Operation<*>, addToHistory: Boolean) {
        // Removing the entry means a restore applies the stored inverse only once.
        val command = undoCommandsByOperation.remove(operation.nonce)
        command?.undo()
    }

    fun onOperationStateChanged(operation: Operation<*>, parent: Operation.Payload) {
        val snapshotsPuppets = collectPuppetsWithSnapshots(operation)
        // Keeps observing while the operation has assets and at least one snapshot puppet;
        // otherwise it unregisters from both observer lists.
        if (operation.hasAssets() && snapshotsPuppets.isNotEmpty()) return

        operation.removeStateObserver(this)
        operation.removeUndoObserver(this)
    }

    /**
     * undo() applies the command's change and returns the command that reverses it, so calling
     * undo() on each result toggles back and forth.
     */
    interface IUndoableCommand {
        fun undo(): IUndoableCommand
    }

    class AddEraserTargetCommand(private val eraser: IEraserPuppet, private val target: EraserTarget) :
        IUndoableCommand {
        override fun undo(): IUndoableCommand {
            eraser.addEraserTarget(target)
            return RemoveEraserTargetCommand(eraser, target)
        }
    }

    class RemoveEraserTargetCommand(private val eraser: IEraserPuppet, private val target: EraserTarget) :
        IUndoableCommand {
        override fun undo(): IUndoableCommand {
            eraser.removeEraserTarget(target)
            return AddEraserTargetCommand(eraser, target)
        }
    }

    /**
     * Calls slide.clearPuppets() and returns itself, so it runs again on every flip in either
     * direction.
     */
    class UpdateConvexesCommand(private val slide: ISlide) : IUndoableCommand {
        override fun undo(): IUndoableCommand {
            slide.clearPuppets()
            return this
        }
    }

    class CompoundUndoableCommand : IUndoableCommand {
        val children = mutableListOf<IUndoableCommand>()
        override fun undo(): IUndoableCommand {
            // Children run in list order both ways, not reversed. For example, [Add(e, t), Update]
            // adds t, clears, and returns [Remove(e, t), Update].
            val childrenFlipped = children.map { it.undo() }
            val result = CompoundUndoableCommand()
            childrenFlipped.forEach { result.children.add(it) }
            return result
        }
    }

    companion object {
        /**
         * A puppet with snapshots is added as is. Only a family without snapshots of its own has
         * its sub-puppets checked. Null objects give an empty list.
         */
        fun collectPuppetsWithSnapshots(operation: Operation<*>): ArrayList<IGraphicPuppet<*>> {
            val snapshotPuppets = mutableListOf<IGraphicPuppet<*>>()
            for (puppet in operation.objects.orEmpty()) {
                if (puppet is IGraphicPuppet<*> && puppet.snapshots.isNotEmpty()) {
                    snapshotPuppets.add(puppet)
                    continue
                }
                if (puppet is MCGraphicPuppetFamily) {
                    for (subPuppet in puppet.puppetsList) {
                        if (subPuppet.snapshots.isNotEmpty()) {
                            snapshotPuppets.add(subPuppet)
                        }
                    }
                }
            }
            return snapshotPuppets as ArrayList<IGraphicPuppet<*>>
        }
    }
}
