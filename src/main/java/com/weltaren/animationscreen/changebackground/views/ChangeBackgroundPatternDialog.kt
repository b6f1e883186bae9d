/*
 * Shows a full-screen, translucent dialog that hosts the background pattern picker as a child
 * fragment. show() packs the slide indexes and two flags into the arguments, and those same
 * arguments are handed on to the child fragment. Once the view exists, the dialog observes the
 * activity-scoped view model and closes on any reset event. A dialog recreated from saved state
 * dismisses itself instead of rebuilding.
 */
package com.weltaren.animationscreen.changebackground.views

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.RoundedCorner
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evnenor.evnenor.R
import com.evnenor.utility.AndroidUtility
import com.weltaren.animationscreen.changebackground.viewmodel.ChangeBackgroundPatternViewModel

class ChangeBackgroundPatternDialog : DialogFragment() {

    private fun addPatternFragment() {
        // The existence check keeps a second picker from being stacked in the container when this
        // runs again with the fragment already present.
        if (childFragmentManager.findFragmentById(R.id.pattern_fragment_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.pattern_fragment_container, ChangeBackgroundPatternFragment().also {
                    // The child reads the same bundle built in show(), including SlideIndexes and
                    // both flags.
                    it.arguments = arguments
                })
                .commit()
        }
    }

    companion object {
        const val columnCount = 8

        private fun dismissDialog(
            dialog: ChangeBackgroundPatternDialog,
            shouldReset: Boolean?
        ) {
            dialog.dismiss()
        }


        /**
         * The view is padded by the cutout's safe insets, if there is a cutout. The insets are
         * returned unchanged, so they are not consumed here.
         */
        private fun applyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
            compat.displayCutout?.let {
                view.setPadding(it.safeInsetLeft, it.safeInsetTop, it.safeInsetRight, it.safeInsetBottom)
            }

            //for curved screens
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val bottomRightCorner = compat.toWindowInsets()?.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT)
                // With a bottom-right rounded corner, the bottom padding becomes the system bars'
                // bottom inset, replacing the cutout value.
                if (bottomRightCorner != null) {
                    compat.getInsets(WindowInsetsCompat.Type.systemBars()).run {
                        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, this.bottom)
                    }
                }
            }
            return compat
        }

        fun show(fragmentManager: FragmentManager, slideIndexes: ArrayList<Int>,
                 shouldUpdateDefaultBackground: Boolean,
                 isFromSorterCustomDialog: Boolean = false
        ) {
            val dialog = ChangeBackgroundPatternDialog()
            val bundle = Bundle()
            bundle.putIntegerArrayList("SlideIndexes", slideIndexes)
            bundle.putBoolean("ShouldUpdateDefaultBackground", shouldUpdateDefaultBackground)
            bundle.putBoolean("IsFromSorterCustomDialog", isFromSorterCustomDialog)
            dialog.arguments = bundle
            // Together with the transparent window and cleared dim in onCreateDialog, this
            // translucent theme lets the screen beneath stay visible.
            dialog.setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
            dialog.show(fragmentManager, null)
        }
    }

    fun registerChangeBackgroundPatternEvents() {
        // The view model is scoped to the activity, so the child picker can share it and raise
        // resetEvent. Observing through viewLifecycleOwner requires a created view, so this runs
        // from onViewCreated.
        val viewModel: ChangeBackgroundPatternViewModel by requireActivity().viewModels()
        viewModel.resetEvent.observe(viewLifecycleOwner) {
            dismissDialog(this@ChangeBackgroundPatternDialog, it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        AndroidUtility.hideStatusBar(dialog.window)
        // Back presses and outside touches do not close the dialog, so closing relies on dismiss
        // calls such as the reset observer's.
        dialog.setCancelable(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // After recreation (for example, a configuration change), the dialog closes and returns no
        // view rather than restoring its state.
        if(savedInstanceState != null){
            dismiss()
            return null
        }
        val view = inflater.inflate(R.layout.change_background_pattern_dialog, container, false)
        ViewCompat.setOnApplyWindowInsetsListener(view, ::applyWindowInsets)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerChangeBackgroundPatternEvents()
        addPatternFragment()
    }
}
