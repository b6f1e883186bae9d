package com.weltaren.whiteboard.sdk.api.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A width and height of the engine API, in points.
 */
@Serializable
@Parcelize
data class Size(
    val width: Double = 0.0,
    val height: Double = 0.0
) : Parcelable
