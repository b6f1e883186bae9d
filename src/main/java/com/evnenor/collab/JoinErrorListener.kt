/*
 * Reports a join failure to the callback at most once, then detaches itself from the controller's
 * session listeners.
 */
package com.evnenor.collab

import collaberrors.ConnectionErrorCallback
import com.evnenor.collaboration.ConnectionError
import com.evnenor.collaboration.ConnectionErrorCode

internal class JoinErrorListener(
    val callback: ConnectionErrorCallback?,
    val controller: SlaveController
) : SimpleSessionListener() {

    /**
     * Any status change ends the listening without calling the callback.
     */
    override fun onSessionStatusChanged(code: String, forced: Boolean) {
        controller.removeSessionListener(this)
    }

    override fun onConnectionError(error: ConnectionError) {
        controller.removeSessionListener(this)
        val errorCode = error.code
        // The listener was already removed above, so errors with a null code or ReconnectNeeded
        // are dropped without any report.
        if (errorCode != null && errorCode != ConnectionErrorCode.ReconnectNeeded) {
            callback?.onConnectionFailed(
                error,
                controller.collabTitle,
                controller.getSessionId(),
                controller.clientId
            )
        }
    }
}
