package com.evnenor.events

/**
 * The options integer is always written, even when it is zero.
 */
class PrimaryUserInterfaceOptionsUserInfo(internal val options: Int) : IUserInfo {

    override fun getMap(withDetails: Boolean) = linkedMapOf<String, Any>().apply {
        this["Options"] = options
    }
}
