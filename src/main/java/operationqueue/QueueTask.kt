package operationqueue

import com.evnenor.operations.OperationsHelper

/**
 * Index 10: run on the operations queue when the host resets the operations; the helper's
 * operation lists start empty again, so indices restart from the beginning.
 */
class QueueTask(
    private val operationsHelper: OperationsHelper,
    private val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            10 -> {
                operationsHelper.pendingOperations.clear()
                operationsHelper.operations.clear()
                operationsHelper.deferredOperations.clear()
            }
        }
    }
}
