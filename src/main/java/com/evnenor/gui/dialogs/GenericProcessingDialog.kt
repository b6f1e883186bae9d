/*
 * Builds a full-screen dialog with no title that only shows the generic processing layout and has
 * no buttons or logic of its own. Callers show it through createAndShow and keep the returned
 * instance so they can dismiss it later.
 */
package com.evnenor.gui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evnenor.evnenor.R
import com.evnenor.utility.AndroidUtility

class GenericProcessingDialog () : DialogFragment() {

    companion object {
        /** Creates and shows Progress Dialog using Activity/Dialog FragmentManager */
        @JvmStatic
        fun createAndShow(fragmentManager: FragmentManager): GenericProcessingDialog {
            val dialog = GenericProcessingDialog()
            // The style must be set before show, because onCreateDialog reads theme when it builds
            // the Dialog.
            dialog.setStyle(DialogFragment.STYLE_NORMAL,android.R.style.Theme_NoTitleBar_Fullscreen)
            // A null tag means the dialog can't be looked up by tag, so the returned reference is
            // the only handle for dismissing it.
            dialog.show(fragmentManager,null)
            return dialog;
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = Dialog(requireActivity(), theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setStyle(DialogFragment.STYLE_NORMAL,android.R.style.Theme_NoTitleBar_Fullscreen)
        AndroidUtility.setDialogNotFocusable(dialog)
        AndroidUtility.hideStatusBar(dialog.window)
        return dialog;
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.generic_processing_dialog, container, false);
    }
}
