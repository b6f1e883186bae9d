package com.evnenor.events

import com.evnenor.collab.clients.SessionConfiguration

class SynchroniseConfigurationUserInfo(internal val configuration: SessionConfiguration) : IUserInfo {

    override fun getMap(withDetails: Boolean) = linkedMapOf<String, Any>().apply {
        // The details flag is handed on to the configuration's own map.
        this["Configuration"] = configuration.getMap(withDetails)
    }
}
