package com.evnenor.draganddrop.controlers

import android.content.DialogInterface
import com.evnenor.draganddrop.callbacks.OnDragAndDropListener

/**
 * Dismiss listener of the error shown after a drop. Index 0 (some files unsupported): the files
 * left pending are valid, so the drop goes on with them. Index 1 (too many videos): the drop is
 * refused and its pending files are cleared.
 */
class UnsupportedFilesCallback(
    private val task: OnDragAndDropController.HandleFilesTask,
    private val index: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        val controller = task.controller
        when (index) {
            0 -> (controller.activity as OnDragAndDropListener).onFileDropped(
                controller.fileTypeMapper, CallbackWrapper(task)
            )
            1 -> controller.clearPendingFiles()
        }
    }
}
