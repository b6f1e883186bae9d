package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class MaintenanceInfoResponseData(
    var message: String?,
    var url: String?,
    var shown: Boolean
) {
    companion object {
        private const val MESSAGE_KEY = "MessageKey"
        private const val URL_KEY = "UrlKey"
        private const val SHOWN_KEY = "ShownKey"
    }

    /**
     * A missing message or url key, as getMap leaves for a null value, restores null; each cast
     * throws if its value is present but not a String.
     */
    constructor(map: Map<Any, Any>) : this("", "", false) {
        this.message = map[MESSAGE_KEY] as String?
        this.url = map[URL_KEY] as String?
        // toBoolean yields true only for "true", ignoring case; anything else gives false.
        this.shown = (map[SHOWN_KEY] as String).toBoolean()
    }

    fun getMap(): Map<Any, Any?> {
        val map: MutableMap<Any, Any?> = LinkedHashMap()

        if (message != null) map[MESSAGE_KEY] = message
        if (url != null) map[URL_KEY] = url
        // shown is stored as text to match the String cast when reading.
        map[SHOWN_KEY] = shown.toString()

        return map
    }

    override fun toString() = "message: $message, url: $url, shown: $shown"

}
