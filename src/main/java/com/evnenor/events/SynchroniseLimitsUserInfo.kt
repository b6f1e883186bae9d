package com.evnenor.events

class SynchroniseLimitsUserInfo(private val timeout: Int) : IUserInfo {

    override fun getMap(withDetails: Boolean) = hashMapOf<String, Any>().apply {
        // The timeout integer is written as is, and no unit or range is checked here.
        this["Timeout"] = timeout
    }
}
