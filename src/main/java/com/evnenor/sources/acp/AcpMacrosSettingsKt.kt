/*
 * Encodes a macro as JSON by wrapping it under the youtube key.
 */
@file:JvmName("AcpMacrosSettingsKt")

package com.evnenor.sources.acp

import com.evnenor.sources.json

fun AcpYoutubeMacro.toJson(): String {
    return json.encodeToString(AcpMacrosSettings.serializer(), AcpMacrosSettings(this))
}
