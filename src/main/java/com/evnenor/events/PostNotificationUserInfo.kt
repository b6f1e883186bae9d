package com.evnenor.events

class PostNotificationUserInfo(
    val clientName: String?,
    val hint: Int?,
    val learnMoreUrl: String?,
    val message: String?
) : IUserInfo {

    /**
     * Each null field is left out of the map instead of being stored as null, and a hash map keeps
     * no key order.
     */
    override fun getMap(withDetails: Boolean) = hashMapOf<String, Any>().apply {
        clientName?.let { this["ClientName"] = it }
        hint?.let { this["Hint"] = it }
        learnMoreUrl?.let { this["LearnMoreURL"] = it }
        message?.let { this["Message"] = it }
    }
}
