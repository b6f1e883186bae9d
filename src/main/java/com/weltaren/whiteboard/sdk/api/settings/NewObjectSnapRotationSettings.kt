/*
 * A serializable set of ObjectType values, empty by default, in which duplicates collapse and
 * order carries no meaning.
 */
package com.weltaren.whiteboard.sdk.api.settings

import kotlinx.serialization.Serializable

@Serializable
public data class NewObjectSnapRotationSettings(
    public val objectTypes: Set<ObjectType>
) {
    public companion object {
        public val default: NewObjectSnapRotationSettings = NewObjectSnapRotationSettings(
            objectTypes = emptySet()
        )
    }
}
