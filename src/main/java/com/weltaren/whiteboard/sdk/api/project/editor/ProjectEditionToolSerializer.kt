/*
 * Lets kotlinx.serialization store a ProjectEditionTool as one integer rather than a structured
 * object. Serializing writes toInteger(), and deserializing passes the decoded int to
 * ProjectEditionToolMake, so those two calls must stay inverse for a round trip to give back the
 * same tool.
 */
package com.weltaren.whiteboard.sdk.api.project.editor

import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ProjectEditionToolSerializer : KSerializer<ProjectEditionTool> {
    /**
     * The INT kind makes formats such as JSON write each tool as a bare number.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ProjectEditionTool", PrimitiveKind.INT)
    override fun deserialize(decoder: Decoder): ProjectEditionTool {
        return ProjectEditionTool.ProjectEditionToolMake(decoder.decodeInt())
    }

    override fun serialize(encoder: Encoder, value: ProjectEditionTool) {
        encoder.encodeInt(value.toInteger())
    }
}
