/*
 * Supplies the strategy and draw rectangle that ActivDrawJNIBridge reports to native code, and
 * receives drawing-status updates.
 */
package com.weltaren.whiteboard.sdk.source.activdraw

import android.graphics.Rect
import com.weltaren.whiteboard.sdk.source.wrappers.ActivDrawStrategy

interface IActivDrawManager {
    val activDrawStrategy: ActivDrawStrategy
    val drawRect: Rect
    fun setDrawing(isDrawing: Boolean)
}
