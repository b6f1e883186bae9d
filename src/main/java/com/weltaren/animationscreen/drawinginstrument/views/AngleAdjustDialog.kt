/*
 * Shows a small dialog with one numeric field for changing a drawing instrument's angle. show
 * packs the starting angle info into the arguments, onCreateView reads it back, and onViewCreated
 * fills the field, opens the keyboard and attaches an input filter, a text watcher and an editor
 * action. Each accepted edit goes at once to the activity-scoped view model, so the instrument
 * follows the typing live, and Done or Enter closes the dialog.
 */
package com.weltaren.animationscreen.drawinginstrument.views

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.AngleAdjustLayoutBinding
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.ScreenUtility
import com.weltaren.animationscreen.drawinginstrument.data.PostNotificationAngleInfo
import com.weltaren.animationscreen.drawinginstrument.viewmodel.DrawingInstrumentViewModel
import com.weltaren.animationscreen.drawinginstrument.viewmodel.IDrawingInstrumentViewModel
import kotlin.math.min

class AngleAdjustDialog : RoundedBaseDialog() {

    /**
     * Null when the dialog has no arguments. The field then starts at 0 and edits send nothing,
     * because onTextChanged needs both uniqueId and angleTag.
     */
    private var initAngleInfo: PostNotificationAngleInfo? = null
    /**
     * Scoped to the host activity, so angle changes reach the same view model instance that the
     * activity and its other fragments use.
     */
    private val viewModelLazy: DrawingInstrumentViewModel by activityViewModels()
    private val drawingViewModel: IDrawingInstrumentViewModel
        get() = viewModelLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setBinding(AngleAdjustLayoutBinding.inflate(inflater, container, false))
        initAngleInfo =
            arguments?.let {
                BundleCompat.getParcelable(it, AngleAdjustDialog.PARAM_INIT_ANGLE_INFO, PostNotificationAngleInfo::class.java)
            }

        val view = super.onCreateView(inflater, container, savedInstanceState)

        setTitleBarVisible(true)
        setDismissOnOutsideTouch(true)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAngleField()
    }

    private val binding: AngleAdjustLayoutBinding
        get() = getBinding() as AngleAdjustLayoutBinding

    private fun setupAngleField() {
        // toInt truncates the angle, so 45.9 shows as 45. The text is set before the filter and
        // the watcher are attached, so this starting value is neither filtered nor sent back as an
        // angle change.
        binding.textInput.setText((initAngleInfo?.angle ?: 0f).toInt().toString())
        AndroidUtility.showKeyboard(binding.textInput, this)
        // Assigning filters replaces every filter already on the field, so this is the field's
        // only input check.
        binding.textInput.filters =
            arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
                filterAngleInput(source, start, end, dest, dstart, dend)
            })
        with(binding.textInput) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                        Unit

                // Text that is not a number, such as the empty field after deleting everything, is
                // sent as angle 0. The Boolean result is ignored.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        if (initAngleInfo?.uniqueId != null && initAngleInfo?.angleTag != null)
                            drawingViewModel.setDrawingInstrumentAngle(
                                initAngleInfo?.uniqueId!!,
                                initAngleInfo?.angleTag!!,
                                s.toString().toFloatOrNull() ?: 0f
                            )
                    }
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
            // Returning true consumes Done or Enter, and any other action returns false so the
            // field handles it as usual.
            setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                    event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    dismiss()
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Each size is the smaller of the content size and a fixed dimension. With 600 px of content
     * height and a larger dimension, the dialog is 600 px tall.
     */
    override fun getDialogHeight(): Int =
        min(
            ScreenUtility.getContentSize(requireActivity()).height.toInt(),
            resources.getDimensionPixelSize(R.dimen.Q)
        )


    override fun getDialogWidth(): Int =
        min(
            ScreenUtility.getContentSize(requireActivity()).width.toInt(),
            resources.getDimensionPixelSize(R.dimen.R)
        )

    companion object {
        private const val PARAM_INIT_ANGLE_INFO = "DrawingInstrumentInitAngleInfo"

        fun show(fragmentManager: FragmentManager, initAngleInfo: PostNotificationAngleInfo) {
            val dialog = AngleAdjustDialog().apply {
                setStyle(STYLE_NORMAL, R.style.b)
                arguments = Bundle().apply {
                    putSerializable(PARAM_INIT_ANGLE_INFO, initAngleInfo)
                }
            }
            // Any exception from show is printed and swallowed, so the caller gets no sign that
            // the dialog did not appear.
            try {
                dialog.show(fragmentManager, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Accepts only whole angles from 0 to 360 without a leading zero.
        @JvmStatic
        private fun filterAngleInput(
            source: CharSequence, start: Int, end: Int,
            dest: Spanned, dstart: Int, dend: Int
        ): CharSequence? {
            // str is the whole text as it would read after this edit. Returning null keeps the
            // edit, and returning an empty string drops it.
            val str =
                dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    .toString() + dest.subSequence(
                    dend,
                    dest.length
                ).toString()
            // An empty result is allowed so the field can be cleared. Typing 5 after 36 gives 365
            // and is dropped, and typing 5 after 0 gives 05 and is dropped. A lone minus sign
            // makes toIntOrNull return null, which the != false test also rejects.
            return if (str.isEmpty()) {
                null
            } else if (str.length > 1 && str.startsWith("0") ||
                str.toIntOrNull()?.let { it < 0 || it >= 361 } != false
            ) ""
            else null
        }
    }
}
