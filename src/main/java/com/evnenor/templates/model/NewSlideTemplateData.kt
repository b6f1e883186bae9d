/*
 * Carries the template, orientation and size chosen for a new slide, and converts it to and from
 * JSON. Orientation goes through its own serializer.
 */
package com.evnenor.templates.model

import com.weltaren.common.templates.model.MCTemplate
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.api.project.ProjectOrientationSerializer
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class NewSlideTemplateData(
    var templatesObject: ProjectTemplate,
    var template: MCTemplate?,
    @Serializable(with = ProjectOrientationSerializer::class)
    val orientation: ProjectOrientation,
    val size: Size
) {
    companion object {
        /**
         * Unknown keys are skipped, so JSON with extra fields still decodes.
         */
        private val json = Json {
            ignoreUnknownKeys = true
        }

        @JvmStatic
        fun fromJson(jsonString: String): NewSlideTemplateData? {
            // Any decoding failure, such as malformed text or a missing required field, gives
            // null, and so does the JSON literal null.
            return try {
                json.decodeFromString<NewSlideTemplateData?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun toJson(data: NewSlideTemplateData): String {
            return json.encodeToString(data)
        }
    }
}
