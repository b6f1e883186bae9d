/*
 * Seven object kinds, serialized by constant name, so renaming one breaks stored data.
 */
package com.weltaren.whiteboard.sdk.api.settings

import kotlinx.serialization.Serializable

@Serializable
public enum class ObjectType {
    Image,
    Drawing,
    Document,
    Shape,
    Video,
    Audio,
    Text,
}
