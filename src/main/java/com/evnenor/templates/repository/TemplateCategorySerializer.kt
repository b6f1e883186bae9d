/*
 * Converts template category lists to and from JSON text using the shared appJson configuration.
 */
package com.evnenor.templates.repository

import com.evnenor.sources.appJson
import com.evnenor.templates.model.TemplateCategoryItemObject
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Deprecated("Unsafe json serialization.")
object TemplateCategorySerializer {
    @JvmStatic
    fun fromJson(categoriesJson: String): List<TemplateCategoryItemObject> {
        try {
            val json = appJson()
            return json.decodeFromString<List<TemplateCategoryItemObject>>(categoriesJson)
        } catch (e: Exception) {
            return emptyList()
        }

    }

    @JvmStatic
    fun toJson(templates: List<TemplateCategoryItemObject>?): String {
        templates?.let {
            val json = appJson()
            return json.encodeToString<List<TemplateCategoryItemObject>>(it)
        } ?: return "[]"
    }
}
