/*
 * Shows an anchored popup with a slider and a percentage label for an object's opacity. The label
 * and slider follow the alpha field of the injected actions' store, observed for the life of the
 * view, so both are rewritten whenever that value changes. When the finger leaves the slider, the
 * percentage is divided by 100 and sent as alpha to the activity-scoped inspector view model.
 * Tapping the label opens a separate editor with the current number. The anchor stays selected
 * from view creation until the popup is dismissed.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.PopupOpacitySettingsBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.google.android.material.slider.Slider
import com.weltaren.whiteboard.sdk.api.actions.IActions
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@AndroidEntryPoint
class OpacitySettingsDialog :
    Hilt_OpacitySettingsDialog(),
    Slider.OnSliderTouchListener {

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            anchor: View,
        ) {
            // The anchor and the dismiss listener are set before showing. The listener clears the
            // selection that onViewCreated sets on the anchor.
            val dialog = OpacitySettingsDialog().apply {
                setAnchorView(anchor)
                setDismissListener { onDialogDismissed(anchor, it) }
            }
            // Any exception from show is printed and swallowed, so no popup appears and nothing
            // propagates to the caller.
            try {
                dialog.show(
                    fragmentManager,
                    null,
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onDialogDismissed(anchor: View, di: DialogInterface) {
            anchor.isSelected = false
        }

        private fun updateOpacity(dialog: OpacitySettingsDialog, alpha: Double) {
            // The label and the slider show the alpha as a percentage
            val value = (alpha * 100).roundToInt()
            // Example: alpha 0.456 rounds to 46, so the label shows "46%" and the slider gets
            // 46.0. Locale.US keeps the number format fixed.
            dialog.binding.textView.text = String.format(Locale.US, "%d%s", value, "%")
            dialog.binding.slider.value = value.toFloat()
        }

        private fun openOpacityEditor(
            binding: PopupOpacitySettingsBinding,
            dialog: OpacitySettingsDialog,
            view: View,
        ) {
            // The editor gets the label text without its percent sign, for example "46" from
            // "46%".
            OpacityEditorDialog.show(
                dialog.requireActivity().supportFragmentManager,
                binding.textView.text.toString().removeSuffix("%"),
            )
        }
    }

    @Inject
    lateinit var actions: IActions

    /**
     * The view model is scoped to the activity, so it outlives this popup.
     */
    private val viewModelDelegate = activityViewModels<ObjectInspectorViewModel>()

    private val viewModel: IObjectInspectorViewModel get() = viewModelDelegate.value

    /**
     * Read this only after onCreateView has assigned viewBinding.
     */
    private val binding: PopupOpacitySettingsBinding get() = viewBinding as PopupOpacitySettingsBinding

    override fun getContentWidth(): Int =
        resources.getDimensionPixelSize(R.dimen.J0)

    override fun getContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition =
        CustomBaseDialogLayout.ArrowPosition.TOP

    override fun getDefaultWidth(): Int {
        return AppThemeUtility.resolveThemeAttr(
            requireContext(),
            com.google.android.material.R.attr.o,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // viewBinding is assigned first so it is in place when the base implementation runs.
        viewBinding = PopupOpacitySettingsBinding.inflate(inflater, container, false)
        return super.onCreateView(
            inflater,
            container,
            savedInstanceState,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The anchor stays selected while the popup is open, and onDialogDismissed resets it.
        anchorView.isSelected = true
        setupControls()
        observeStore()
    }

    private fun setupControls() = with(binding) {
        slider.addOnSliderTouchListener(this@OpacitySettingsDialog)
        textView.setOnClickListener { openOpacityEditor(binding, this@OpacitySettingsDialog, it) }
    }

    private fun observeStore() {
        // distinctUntilChanged skips repeated alpha values, so the views are touched only on a
        // real change. Tying the observer to viewLifecycleOwner stops updates once the view is
        // gone.
        actions.store.map { it.setAlpha }.distinctUntilChanged().asLiveData()
            .observe(viewLifecycleOwner) { updateOpacity(this, it) }
    }

    /**
     * Nothing happens at touch start, so dragging sends no intermediate values.
     */
    override fun onStartTrackingTouch(slider: Slider) {
    }

    override fun onStopTrackingTouch(slider: Slider) {
        // The value is committed only on release. For example, slider value 46 becomes alpha 0.46.
        viewModel.setAlpha(slider.value / 100.0)
    }
}
