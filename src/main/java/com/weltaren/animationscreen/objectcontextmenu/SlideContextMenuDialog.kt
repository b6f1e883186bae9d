/*
 * A popover with a top arrow that offers slide-level actions: position, background pattern,
 * tool-modifier toggle, reset and cancel. Once the view exists, it observes the inspector view
 * model, the action store and the keyboard store, and turns their values into button enabled or
 * selected states. Each click handler forwards the action to a view model or an injected service
 * and then dismisses. All observers are tied to viewLifecycleOwner, so they stop when the dialog's
 * view is destroyed.
 */
package com.weltaren.animationscreen.objectcontextmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.SlideContextMenuLayoutBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.weltaren.animationscreen.changebackground.viewmodel.ChangeBackgroundPatternViewModel
import com.weltaren.animationscreen.changebackground.views.ChangeBackgroundPatternDialog
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.IObjectInspectorViewModel
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.ObjectInspectorViewModel
import com.weltaren.homescreen.loadproject.DensityProvider
import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.api.keyboard.IKeyboard
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@AndroidEntryPoint
class SlideContextMenuDialog : Hilt_SlideContextMenuDialog() {

    val objectInspectorViewModel: IObjectInspectorViewModel by activityViewModels<ObjectInspectorViewModel>()

    @Inject
    lateinit var keyboard: IKeyboard

    @Inject
    lateinit var actions: IActions

    @Inject
    lateinit var slides: ISlides

    /**
     * Nullable cast of the base viewBinding, so every UI update below uses safe calls and does
     * nothing when no binding is present.
     */
    val binding: SlideContextMenuLayoutBinding?
        get() = viewBinding as SlideContextMenuLayoutBinding?

    override fun getLayoutId(): Int = R.layout.u3

    override fun getContentWidth(): Int {
        return resources.getDimensionPixelSize(com.evnenor.evnenor.R.dimen.J0)
    }

    override fun getContentHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDefaultWidth(): Int {
        return AppThemeUtility.resolveThemeAttr(
            requireContext(),
            com.google.android.material.R.attr.o
        )
    }

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition {
        return CustomBaseDialogLayout.ArrowPosition.TOP
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated without a parent and assigned before the base onCreateView runs.
        viewBinding = SlideContextMenuLayoutBinding.inflate(inflater, null, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The inspector state is wired before the store observers, so the position button gets its
        // initial enabled state first.
        observeModelState()

        actions.store.apply {
            // canPaste is collected only to feed a handler that does nothing.
            map { it.canPaste }
                .distinctUntilChanged()
                .asLiveData()
                .observe(viewLifecycleOwner) { ignoreValue(it) }
            // distinctUntilChanged means the reset button is touched only when canDeleteDrawings
            // actually flips. Repeated equal values are dropped.
            map { it.canDeleteDrawings }
                .distinctUntilChanged()
                .asLiveData()
                .observe(viewLifecycleOwner) { setResetButtonEnabled(it) }
            map { it.canDeleteAll }
                .distinctUntilChanged()
                .asLiveData()
                .observe(viewLifecycleOwner) { setCancelButtonEnabled(it) }
        }

        // The toggle's selected state mirrors the keyboard store. onToggleModifierClick later
        // reads that state back.
        keyboard.store
            .map { it.isToolModifierActive }
            .distinctUntilChanged()
            .asLiveData()
            .observe(viewLifecycleOwner) { updateSelectedState(it) }

        binding?.apply {
            positionButton.setOnClickListener { onPositionClick(it) }
            editBackground.setOnClickListener { onBackgroundClick(it) }
            toolModifierButton.setOnClickListener { onToggleModifierClick(it) }
            resetButton.setOnClickListener { onResetClick(it) }
            cancelButton.setOnClickListener { onCancelClick(it) }
        }
    }

    private fun ignoreValue(value: Boolean) {
        // Paste availability is observed but does not change the menu
    }

    private fun setResetButtonEnabled(isEnabled: Boolean) {
        binding?.resetButton?.isEnabled = isEnabled
    }

    private fun setCancelButtonEnabled(isEnabled: Boolean) {
        binding?.cancelButton?.isEnabled = isEnabled
    }

    private fun observeModelState() {
        objectInspectorViewModel.apply {
            flipEvent.observe(viewLifecycleOwner) { enablePositionButton(it) }
            // Sets the initial state from the current value: true enables the button, while false
            // or null (no event yet) disables it until flipEvent emits.
            binding?.positionButton?.isEnabled = flipEvent.value == true
        }
    }

    private fun enablePositionButton(isEnabled: Boolean) {
        // Any emitted event enables the button, whatever its value
        binding?.positionButton?.isEnabled = true
    }

    private fun updateSelectedState(isSelected: Boolean) {
        binding?.toolModifierButton?.isSelected = isSelected
    }

    private fun onPositionClick(view: View) {
        // Converts the anchor point by dividing by screen density. For example, an anchor at x 300
        // with density 2 becomes 150.0.
        val density = DensityProvider.density
        objectInspectorViewModel.setPosition(
            Point(
                (anchorPoint.x / density).toDouble(),
                (anchorPoint.y / density).toDouble()
            )
        )
        dismiss()
    }

    private fun onBackgroundClick(view: View) {
        // Passes a one-element list holding patternStep from the activity-scoped
        // ChangeBackgroundPatternViewModel, and a flag that is true only when the slide store
        // holds exactly one slide.
        ChangeBackgroundPatternDialog.show(
            parentFragmentManager,
            arrayListOf(requireActivity().viewModels<ChangeBackgroundPatternViewModel>().value.patternStep),
            slides.store.value.all.size == 1
        )
        // Dismisses after show has been called, so the new dialog is already handed to the parent
        // fragment manager.
        dismiss()
    }

    private fun onToggleModifierClick(view: View) {
        // The button's selected state mirrors the keyboard store, so inverting it requests the
        // opposite of the current modifier state. A missing binding counts as unselected, which
        // requests true.
        val isSelected = binding?.toolModifierButton?.isSelected == true
        keyboard.setToolModifierSelected(!isSelected)
        dismiss()
    }

    private fun onResetClick(view: View) {
        // The reset button only calls refresh on the inspector view model and then closes.
        objectInspectorViewModel.refresh()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        // The cancel button only calls update on the inspector view model and then closes.
        objectInspectorViewModel.update()
        dismiss()
    }
}
