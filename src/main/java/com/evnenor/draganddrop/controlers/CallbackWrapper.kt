package com.evnenor.draganddrop.controlers

/**
 * Run by the drop listener once it has imported the dropped files: the pending files are cleared,
 * so the next drop does not import them again.
 */
class CallbackWrapper(private val task: OnDragAndDropController.HandleFilesTask) : Runnable {

    override fun run() {
        task.controller.clearPendingFiles()
    }
}
