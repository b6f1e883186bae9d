package operationtasks

import com.evnenor.operations.AddUnavailableOperationsTask
import com.evnenor.operations.OperationsHelper

/**
 * Index 11: run on the operations queue when the host marks operations unavailable; the listed
 * operations are marked as AddUnavailableOperationsTask does.
 */
class OperationTask(
    private val index: Int,
    private val operationsHelper: OperationsHelper,
    private val operationIds: List<*>
) : Runnable {
    override fun run() {
        when (index) {
            11 -> AddUnavailableOperationsTask(operationsHelper, operationIds).run()
        }
    }
}
