package com.evnenor.draganddrop.controlers

import android.content.DialogInterface

/**
 * Cancel button of the drop's progress dialog: marks the running task cancelled, so when it ends
 * it registers and imports none of the dropped files.
 */
class CancelCallback(private val task: OnDragAndDropController.HandleFilesTask) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        task.cancelled = true
    }
}
