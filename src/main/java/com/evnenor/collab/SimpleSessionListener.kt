/*
 * Gives an empty body to every method of ICollaborationSessionListener, so subclasses such as
 * JoinErrorListener override only the events they need.
 */
package com.evnenor.collab

import com.evnenor.collab.clients.Client
import com.evnenor.collab.clients.SessionConfiguration
import com.evnenor.collab.interfaces.ICollaborationSessionListener
import com.evnenor.collaboration.ConnectionError
import com.evnenor.events.IUserInfo

open class SimpleSessionListener : ICollaborationSessionListener {
    override fun onSessionStarted() = Unit

    override fun onSessionStatusChanged(code: String, reconnecting: Boolean) = Unit

    override fun onSessionConfigured(config: SessionConfiguration) = Unit

    override fun onClientJoined(self: Client) = Unit

    override fun onConnectionError(error: ConnectionError) = Unit

    override fun onUserInfoReceived(info: IUserInfo?) = Unit
}
