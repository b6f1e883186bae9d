/*
 * Serializable snapshot settings whose fields all default to null, so each may be omitted.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class SnapshotConfiguration(
    val default: SnapshotDefaultConfig? = null,
    val duration: Int? = null,
    val scenes: List<SnapshotScene>? = null
)
