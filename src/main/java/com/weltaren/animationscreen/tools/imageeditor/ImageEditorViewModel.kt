/*
 * Exposes flood fill and error reporting to the UI by pushing results and errors onto LiveEvent
 * fields that observers watch.
 */
package com.weltaren.animationscreen.tools.imageeditor

import androidx.lifecycle.ViewModel
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.UserErrorService
import com.evnenor.gui.activities.LiveEvent

open class ImageEditorViewModel(protected val userErrorService: UserErrorService,
                                protected val imageEditorFloodFill: IImageEditorFloodFill
): ViewModel(), IImageEditorViewModel {

    open val errorEvent = LiveEvent<ErrorData>()
    open val fillingDataEvent = LiveEvent<FillingData>()

    /**
     * Reports to the error service first, then publishes the same data on errorEvent.
     */
    fun showError(errorData: ErrorData) {
        userErrorService.reportError(errorData)
        errorEvent.value = errorData
    }

    fun applyFloodFill(data: FillingData?, x: Float, y: Float, tolerance: Float): FillingData? {
        data?.let {
            // Coordinates are truncated toward zero, so 12.9 becomes 12; fillingDataEvent is set
            // only when the fill returns a result.
            imageEditorFloodFill.floodFill(it, x.toInt(), y.toInt(), tolerance)?.let { fillData ->
                fillingDataEvent.value = fillData
                return fillData
            }
        }

        return null
    }
}
