/*
 * Shows a rounded dialog where the user types an opacity percentage from 0 to 100 and applies it
 * to an activity-scoped view model. show puts the starting text into the arguments. onCreateView
 * inflates the binding and reads that text before the base dialog builds its view. onViewCreated
 * then fills the field, opens the keyboard, installs a filter, and wires both the button and the
 * keyboard Done action to applyOpacity. applyOpacity turns the percentage into a fraction and
 * closes the dialog.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.OpacityEditorLayoutBinding
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.utility.AndroidUtility

class OpacityEditorDialog : RoundedBaseDialog() {

    private var initValue: String? = null
    /**
     * Activity-scoped, so the alpha set here lands in the instance shared with other fragments of
     * the same activity.
     */
    private val viewModel: IObjectInspectorViewModel by activityViewModels<ObjectInspectorViewModel>()

    override fun getDialogHeight(): Int {
        return RelativeLayout.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.opacity_editor_dialog_width)
    }

    private fun setupListeners() {
        editorBinding.apply {
            with(input){
                setupInput()
            }
            button.setOnClickListener { applyOpacity() }
        }
    }

    private fun applyOpacity() {
        // Empty or non-numeric text changes nothing and leaves the dialog open; for example, 40
        // becomes alpha 0.4.
        editorBinding.input.text.toString().toDoubleOrNull()?.let {
            viewModel.setAlpha(it / 100)
            dismiss()
        }
    }

    private fun TextView.setupInput() {
        setText(initValue ?: "100")
        AndroidUtility.showKeyboard(editorBinding.input, this@OpacityEditorDialog)
        // Accept only whole numbers from 0 to 100 without leading zeros
        filters = arrayOf(
            InputFilter { source, start, end, dest, dstart, dend ->
                val text = dest.subSequence(0,dstart).toString() + source.subSequence(start,end) + dest.subSequence(dend,dest.length)
                // The filter rebuilds the text as it would read after the edit; null keeps the
                // edit and an empty string rejects it. For example, typing 5 after 10 gives 105,
                // which is rejected, while deleting everything is allowed.
                when {
                    text.isEmpty() -> null
                    // Rejects 05 or 00, but a lone 0 still passes.
                    text.length > 1 && text.startsWith("0") -> ""
                    text.toIntOrNull() in 0..100 -> null
                    else -> ""
                }
            }
        )
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                applyOpacity()
                true
            } else {
                false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OpacityEditorLayoutBinding.inflate(inflater, container, false)
        // A missing key yields 100, and setupInput also falls back to 100 if this is null.
        initValue = arguments?.getString(ARG_OPACITY_INIT_VALUE,"100")
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setTitleBarVisible(true)
        setDismissOnOutsideTouch(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    /**
     * Throws if read before onCreateView sets binding, or if binding holds another type.
     */
    val editorBinding: OpacityEditorLayoutBinding
        get() = binding!! as OpacityEditorLayoutBinding

    companion object {
        private const val ARG_OPACITY_INIT_VALUE = "OpacityInitValue"
        fun show(fragmentManager: FragmentManager, initValue: String) {
            val newFragment = OpacityEditorDialog()
            newFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.RoundedDialogStyle)
            newFragment.arguments = Bundle().apply {
                putString(ARG_OPACITY_INIT_VALUE,initValue)
            }
            // Any exception from show is only printed, so the dialog can fail to appear without
            // notice.
            try {
                newFragment.show(fragmentManager, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
