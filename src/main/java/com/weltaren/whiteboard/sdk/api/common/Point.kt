package com.weltaren.whiteboard.sdk.api.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A point of the engine API, in points.
 */
@Serializable
@Parcelize
data class Point(
    val x: Double = 0.0,
    val y: Double = 0.0
) : Parcelable
