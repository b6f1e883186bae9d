/*
 * Serializable default snapshot settings; no property has a default, so each, even nullable
 * interfaceSettings, must be supplied.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class SnapshotDefaultConfig(
    val compressingSize: SnapshotSize,
    val emptySceneDuration: Int,
    val hideAudioGraphicPuppets: Boolean,
    val interfaceSettings: SnapshotInterfaceSettings?,
    val skipAudio: Boolean
)
