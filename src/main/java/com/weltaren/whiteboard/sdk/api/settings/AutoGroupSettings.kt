package com.weltaren.whiteboard.sdk.api.settings

import kotlinx.serialization.Serializable

/**
 * Settings for the added objects that should be auto-grouped.
 */
@Serializable
data class AutoGroupSettings(
    /** Types of objects that should be auto-grouped */
    val objectTypes: Set<ObjectType>
) {
    /**
     * The default auto-groups only ObjectType.Drawing; a wider set can be derived with
     * copy(objectTypes = ...).
     */
    companion object {
        /** Default settings. Group drawings */
        val default: AutoGroupSettings = AutoGroupSettings(setOf(ObjectType.Drawing))
    }
}
