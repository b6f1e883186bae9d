/*
 * Serializable integer duration and offset for a scene's time range.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class SnapshotTimeRange(
        val duration: Int,
        val offset: Int
)
