package com.evnenor.sources.acp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the "source_settings" value of the retrieved resources,
 * which simply says for every possible source whether it's enabled or
 * not.
 */
@Serializable
class AcpSourcesSettings(
    @SerialName("MCESourceNameDropbox")
    val isDropboxEnabled: Boolean = false,

    @SerialName("MCESourceNameGoogleDrive")
    val isGoogleDriveEnabled: Boolean = false,

    @SerialName("MCESourceNameOneDrive")
    val isOneDriveEnabled: Boolean = false,

    @SerialName("MCESourceNameYouTube")
    val isYouTubeEnabled: Boolean = false,

    @SerialName("MCESourceNameEvernote")
    val isEvernoteEnabled: Boolean = false,

    @SerialName("MCESourceNameWebDAV")
    val isWebDAVEnabled: Boolean = false,

    @SerialName("MCESourceNameVimeo")
    val isVimeoEnabled: Boolean = false,

    @SerialName("MCESourceNameBox")
    val isNameBoxEnabled: Boolean = false
)
