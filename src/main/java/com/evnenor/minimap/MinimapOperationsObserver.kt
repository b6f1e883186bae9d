/*
 * Filters newly created operations and watches the chosen ones. For each operation that passes, it
 * attaches a new state observer and calls beforeOperation. After that, executing the operation
 * calls onStateChanged and undoing it calls onRefresh; restores do nothing.
 */
package com.evnenor.minimap

import com.evnenor.minimap.views.MinimapShowMode
import com.evnenor.operations.IOperationCreateObserver
import com.evnenor.operations.IOperationStateObserver
import com.evnenor.operations.Operation
import com.evnenor.operations.OperationType
import com.evnenor.persistentparams.ApplicationPreferences

class MinimapOperationsObserver(
  private val beforeOperation: () -> Unit,
  private val onStateChanged: () -> Unit,
  private val onRefresh: () -> Unit,
  private val shouldShowOnOperation: () -> Boolean,
) : IOperationCreateObserver {
    override fun onOperationCreated(operation: Operation<*>) {
        val settings = ApplicationPreferences.getInstance()
        // An operation passes in Always mode, when shouldShowOnOperation returns true, or when it
        // transforms graphic puppets. The controller's callback always returns true, so every
        // operation passes there.
        if (settings.getMinimapShowMode() == MinimapShowMode.Always || shouldShowOnOperation.invoke()
                || operation.type == OperationType.TransformGraphicPuppet
                || operation.type == OperationType.TransformGraphicPuppets) {
            operation.addStateObserver(getOperationsObserver())
            beforeOperation.invoke()
        }
    }

    /**
     * Creates a new stateless observer object for each accepted operation.
     */
    private fun getOperationsObserver(): IOperationStateObserver =
            object : IOperationStateObserver {
                override fun onOperationExecuted(operation: Operation<*>, payload: Operation.Payload?) {
                    onStateChanged.invoke()
                }

                override fun onOperationUndone(operation: Operation<*>, payload: Operation.Payload?) {
                    // asynchronous operations refresh only once they are finished
                    if (operation.isAsync) {
                        if (operation.isFinished) {
                            onRefresh.invoke()
                        }
                    } else {
                        onRefresh.invoke()
                    }
                }

                override fun onOperationRestored(payload: Operation.Payload?, operation: Operation<*>, b: Boolean) {}
            }
}
