/*
 * Lets kotlinx.serialization store ProjectRatio as a plain integer: serialize writes toInteger,
 * and deserialize rebuilds the value with ProjectRatioMake.
 */
package com.weltaren.whiteboard.sdk.api.project

import com.weltaren.whiteboard.sdk.source.wrappers.ProjectRatio

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serialization helper for [ProjectRatio].
 */
object ProjectRatioSerializer : KSerializer<ProjectRatio> {

    /**
     * The primitive INT kind makes formats such as JSON write a bare number, not an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ProjectRatio", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): ProjectRatio {
        val ratioNumber = decoder.decodeInt()
        // If ProjectRatioMake maps this number to null, the !! throws.
        return ProjectRatio.ProjectRatioMake(ratioNumber)!!
    }

    override fun serialize(encoder: Encoder, value: ProjectRatio) {
        encoder.encodeInt(value.toInteger())
    }
}
