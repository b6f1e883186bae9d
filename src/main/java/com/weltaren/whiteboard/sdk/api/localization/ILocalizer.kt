package com.weltaren.whiteboard.sdk.api.localization

/**
 * Returns the text for a key, formatted with the optional arguments.
 */
interface ILocalizer {
    fun localize(key: String, formatArgs: Array<Any>?): String?
}
