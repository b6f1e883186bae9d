/*
 * Registers a whiteboard SDK callback that turns presented error messages into long Android toasts
 * using the application context. installPresentErrorCallback must run after the application object
 * exists. Messages that are empty or equal to the cancel marker are dropped without a toast.
 */
package com.weltaren.animationscreen.sdknotifications

import android.content.Context
import android.widget.Toast
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.source.wrappers.PresentErrorCallback
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectCallbacks

class WhiteboardSdkCallbacksHandler {

    fun installPresentErrorCallback(context: ExplainApplication) {
        ProjectCallbacks.setPresentError(PresentErrorCallback { message: String ->
            showToast(
                context,
                message
            )
        })
    }

    companion object {
        private fun showToast(context: Context, message: String) {
            // Empty and cancellation messages are not shown
            if (message.isEmpty() || message == "Cancel_") return
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }
}
