/*
 * Gives each newly created operation its project and activity services, and marks slides modified
 * when operations execute or are undone. project must be set before operations are created,
 * because while it is null, new operations are neither set up nor observed. Execute and undo
 * events both lead to markDirtyRecursive, which walks the sub-operation tree.
 */
package com.evnenor.collab

import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.Project
import com.evnenor.core.interfaces.ISlide
import com.evnenor.operations.EraseOperation
import com.evnenor.operations.IOperationCreateObserver
import com.evnenor.operations.IOperationStateObserver
import com.evnenor.operations.Operation
import com.evnenor.operations.enums.EraseOperationExecuteType

class OperationDependenciesHelper : IOperationCreateObserver, IOperationStateObserver {
    var project: Project? = null

    override fun onOperationCreated(operation: Operation<*>) {
        project?.also { proj ->
            val services = ActivityInterfaceProvider.getInstance().activityServices
            operation.setProject(proj)
            operation.setServices(services)
            // Only local operations get the project's current slide, so any other operation keeps
            // the slide it already has.
            if (operation.isLocal()) {
                operation.setSlide(proj.currentSlide)
            }
            operation.addStateObserver(this)
        }
    }

    override fun onOperationExecuted(operation: Operation<*>, payload: Operation.Payload?) {
        val erasePayload = payload as? EraseOperation.Payload
        // && binds tighter than ||, so this marks every non-async operation, plus async ones whose
        // payload is an erase of type FinishLineAtPoint. An async erase of any other type is not
        // marked when it executes.
        if (!operation.isAsync || erasePayload != null &&
            erasePayload.executeType === EraseOperationExecuteType.MCEraseOperationExecuteTypeFinishLineAtPoint) {
            markDirtyRecursive(operation)
        }
    }

    override fun onOperationUndone(operation: Operation<*>, payload: Operation.Payload?) {
        // Undo events mark slides only when the operation is finished.
        if (operation.isFinished()) {
            markDirtyRecursive(operation)
        }
    }

    override fun onOperationRestored(payload: Operation.Payload?, operation: Operation<*>, isRedo: Boolean) = Unit

    companion object {
        /**
         * Sets isModified on the operation's slide and on its target, if that is an ISlide, then
         * repeats depth-first for every sub-operation.
         */
        fun markDirtyRecursive(operation: Operation<*>) {
            operation.getSlide()?.also {
                it.isModified = true
            }
            (operation.getTargetObject() as? ISlide)?.also {
                it.isModified = true
            }

            operation.subOperations.forEach {
                markDirtyRecursive(it)
            }
        }
    }
}
