/*
 * Serializable 2D point whose coordinates use capitalized keys X and Y.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SnapshotPoint(
        @SerialName("X")
        val x: Double,
        @SerialName("Y")
        val y: Double
)
