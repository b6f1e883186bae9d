/*
 * Base dialog fragment that shows a title-less dialog with the fullscreen background colour, a
 * non-focusable window and the status bar hidden. In multi-window mode it clears the not-focusable
 * flag when resumed. When state is saved it writes a marker into the bundle. When the fragment is
 * recreated from that bundle, onActivityCreated reads the marker and dismisses the dialog, so a
 * recreated dialog is dismissed instead of restored.
 */
package com.evnenor.gui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import com.evnenor.evnenor.R
import com.evnenor.utility.AndroidUtility

open class BaseSimpleFullscreenDialog : AppCompatDialogFragment() {

    // A dialog recreated after its state was saved is dismissed instead of restored.
    open fun dismissIfSaveCalled(savedInstanceState: Bundle?) {
        if (savedInstanceState != null && savedInstanceState.getBoolean("SAVE_INSTANCE_CALLED",false)) {
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dismissIfSaveCalled(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestWindowFeature has to run before the dialog gets its content view, so it is called
        // right after the dialog is built.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog.window != null) {
            dialog.window?.setBackgroundDrawableResource(R.color.fullscreen_dialog_background)
            AndroidUtility.setDialogNotFocusable(dialog)
            AndroidUtility.hideStatusBar(dialog.window)
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // In multi-window mode the window has to be able to take focus, so the not-focusable flag
        // that AndroidUtility.setDialogNotFocusable may have set is cleared. Resuming outside
        // multi-window mode leaves the flag as it is.
        if (AndroidUtility.isMultiWindowMode()) {
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The marker is written before super runs, and dismissIfSaveCalled later reads it under
        // the same key.
        outState.putBoolean("SAVE_INSTANCE_CALLED", true)
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * This holds the same flag value that onResume clears.
         */
        const val NOT_FOCUSABLE_FLAG = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    }
}
