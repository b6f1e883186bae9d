/*
 * Lets kotlinx.serialization store ProjectOrientation as a plain integer: serialize writes
 * toInteger, and deserialize rebuilds the value with ProjectOrientationMake.
 */
package com.weltaren.whiteboard.sdk.api.project

import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serialization helper for [ProjectOrientation].
 */
object ProjectOrientationSerializer : KSerializer<ProjectOrientation> {

    /**
     * A primitive INT descriptor makes formats such as JSON emit a bare number rather than an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ProjectOrientation", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): ProjectOrientation {
        val orientationNumber = decoder.decodeInt()
        // If ProjectOrientationMake returns null for this number, the !! throws.
        return ProjectOrientation.ProjectOrientationMake(orientationNumber)!!
    }

    override fun serialize(encoder: Encoder, value: ProjectOrientation) {
        encoder.encodeInt(value.toInteger())
    }
}
