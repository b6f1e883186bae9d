package com.evnenor.collab

import com.evnenor.collab.clients.Client
import com.evnenor.collab.clients.SessionConfiguration
import com.evnenor.collab.interfaces.ICollaborationSessionListener
import com.evnenor.collaboration.ConnectionError
import com.evnenor.events.IUserInfo

/**
 * No-op base class so listeners override only the session events they need.
 */
open class SimpleSessionListener : ICollaborationSessionListener {
    override fun onSessionOpened() = Unit

    override fun onSessionClosed(code: String, reconnecting: Boolean) = Unit

    override fun onConfigurationReceived(config: SessionConfiguration) = Unit

    override fun onSelfJoined(self: Client) = Unit

    override fun onConnectionError(error: ConnectionError) = Unit

    override fun onUserInfoChanged(info: IUserInfo?) = Unit
}
