/*
 * Carries an optional client name, hint code, learn-more link and message for a posted
 * notification. getMap writes each value only when it is set, and fromMap passes any null read
 * straight through as null.
 */
package com.evnenor.events

import com.evnenor.utility.MessagePackExtractor
import org.msgpack.value.Value

class PostNotificationUserInfo(
    val clientName: String?,
    val hint: Int?,
    val learnMoreUrl: String?,
    val message: String?
) : IUserInfo {

    /**
     * This is a hash map, so unlike the linked maps in the sibling classes, the order of keys in
     * the result is not fixed.
     */
    override fun getMap(withDetails: Boolean) = hashMapOf<String, Any>().apply {
        clientName?.let { this["ClientName"] = it }
        hint?.let { this["Hint"] = it }
        learnMoreUrl?.let { this["LearnMoreURL"] = it }
        message?.let { this["Message"] = it }
    }

    companion object {
        @JvmStatic
        fun fromMap(map: Map<Value, Value>): PostNotificationUserInfo {
            val extractor = MessagePackExtractor()
            return PostNotificationUserInfo(
                extractor.getString("ClientName", map),
                extractor.getInteger("Hint", map)?.toInt(),
                extractor.getString("LearnMoreURL", map),
                extractor.getString("Message", map)
            )
        }
    }
}
