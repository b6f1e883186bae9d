/*
 * Shows a full-screen dialog built from a view binding, whose button dismisses it. The static show
 * sets the style before showing. onCreateDialog builds the untitled window, onCreateView inflates
 * the binding, onViewCreated wires the background and button, and onDestroyView clears the
 * binding.
 */
package com.evnenor.freemiumLimits.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evnenor.evnenor.databinding.CongratsDialogBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.utility.AndroidUtility
import com.google.android.material.R

class CongratsDialog : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and mBinding throws if it is read
     * outside that span.
     */
    private var binding: CongratsDialogBinding? = null
    private val mBinding: CongratsDialogBinding
        get() = binding!!

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val dialog = CongratsDialog()
            // The style has to be set before show because onCreateDialog builds the Dialog from
            // theme.
            dialog.setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
            dialog.show(fragmentManager, null)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
        AndroidUtility.setDialogNotFocusable(dialog)
        AndroidUtility.hideStatusBar(dialog.window)

        dialog.setCancelable(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CongratsDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        // Dropping the binding here keeps the fragment from holding on to the destroyed view
        // hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setBackgroundColor(AppThemeUtility.resolveThemeAttr(requireContext(), R.attr.o))
        mBinding.button.setOnClickListener {
            dismiss()
        }
    }
}
