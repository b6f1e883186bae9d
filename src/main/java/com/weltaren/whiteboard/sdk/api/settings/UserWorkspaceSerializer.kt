/*
 * Stores a UserWorkspace as one integer: serialize writes toInteger() and deserialize passes the
 * decoded int to UserWorkspace.swigToEnum.
 */
package com.weltaren.whiteboard.sdk.api.settings

import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UserWorkspaceSerializer : KSerializer<UserWorkspace> {
    /**
     * A primitive INT descriptor makes formats such as JSON write a bare number for this value,
     * not a nested object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("UserWorkspace", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): UserWorkspace =
        UserWorkspace.swigToEnum(decoder.decodeInt())

    override fun serialize(encoder: Encoder, value: UserWorkspace) =
        encoder.encodeInt(value.toInteger())
}
