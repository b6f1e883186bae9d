/*
 * Holds one pending image file and one listener until deliverResult hands a file to the listener,
 * after which both are forgotten.
 */
package com.weltaren.animationscreen.insertobjects.placeholders

import java.io.File

/**
 * Handles new image result from camera.
 */
class NewImageResultHandler {
    private var pendingFile: File? = null
    private var listener: ICameraResultListener? = null

    fun deliverResult(receivedFile: File?) {
        // A non-null received file wins over the pending one; if both are null, the listener is
        // not called.
        val activityResultToUse = receivedFile ?: pendingFile
        activityResultToUse?.let { listener?.onImageReceived(it) }

        // Both fields are cleared even when nothing was delivered, so a later result reaches no
        // one unless setListener is called again.
        listener = null
        pendingFile = null
    }

    fun setPendingFile(file: File?) {
        this.pendingFile = file
    }

    fun setListener(listener: ICameraResultListener?) {
        this.listener = listener
    }

    fun interface ICameraResultListener {
        fun onImageReceived(imageFile: File)
    }
}
