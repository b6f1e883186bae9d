/*
 * Pairs a slide id with a nullable time range.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class SnapshotScene(
        val slideId: String,
        val timeRange: SnapshotTimeRange?)
