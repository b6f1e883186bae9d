/*
 * Lets kotlinx.serialization store a CaptureDevicePosition as one integer. serialize writes
 * value.toInteger(), and deserialize passes the decoded int to CaptureDevicePosition.swigToEnum.
 */
package com.weltaren.whiteboard.sdk.api.multimedia

import com.weltaren.whiteboard.sdk.source.wrappers.CaptureDevicePosition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CaptureDevicePositionSerializer : KSerializer<CaptureDevicePosition> {
    /**
     * With an INT primitive descriptor, formats write a bare number, so both sides must use this
     * serializer.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CaptureDevicePosition", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): CaptureDevicePosition =
        CaptureDevicePosition.swigToEnum(decoder.decodeInt())


    override fun serialize(encoder: Encoder, value: CaptureDevicePosition) =
        encoder.encodeInt(value.toInteger())
}
