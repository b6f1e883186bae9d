/*
 * Subclasses the native ActivDrawJNIBridge so that native code can query the Kotlin
 * IActivDrawManager. It hands back the manager's strategy and forwards drawing-status changes to
 * setDrawing. The window rectangle is cached in windowRect and rebuilt only when the manager's
 * drawRect differs from lastRect.
 */
package com.weltaren.whiteboard.sdk.source.activdraw

import android.graphics.Rect
import com.weltaren.whiteboard.sdk.source.wrappers.ActivDrawStrategy
import com.weltaren.whiteboard.sdk.source.wrappers.Point

internal class ActivDrawJNIBridge(private val activDrawManager: IActivDrawManager) :
    com.weltaren.whiteboard.sdk.source.wrappers.ActivDrawJNIBridge() {

    /**
     * Stays all zeros until the first drawRect that differs from an empty Rect.
     */
    private var windowRect = com.weltaren.whiteboard.sdk.source.wrappers.Rect.Make(0.0, 0.0, 0.0, 0.0)
    private var lastRect = Rect()

    override fun getWindowRect(): com.weltaren.whiteboard.sdk.source.wrappers.Rect {
        updateWindowRect()
        return windowRect
    }

    private fun updateWindowRect() {
        // Rect equality compares the four edges; a drawRect of (10, 20, 110, 220) becomes corners
        // (10.0, 20.0) and (110.0, 220.0).
        if (lastRect != activDrawManager.drawRect) {
            with(activDrawManager.drawRect) {
                windowRect = com.weltaren.whiteboard.sdk.source.wrappers.Rect.Make(
                    Point.Make(left.toDouble(), top.toDouble()),
                    Point.Make(right.toDouble(), bottom.toDouble())
                )
                lastRect = this
            }
        }
    }

    override fun getActivDrawStrategy(): ActivDrawStrategy {
        return activDrawManager.activDrawStrategy
    }

    override fun notifyDrawingStatus(isDrawing: Boolean) {
        activDrawManager.setDrawing(isDrawing)
    }
}
