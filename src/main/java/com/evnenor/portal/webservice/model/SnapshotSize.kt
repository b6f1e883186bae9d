/*
 * Serializable width and height pair, read from and written as keys Width and Height.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SnapshotSize(
        @SerialName("Width")
        val width: Double,
        @SerialName("Height")
        val height: Double
)
