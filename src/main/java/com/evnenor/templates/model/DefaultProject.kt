/*
 * Two blank project kinds, each with its slide color as a color int.
 */
package com.evnenor.templates.model

import android.graphics.Color
import androidx.annotation.ColorInt
import kotlinx.serialization.Serializable

@Serializable
enum class DefaultProject(@get:ColorInt val slideColor: Int) {
    Blackboard(Color.BLACK),
    Whiteboard(Color.WHITE)
}
