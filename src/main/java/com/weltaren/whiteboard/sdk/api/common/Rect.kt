package com.weltaren.whiteboard.sdk.api.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A rectangle of the engine API: its origin (top left) and its size.
 */
@Serializable
@Parcelize
data class Rect(
    val origin: Point = Point(),
    val size: Size = Size()
) : Parcelable

/**
 * Scales origin and size by the same factor, for example from points to pixels.
 */
operator fun Rect.times(factor: Float): Rect = times(factor.toDouble())

operator fun Rect.times(factor: Double): Rect = Rect(
    Point(origin.x * factor, origin.y * factor),
    Size(size.width * factor, size.height * factor)
)
