/*
 * A fixed-width dialog that offers to insert a link into the text or to open it in an outside
 * browser. The link comes from the fragment arguments under the URL key. Either choice first shows
 * the browser password dialog, whose listener reads the link back through getUrl and dismisses
 * this dialog. onCreateView sets the binding before the base class builds the view. onViewCreated
 * then fetches the two activity-scoped view models and wires the buttons.
 */
package com.evnenor.tools.texttool.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.lifecycle.ViewModelProvider

import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.OpenUrlOptionsDialogLayoutBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.BrowserPasswordDialog
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.tools.IToolsViewModel
import com.evnenor.tools.ToolsViewModel
import com.evnenor.tools.texttool.interfaces.IRichTextToolViewModel
import com.evnenor.tools.texttool.viewmodels.RichTextToolViewModel
import com.evnenor.utility.AndroidUtility

class OpenUrlOptionsDialog : RoundedBaseDialog() {

    /**
     * This stays null until onViewCreated runs. While it is null, InsertBrowserPasswordListener
     * inserts nothing.
     */
    var richTextModel: IRichTextToolViewModel? = null
    var toolsModel: IToolsViewModel? = null

    /**
     * Returns null when there are no arguments or no entry under the URL key.
     */
    fun getUrl(): String? {
        val bundle = arguments
        return if (bundle != null && bundle.containsKey(URL)) {
            bundle.getString(URL)
        } else {
            null
        }
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        return resources.getDimensionPixelOffset(R.dimen.default_dialog_fixed_size)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is built on the host activity with this fragment's theme. requireActivity
        // throws if the fragment is not attached.
        val dialog = Dialog(requireActivity(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
        AndroidUtility.setDialogNotFocusable(dialog)
        AndroidUtility.hideStatusBar(dialog.window)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        richTextModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory.getInstance()
        )[RichTextToolViewModel::class.java]

        toolsModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory.getInstance()
        )[ToolsViewModel::class.java]

        // Back and outside touches no longer close it, so it closes through the cancel button or a
        // password listener.
        isCancelable = false

        applyFixedWidth()
        setHorizontalMargin(0)
        setVerticalMargin(0)
        isCenteredOnScreen = true

        (binding!! as OpenUrlOptionsDialogLayoutBinding).title.text =
            getString(R.string.text_puppet_open_link_dialog_title, getUrl())

        (binding!! as OpenUrlOptionsDialogLayoutBinding).cancel.setOnClickListener {
            dismiss()
        }

        (binding!! as OpenUrlOptionsDialogLayoutBinding).insertBrowser.setOnClickListener {
            // The password dialog uses the parent fragment manager, which makes it a sibling of
            // this dialog rather than a child. The listener keeps this dialog so it can read the
            // link and dismiss it.
            BrowserPasswordDialog.showCheckPasswordDialog(parentFragmentManager, InsertBrowserPasswordListener(this))
        }

        (binding!! as OpenUrlOptionsDialogLayoutBinding).openInExternalWebBrowser.setOnClickListener {
            BrowserPasswordDialog.showCheckPasswordDialog(parentFragmentManager, ExternalBrowserPasswordListener(this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be set here because onViewCreated casts it and dereferences it with a
        // non-null assertion.
        this.binding = OpenUrlOptionsDialogLayoutBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        /**
         * This is the arguments key that getUrl reads. Whoever shows this dialog must put the link
         * under it.
         */
        private const val URL = "Url"
    }
}
