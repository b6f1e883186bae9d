/*
 * Watches for local, top-level Draw operations and records their target drawing puppets, then
 * calls editModeCallback with a puppet when its edit mode changes. Each qualifying operation gets
 * a state observer. When that observer fires onOperationUndone with the operation ready, the
 * puppet goes into drawingPuppets and gets an edit-mode observer. The first edit-mode change
 * reports the puppet and removes it from the set.
 */
package com.evnenor.collab

import callbacks.Function1Wrapper
import com.evnenor.core.puppets.interfaces.IDrawingPuppet
import com.evnenor.core.puppets.observers.ITurnOffEditModeObserver
import com.evnenor.operations.IOperationCreateObserver
import com.evnenor.operations.Operation
import com.evnenor.operations.OperationType
import com.evnenor.operations.callbackevents.SimpleOperationStateObserver

class LocalDrawingsObserver : IOperationCreateObserver {
    val drawingPuppets = HashSet<IDrawingPuppet>()
    var editModeCallback: Function1Wrapper? = null

    override fun onOperationCreated(operation: Operation<*>) {
        // Remote operations, sub-operations and any type other than Draw get no observer.
        if (operation.isLocal() && !operation.isSubOperation() && operation.type === OperationType.Draw) {
            operation.addStateObserver(object : SimpleOperationStateObserver() {
                override fun onOperationUndone(operation: Operation<*>, payload: Operation.Payload?) {
                    // Calls made while the operation is not ready are ignored and the observer
                    // stays attached. The first ready call removes it, so each operation is
                    // handled once.
                    if (operation.isReady()) {
                        operation.removeStateObserver(this)
                        val target = operation.targetObject
                        if (target is IDrawingPuppet) {
                            // add returns false when the puppet is already tracked, so a second
                            // operation on the same puppet does not add another edit-mode observer
                            // while the first is pending.
                            if (drawingPuppets.add(target)) {
                                target.addTurnOffEditModeObserver(object :
                                    ITurnOffEditModeObserver {
                                    override fun onEditModeChanged(state: Boolean) {
                                        // The state value is not checked, so any change reports
                                        // the puppet, but only while it is still in the set.
                                        if (drawingPuppets.contains(target)) {
                                            editModeCallback?.invoke(target)
                                            drawingPuppets.remove(target)
                                        }
                                    }
                                })
                            }
                        }
                    }
                }
            })
        }
    }
}
