/*
 * Lists the three kinds of recognition: text, shape and clipart.
 */
package com.weltaren.whiteboard.sdk.api.drawrecognition

enum class RecognitionType {
    TEXT,
    SHAPE,
    CLIPART
}
