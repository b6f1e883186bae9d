/*
 * Gives transfer managers a shared send queue: enqueue wraps each task and appends it to the send
 * manager's pendingMessages.
 */
package com.evnenor.collab.dataTransfer

import wrappers.FunctionWrapper

abstract class MessagesManager(
    val receiveManager: MessageReceiveManager,
    val sendManager: MessageSendManager
) : AbstractTransferManager() {
    fun enqueue(task: Function0<Unit>) {
        sendManager.pendingMessages.add(
            FunctionWrapper(1, task)
        )
    }
}
