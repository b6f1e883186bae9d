package com.evnenor.collab

import com.evnenor.events.Event
import com.evnenor.events.IUserInfo

/**
 * Sends the outcome of one request from a peer back to its sender once the requested work is done.
 */
class CommandListener(private val controller: CollaborationController<*>?, private val event: Event) {
    fun onCommandFinished(status: Event.Status, userInfo: IUserInfo?) {
        controller?.dataTransferManager?.sendEvent(Event.createResponse(event, status, userInfo), event.senderId)
    }
}
