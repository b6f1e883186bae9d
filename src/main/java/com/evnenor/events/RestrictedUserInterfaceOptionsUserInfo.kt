package com.evnenor.events

class RestrictedUserInterfaceOptionsUserInfo(internal val options: Int?) : IUserInfo {

    override fun getMap(withDetails: Boolean) = linkedMapOf<String, Any>().apply {
        // A null options value leaves the map empty rather than storing a null entry.
        options?.let {
            this["Options"] = it
        }
    }
}
