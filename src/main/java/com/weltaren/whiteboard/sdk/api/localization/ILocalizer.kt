/*
 * Declares key-based string localization with parameters; the result may be null.
 */
package com.weltaren.whiteboard.sdk.api.localization

interface ILocalizer {
    fun localize(key: LocalizableKey, vararg params: Any?): String?
}
