package com.evnenor.operations

import java.util.Arrays

/**
 * Run on the operations queue when the host lists operations that are unavailable to this client:
 * each known operation whose nonce is in the list is marked unavailable. Ids that match no known
 * operation are skipped.
 */
class AddUnavailableOperationsTask(
    private val operationsHelper: OperationsHelper,
    private val operationIds: List<*>
) : Runnable {
    override fun run() {
        for (id in operationIds) {
            if (id !is ByteArray) {
                continue
            }
            for (operation in operationsHelper.operations) {
                if (Arrays.equals(operation.nonce, id)) {
                    operation.markUnavailable()
                }
            }
        }
    }
}
