package com.evnenor.operations

import com.evnenor.collab.clients.ClientsManager

class DrawDebugOperationObserver(
    private val clientsManager: ClientsManager,
) : IOperationCreateObserver {

    override fun onOperationCreated(operation: Operation<*>) {
        if (operation is DrawDebugOperation) {
            // Each created DrawDebugOperation reports bad line options through the clients
            // manager; a null exception message is sent as an empty string.
            operation.setErrorCallback{clientsManager.closeWorkspaceDeviousClient("drawing_operation", "error", it.message.orEmpty())}
        }
    }
}
