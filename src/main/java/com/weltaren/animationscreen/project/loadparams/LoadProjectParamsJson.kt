/*
 * Converts load-project params to and from JSON through one shared Json instance; decoding yields
 * null for null, empty or unparsable input rather than throwing.
 */
package com.weltaren.animationscreen.project.loadparams

import com.weltaren.homescreen.loadproject.ILoadProjectBundleParams
import kotlinx.serialization.json.Json

@Deprecated("")
internal object LoadProjectParamsJson {
    @JvmField
    val json = Json {
        // Extra keys in the input are skipped instead of failing decoding.
        ignoreUnknownKeys = true
    }

    @JvmStatic
    fun deserializeParams(value: String?): ILoadProjectBundleParams? {
        if (value.isNullOrEmpty()) return null
        return try {
            json.decodeFromString(ILoadProjectBundleParams.serializer(), value)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun serializeParams(params: ILoadProjectBundleParams): String =
        json.encodeToString(ILoadProjectBundleParams.serializer(), params)
}
