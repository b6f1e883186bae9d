package com.weltaren.animationscreen.exportoptions.viewmodels

import kotlinx.coroutines.flow.SharedFlow

/**
 * What the export options screen asks of its view model, whatever the export type.
 */
interface IBaseExportOptionsViewModel {
    val events: SharedFlow<Unit>

    fun onSlideRemoved(slideId: String)

    fun setFilename(filename: String)

    fun onCancel()

    fun onClose()
}
