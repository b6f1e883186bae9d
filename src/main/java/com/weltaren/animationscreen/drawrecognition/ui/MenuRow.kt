package com.weltaren.animationscreen.drawrecognition.ui

import com.weltaren.whiteboard.sdk.api.drawrecognition.RecognitionResultItem
import com.weltaren.whiteboard.sdk.api.drawrecognition.RecognitionType

/** One row in the menu. A row is either a type header, a result, or a divider. */
sealed class MenuRow {
    /**
     * Headers and dividers carry an explicit id, while a result row is identified only by its
     * item, so rows of the same type stay distinct.
     */
    data class TypeHeader(val type: RecognitionType, val id: String) : MenuRow()
    data class Result(val item: RecognitionResultItem) : MenuRow()
    data class Divider(val id: String) : MenuRow()
}
