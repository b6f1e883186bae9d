/*
 * A full-screen, non-cancelable dialog that hides the system bars and hosts
 * ChangeBackgroundPatternFragment. show() passes the slide indexes and the project-template flag
 * as arguments, and the child receives that same bundle. The dialog dismisses itself whenever the
 * shared view model's loadingEvent fires. It also dismisses right away when restored from saved
 * state instead of rebuilding its content.
 */
package com.evnenor.backgroundpatterns.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.evnenor.backgroundpatterns.viewmodel.ChangeBackgroundPatternViewModel
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.utility.AndroidUtility

class ChangeBackgroundPatternDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The Dialog is built with the fragment's current theme and no title bar.
        val dialog: Dialog = Dialog(requireActivity(), theme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
        AndroidUtility.hideSystemBars(dialog.window)
        // Back presses and outside touches do not close it. Closing relies on loadingEvent or an
        // explicit dismiss.
        dialog.setCancelable(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // After recreation the dialog dismisses itself and returns no view, so restored state is
        // never shown.
        if (savedInstanceState != null) {
            dismiss()
            return null
        }

        val view = inflater.inflate(R.layout.base_match_parent_dialog, container, false)
        // Keeps the content clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any emitted value dismisses the dialog. The observer is tied to the view lifecycle, so
        // it stops when the view is destroyed.
        ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(ChangeBackgroundPatternViewModel::class.java)
            .loadingEvent.observe(viewLifecycleOwner) {
                dismiss()
            }
        // The content fragment is added only when none is attached yet, which avoids duplicates.
        // It receives this dialog's own arguments.
        if (childFragmentManager.findFragmentById(R.id.base_blur_dialog_content) == null) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.add(
                R.id.base_blur_dialog_content,
                ChangeBackgroundPatternFragment().also { it.arguments = arguments })
            fragmentTransaction.commit()
        }
    }

    companion object {
        /**
         * Style 0 is STYLE_NORMAL. The bundle keys "SlideIndexes" and "ChangeProjectTemplate" are
         * the ones the content fragment reads from its arguments.
         */
        fun show(fragmentManager: FragmentManager, slideIndexes: java.util.ArrayList<Int?>?, changeProjectTemplate: Boolean) {
            val bundle = Bundle().apply {
                putIntegerArrayList("SlideIndexes", slideIndexes)
                putBoolean("ChangeProjectTemplate", changeProjectTemplate)
            }
            ChangeBackgroundPatternDialog().apply {
                arguments = bundle
                setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen)
            }.show(fragmentManager, null)
        }
    }
}
