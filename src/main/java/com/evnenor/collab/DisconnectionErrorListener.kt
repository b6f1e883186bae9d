/*
 * Reports a connection error through the callback only if a session status change was seen before
 * it. The listener removes itself on its first connection error, so it reports at most once.
 */
package com.evnenor.collab

import callbacks.SessionCallback
import com.evnenor.collaboration.ConnectionError
import com.evnenor.collaboration.ConnectionErrorCode

internal class DisconnectionErrorListener(
    private val errorCallback: SessionCallback?,
    private val controller: SlaveController?
) : SimpleSessionListener() {
    private var disconnectReceived = false
    /**
     * Any status change sets the flag, whatever the code or cleanClose value.
     */
    override fun onSessionStatusChanged(code: String, cleanClose: Boolean) {
        disconnectReceived = true
    }

    override fun onConnectionError(error: ConnectionError) {
        // controller!! throws if the listener was built with a null controller.
        controller!!.removeSessionListener(this)
        if (disconnectReceived) {
            when (error!!.code) {
                // ReconnectNeeded and a null code are ignored. Every other code is passed on with
                // the collab title, session id and client id.
                ConnectionErrorCode.ReconnectNeeded, null -> {}
                else -> errorCallback?.onError(
                    error, controller.collabTitle,
                    controller.getSessionId(), controller.clientId
                )
            }
        }
    }
}
