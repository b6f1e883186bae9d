/*
 * Lets kotlinx.serialization store a CameraResolution as one integer: serialize writes
 * value.toInteger() and deserialize rebuilds the value with CameraResolution.swigToEnum.
 */
package com.weltaren.whiteboard.sdk.api.multimedia

import com.weltaren.whiteboard.sdk.source.wrappers.CameraResolution
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CameraResolutionSerializer : KSerializer<CameraResolution> {
    /**
     * The INT primitive descriptor makes formats write a bare number instead of a structure.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CameraResolution", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): CameraResolution =
        CameraResolution.swigToEnum(decoder.decodeInt())


    override fun serialize(encoder: Encoder, value: CameraResolution) =
        encoder.encodeInt(value.toInteger())
}
