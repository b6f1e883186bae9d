package com.weltaren.animationscreen.tools.texttool.utility

import com.weltaren.homescreen.loadproject.DensityProvider
import com.weltaren.whiteboard.sdk.api.common.Rect

object KeyboardLayoutHelper {

    /**
     * Calculate how much the soft keyboard overlaps the selection.
     *
     * @param selectionRect  The rectangle of the current selection.
     * @param rootHeight     The height of the root view.
     * @param keyboardHeight The height of the soft keyboard.
     * @return               The overlap in pixels, at most keyboardHeight (0 if no overlap).
     */
    fun calculateKeyboardOverlap(
        selectionRect: Rect?,
        rootHeight: Int,
        keyboardHeight: Int
    ): Float {
        if (selectionRect == null) return 0f

        val density = DensityProvider.density
        // Selection coordinates are in density-independent units; multiplying by density gives
        // pixels, comparable with rootHeight.
        val textBottom = (selectionRect.origin.y + selectionRect.size.height) * density
        // Keyboard top in pixels, e.g. rootHeight 2000 and keyboardHeight 800 give 1200; a
        // textBottom of 1500 overlaps by 300.
        val keyboardTop = rootHeight - keyboardHeight
        val overlap = (textBottom - keyboardTop).toFloat()
        // Overlap is capped at keyboardHeight, so text that ends below the root view never asks to
        // move more than the keyboard covers.
        return if (overlap > 0) overlap.coerceAtMost(keyboardHeight.toFloat()) else 0f
    }
}
