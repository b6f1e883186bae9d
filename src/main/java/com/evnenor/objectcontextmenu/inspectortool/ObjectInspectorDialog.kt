/*
 * Shows a context-menu inspector for the current selection and turns its button taps into calls on
 * a shared ObjectInspectorViewModel. Callers assign selectionData and inspectorActions before the
 * view is created. onViewCreated first drops out on an empty selection. It then subscribes to the
 * view model's events, shows only the buttons listed for the chosen InspectorActions mode and
 * wires each click to a view model method. Results come back as events: some rerun the updateXxx
 * methods, which read the selection again and reset button state, and the rest close the dialog.
 */
package com.evnenor.objectcontextmenu.inspectortool

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.evnenor.core.IMCObject
import com.evnenor.core.Project
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppet
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ObjectContextMenuInspectorLayoutBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.BaseCustomDialog
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.objectcontextmenu.inspectortool.ObjectInspectorViewModel.Selection
import com.evnenor.promactivinspire.viewmodel.DragACopyViewModel
import com.evnenor.services.SlideHierarchyChangeService
import com.evnenor.tools.IToolsViewModel
import com.evnenor.tools.ToolsViewModel
import com.evnenor.tools.selecttool.model.SelectionContextMenuData
import com.evnenor.tools.selecttool.toGraphicPuppets
import com.evnenor.tools.selecttool.toMcObjects
import com.evnenor.utility.PuppetsUtility

class ObjectInspectorDialog : BaseCustomDialog() {
    /**
     * Keys of objects are the selected items; each helper getter below converts them again on
     * every access, so the lists always reflect the map's current contents.
     */
    lateinit var selectionData: SelectionContextMenuData
    /**
     * Only read by updateHierarchyButtons; while null, that method's single-object branch leaves
     * the layer-order buttons unchanged, and onDismiss sets it back to null.
     */
    var project: Project? = null
    lateinit var objectInspectorViewModel: ObjectInspectorViewModel

    lateinit var toolsViewModel: IToolsViewModel
    /**
     * Chooses which rows of the shared layout are shown and which branch of updateActionButtons
     * runs; it is read unguarded in onViewCreated, so it must be assigned before the view is
     * created.
     */
    lateinit var inspectorActions: InspectorActions
    override val layoutResId: Int= R.layout.object_context_menu_inspector_layout
    override val arrowPosition: CustomBaseDialogLayout.ArrowPosition
        get() = CustomBaseDialogLayout.ArrowPosition.BOTTOM
    /**
     * requireContext throws if the dialog is not attached, so this is only valid once a context
     * exists; it resolves the theme's colorSurface each time it is read.
     */
    override val backgroundColor: Int
        get() = AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.colorSurface)

    override val dialogHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    override val dialogWidth: Int
        get() = resources.getDimensionPixelSize(R.dimen.object_context_menu_inspector_width)

    /**
     * Keeps every drawing puppet, plus shape puppets only when PuppetsUtility treats them as
     * filled custom shapes; for example a selection of one drawing, one plain shape and one filled
     * custom shape yields two entries. A fresh list is built per call.
     */
    val drawingAndShapePuppets: ArrayList<IGraphicPuppet<*>>
        get() {
            val puppets = selectionData.objects.keys.toMutableList().toGraphicPuppets()
            val filteredList: MutableList<IGraphicPuppet<*>> = ArrayList()

            for (puppet in puppets) {
                if (puppet is IDrawingPuppet || (puppet is IShapePuppet && PuppetsUtility.isFilledCustomShape(puppet))) {
                    filteredList.add(puppet)
                }
            }

            return ArrayList(filteredList)
        }

    val selectedObjects: ArrayList<IMCObject>
        get() {
            return selectionData.objects.keys.toMutableList().toMcObjects()
        }

    /**
     * The !! throws while viewBinding is null, which is why the updaters test viewBinding before
     * touching binding.
     */
    val binding: ObjectContextMenuInspectorLayoutBinding
        get() = viewBinding!! as ObjectContextMenuInspectorLayoutBinding

    val selectedPuppets: ArrayList<IGraphicPuppet<*>>
        get() {
            return ArrayList(selectionData.objects.keys.toMutableList().toGraphicPuppets())
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // viewBinding is assigned before delegating to the base class, so binding can be used from
        // this point on.
        viewBinding = ObjectContextMenuInspectorLayoutBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Drops the project reference once the dialog closes; any later hierarchy refresh then
        // skips its single-object branch.
        project= null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Guards against a dialog shown without a selection or with one that converts to no
        // puppets; dismissing here avoids the unguarded first() call on the link button below.
        if (!this::selectionData.isInitialized || selectedPuppets.isEmpty()) {
            dismiss()
            return
        }
        // Scoped to the activity, so the dialog shares this instance, and its pending event
        // values, with anything else obtaining it from the same activity; observers are tied to
        // viewLifecycleOwner and stop when the view is destroyed.
        objectInspectorViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
            .get(ObjectInspectorViewModel::class.java)

        // The next group of observers only refreshes button state, because the action leaves the
        // selection in place.
        objectInspectorViewModel.lockChangedEvent.observe(viewLifecycleOwner) {
            updateLockButtons()
        }
        // Copy and paste toggle the paste button directly, complementing the initial state set
        // from the project's copy buffer further down.
        objectInspectorViewModel.copyCompletedEvent.observe(viewLifecycleOwner) {
            binding.pasteObjects.isEnabled = true
        }
        objectInspectorViewModel.pasteCompletedEvent.observe(viewLifecycleOwner) {
            binding.pasteObjects.isEnabled = false
        }
        objectInspectorViewModel.hideCompletedEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        objectInspectorViewModel.errorEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        objectInspectorViewModel.selectionChangedEvent.observe(viewLifecycleOwner) {
            updateActionButtons()
        }
        objectInspectorViewModel.rotationStateEvent.observe(viewLifecycleOwner) {
            updateActionButtons()
        }
        objectInspectorViewModel.scaleStateEvent.observe(viewLifecycleOwner) {
            updateActionButtons()
        }
        objectInspectorViewModel.slideChangeEvent.observe(viewLifecycleOwner) {
            updateActionButtons()
        }
        // Group, ungroup and delete change what the selection contains, so both the group buttons
        // and the layer-order buttons are recomputed.
        objectInspectorViewModel.groupEvent.observe(viewLifecycleOwner) {
            updateHierarchyButtons()
            updateLayerButtons()
        }
        objectInspectorViewModel.ungroupEvent.observe(viewLifecycleOwner) {
            updateHierarchyButtons()
            updateLayerButtons()
        }
        objectInspectorViewModel.deleteEvent.observe(viewLifecycleOwner) {
            updateHierarchyButtons()
            updateLayerButtons()
        }
        // The remaining actions change the canvas in ways the open menu does not track, so the
        // dialog closes instead of refreshing.
        objectInspectorViewModel.duplicateEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        objectInspectorViewModel.cutEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        objectInspectorViewModel.selectAllEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        objectInspectorViewModel.alignEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        objectInspectorViewModel.distributeEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        objectInspectorViewModel.flipEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        objectInspectorViewModel.rotateEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        objectInspectorViewModel.resizeEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        objectInspectorViewModel.layerEvent.observe(viewLifecycleOwner) {
        }

        toolsViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
            .get(ToolsViewModel::class.java)
        // Any switch of the active tool closes the inspector.
        toolsViewModel.toolChangeEvent.observe(viewLifecycleOwner) {
            dismiss()
        }

        binding.root.isFocusable = false

        // Links are edited for one object at a time, so a multi-selection disables the button; a
        // single puppet gets the edit label if it already has an objectLink, otherwise the
        // add-link label.
        if (selectedPuppets.size > 1) {
            binding.inspectorBtnLinkToUrl.isEnabled = false
        } else {
            val hasLink = selectedPuppets.first().objectLink != null
            binding.inspectorBtnLinkToUrl.setText(
                if (hasLink) R.string.object_context_menu_edit_link else R.string.popup_inspectorWatch_link_to_url)
        }

        // Starts enabled only when the project already holds copied puppets; copyCompletedEvent
        // and pasteCompletedEvent flip it later.
        binding.pasteObjects.isEnabled = objectInspectorViewModel.project.copyPuppets.size > 0
        val linearLayout = binding.inspectorButtons
        // One layout serves every menu mode: each child of the button row stays visible only if
        // its id is in the current mode's itemViews, and all others are removed from layout with
        // GONE.
        for (i in 0 until linearLayout.childCount) {
            val button = linearLayout.getChildAt(i)
            button.visibility = if (inspectorActions.itemViews.contains(button.id)) View.VISIBLE else View.GONE
        }
        // Applied after the loop, so it overrides it: auto-rotation shows only in Edit mode and
        // only while layerEvent is true or has never been set.
        binding.inspectorBtnSetAutoRotation.visibility =
            if (inspectorActions == InspectorActions.Edit && objectInspectorViewModel.layerEvent.value != false)
                View.VISIBLE
            else
                View.GONE
        // Each click only forwards to the view model; any UI change comes back through the events
        // observed above.
        binding.inspectorBtnGroup.setOnClickListener { objectInspectorViewModel.group() }
        binding.inspectorBtnUngroup.setOnClickListener { objectInspectorViewModel.ungroup() }
        binding.inspectorBtnBring2Front.setOnClickListener { objectInspectorViewModel.bringToFront() }
        binding.inspectorBtnBringForward.setOnClickListener { objectInspectorViewModel.bringForward() }
        binding.inspectorBtnSendBackward.setOnClickListener { objectInspectorViewModel.sendBackward() }
        binding.inspectorBtnSend2Back.setOnClickListener { objectInspectorViewModel.sendToBack() }
        binding.inspectorBtnLinkToUrl.setOnClickListener { objectInspectorViewModel.linkToUrl() }
        binding.inspectorBtnDuplicate.setOnClickListener { objectInspectorViewModel.duplicate() }
        binding.inspectorBtnCopy.setOnClickListener { objectInspectorViewModel.copy() }
        binding.pasteObjects.setOnClickListener { objectInspectorViewModel.paste() }
        binding.inspectorBtnDragCopy.setOnClickListener { objectInspectorViewModel.dragACopy() }
        binding.clearAllDrawings.setOnClickListener { objectInspectorViewModel.clearAllDrawings() }
        binding.inspectorBtnAddAsClipart.setOnClickListener { objectInspectorViewModel.addAsClipart() }
        binding.inspectorBtnShareAsImage.setOnClickListener { objectInspectorViewModel.shareAsImage() }
        binding.inspectorBtnStraighten.setOnClickListener { objectInspectorViewModel.straighten() }
        binding.inspectorToggleShadow.setOnClickListener { objectInspectorViewModel.toggleShadow() }
        binding.inspectorBtnSetAutoRotation.setOnClickListener { objectInspectorViewModel.setAutoRotation() }
        binding.inspectorFlipHorizontal.setOnClickListener { objectInspectorViewModel.flipHorizontal() }
        binding.inspectorFlipVertival.setOnClickListener { objectInspectorViewModel.flipVertical() }
        binding.inspectorBtnLock.setOnClickListener { objectInspectorViewModel.toggleLock(InspectorLockAction.LockAll) }
        binding.inspectorBtnLockRotation.setOnClickListener { objectInspectorViewModel.toggleLock(InspectorLockAction.LockRotation) }
        binding.inspectorBtnLockScale.setOnClickListener { objectInspectorViewModel.toggleLock(InspectorLockAction.LockScale) }
        binding.inspectorBtnLockHorizontal.setOnClickListener { objectInspectorViewModel.toggleLock(InspectorLockAction.LockHorizontally) }
        binding.inspectorBtnLockVertical.setOnClickListener { objectInspectorViewModel.toggleLock(InspectorLockAction.LockVertically) }
        binding.inspectorBtnSetAsBackground.setOnClickListener { objectInspectorViewModel.setAsBackground() }
        // Initial sync of the mode-specific buttons, since none of the observed events may have
        // fired yet.
        updateActionButtons()
    }

    /**
     * Resets the label and marks the button selected according to the flag passed in; it does
     * nothing once the view is gone.
     */
    private fun updateSetAsBackgroundButton(imported: Boolean) {
        if (viewBinding != null) {
            binding.inspectorBtnSetAsBackground.setText(R.string.popup_inspectorWatch_setAsBackground_text)
            binding.inspectorBtnSetAsBackground.isSelected = imported
        }
    }

    private fun updateLayerButtons() {
        // Combines Selection's group, movable and fixed puppets into one list, so the count below
        // is the total across all three.
        val selection: Selection = Selection(selectedPuppets)
        val puppets = ArrayList<IGraphicPuppet<*>>()
        puppets.addAll(selection.groupPuppets)
        puppets.addAll(selection.movablePuppets)
        puppets.addAll(selection.fixedPuppets)

        // For a single item, grouping is always disabled; ungroup is enabled when the item has
        // content or is selected, otherwise both are off.
        if (puppets.size == 1) {
            val single = puppets.first()
            if (single.hasContent() || single.isSelected()) {
                binding.inspectorBtnGroup.isEnabled = false
                binding.inspectorBtnUngroup.isEnabled = true
            } else {
                binding.inspectorBtnGroup.isEnabled = false
                binding.inspectorBtnUngroup.isEnabled = false
            }
        } else {
            // After the loop hasContent is true only if every puppet has content and hasNoContent
            // only if none has; likewise isLoaded means all loaded and notLoaded means none
            // loaded.
            var hasNoContent = true
            var hasContent = true
            var notLoaded = true
            var isLoaded = true
            for (puppet in puppets) {
                if (puppet.hasContent()) {
                    hasNoContent = false
                } else {
                    hasContent = false
                }
                if (puppet.isLoaded) {
                    notLoaded = false
                } else {
                    isLoaded = false
                }
            }
            // Taken whenever at least one puppet has content. Example: two puppets, one with
            // content, one loaded and one not, gives ungroup enabled and group disabled because
            // loading is mixed. An empty list leaves both flags true, matches neither branch and
            // leaves the buttons as they were.
            if ((!hasContent && !hasNoContent) || (hasContent && !hasNoContent)) {
                binding.inspectorBtnUngroup.isEnabled = true
                binding.inspectorBtnGroup.isEnabled = notLoaded || isLoaded
            } else if (!hasContent) {
                binding.inspectorBtnUngroup.isEnabled = false
                binding.inspectorBtnGroup.isEnabled = notLoaded || isLoaded
            }
        }
    }

    private fun updateHierarchyButtons() {
        if (viewBinding == null) {
            return
        }
        val objects = selectedObjects
        if (objects.isEmpty()) {
            return
        }
        // Layer order is only offered for a single object; any multi-selection disables all four
        // buttons.
        if (objects.size > 1) {
            binding.inspectorBtnBring2Front.isEnabled = false
            binding.inspectorBtnBringForward.isEnabled = false
            binding.inspectorBtnSend2Back.isEnabled = false
            binding.inspectorBtnSendBackward.isEnabled = false
        } else {
            project?.let {
                val hierarchyChangeService = SlideHierarchyChangeService(it)
                val obj = objects[0]
                // Front and forward share one answer, and back and backward share the other, so
                // each pair is always enabled together.
                val bringForward = hierarchyChangeService.canBringForward(obj)
                val sendBackward = hierarchyChangeService.canSendBackward(obj)
                binding.inspectorBtnBring2Front.isEnabled = bringForward
                binding.inspectorBtnBringForward.isEnabled = bringForward
                binding.inspectorBtnSend2Back.isEnabled = sendBackward
                binding.inspectorBtnSendBackward.isEnabled = sendBackward
            }
        }
    }
    private fun updateLockButtons() {
        var isLocked = false
        var isRotationLocked = false
        var isScaleLocked = false
        var isTransitionXLocked = false
        var isTransitionYLocked = false
        // Flags are ORed across the selection, so a button shows as locked if any one selected
        // puppet has that lock; an empty selection shows all unlocked.
        for (puppet in selectedPuppets) {
            val lockData = puppet.lockData
            isLocked = isLocked or lockData.isLocked
            isRotationLocked = isRotationLocked or lockData.isRotationLocked
            isScaleLocked = isScaleLocked or lockData.isScaleLocked
            isTransitionXLocked = isTransitionXLocked or lockData.isTranslationXLocked
            isTransitionYLocked = isTransitionYLocked or lockData.isTranslationYLocked
        }
        // The lock-all button is rewritten only when its selected state actually differs, while
        // the four partial-lock buttons are reset every time.
        if (isLocked != binding.inspectorBtnLock.isSelected) {
            setLockButtonState(this, InspectorLockAction.LockAll, isLocked)
        }
        setLockButtonState(this, InspectorLockAction.LockRotation, isRotationLocked)
        setLockButtonState(this, InspectorLockAction.LockScale, isScaleLocked)
        setLockButtonState(this, InspectorLockAction.LockHorizontally, isTransitionXLocked)
        setLockButtonState(this, InspectorLockAction.LockVertically, isTransitionYLocked)
        objectInspectorViewModel.animationEvent.value = true
    }

    private fun updateShadowButton(isEnabled: Boolean) {
        if (viewBinding == null) {
            return
        }
        // Label is reset and the selected state mirrors whether a shadow is shown.
        binding.inspectorToggleShadow.setText(R.string.popup_inspectorWatch_show_shadow)
        binding.inspectorToggleShadow.isSelected = isEnabled
    }

    private fun updateActionButtons() {
        if (viewBinding == null) {
            return
        }
        val areRotationsFree = objectInspectorViewModel.areRotationsFree(selectedPuppets)
        binding.inspectorBtnStraighten.isEnabled = areRotationsFree
        if (objectInspectorViewModel == null)
            return
        var hasUnloadedItems = false
        // Stops at the first puppet that is not loaded, so the flag ends true only when every
        // selected puppet is loaded, and false for an empty selection.
        for (puppet in selectedPuppets) {
            hasUnloadedItems = puppet.isLoaded
            if (!hasUnloadedItems) {
                break
            }
        }
        updateSetAsBackgroundButton(hasUnloadedItems)

        var hasPuppetWithShadow = false
        // Only the branch matching the current mode runs, because the other modes' buttons are
        // hidden by onViewCreated.
        when (inspectorActions) {
            InspectorActions.Lock -> {
                updateLockButtons()
            }
            InspectorActions.Layers -> {
                updateLayerButtons()
                updateHierarchyButtons()
            }
            InspectorActions.Edit -> {
                val shapePuppets = selectedPuppets.filterIsInstance<IShapePuppet>()
                // The shadow toggle shows as selected if any selected shape has a visible shadow;
                // with no shapes it is hidden and the straighten button takes the bottom-edge
                // background in its place.
                if (shapePuppets.isNotEmpty()) {
                    hasPuppetWithShadow = shapePuppets.any { it.shadow.mIsVisible }
                    updateShadowButton(hasPuppetWithShadow)
                } else {
                    binding.inspectorToggleShadow.visibility = View.GONE
                    binding.inspectorBtnStraighten.setBackgroundResource(R.drawable.dialog_filled_layout_button_bottom_background_selector)
                }
            }
            InspectorActions.Actions -> {
                if (viewBinding != null) {
                    // Any camera-video puppet in the selection disables duplicate and copy for the
                    // whole selection.
                    val projectHasVideoCamera = selectedPuppets.any { it is IGraphicPuppet && PuppetsUtility.isCameraVideo(it) }

                    binding.inspectorBtnDuplicate.isEnabled = !projectHasVideoCamera
                    binding.inspectorBtnCopy.isEnabled = !projectHasVideoCamera

                    val limits = ViewModelProvider(
                        requireActivity(),
                        ViewModelFactory.getInstance()
                    ).get(DragACopyViewModel::class.java).limitsHolder.limitsSource.currentLimits()

                    // Drag-a-copy is shown only when the current limits include a non-null
                    // dragACopy feature entry; null limits at any level of the chain hide it.
                    binding.inspectorBtnDragCopy.visibility =
                        if (limits?.entitlements?.features?.get("dragACopy") != null)
                            View.VISIBLE
                        else
                            View.GONE

                    if (binding.inspectorBtnDragCopy.visibility == View.VISIBLE) {
                        // Marked selected while any selected puppet is animating, and enabled
                        // whenever it is selected.
                        val isAnimating = selectedPuppets.any { it.isAnimating }
                        binding.inspectorBtnDragCopy.isSelected = isAnimating
                        binding.inspectorBtnDragCopy.isEnabled = binding.inspectorBtnDragCopy.isSelected || !projectHasVideoCamera || hasPuppetWithShadow
                    }
                }
            }
            else -> {}
        }

        // Runs in every mode: the clear-drawings button is enabled when the selection holds at
        // least one drawing or filled custom shape.
        if (viewBinding != null) {
            val drawingAndShapePuppets = drawingAndShapePuppets
            binding.clearAllDrawings.isEnabled = !drawingAndShapePuppets.isEmpty()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Takes the dialog explicitly and returns early when its view is gone. Each of the five
         * handled lock actions maps to its own button and label string, and the initial values are
         * the LockAll pair. The chosen button gets that label, the given selected state and is
         * always enabled.
         */
        fun setLockButtonState(dialog: ObjectInspectorDialog, lockAction: InspectorLockAction, lockState: Boolean) {
            if (dialog.viewBinding == null) return
            var stringResId = R.string.common_message_lock
            var button: Button = dialog.binding.inspectorBtnLock

            when (lockAction) {
                InspectorLockAction.LockAll -> {
                    stringResId = R.string.common_message_lock
                    button = dialog.binding.inspectorBtnLock
                }

                InspectorLockAction.LockRotation -> {
                    stringResId = R.string.popup_inspectorWatch_lock_rotation_text
                    button = dialog.binding.inspectorBtnLockRotation
                }

                InspectorLockAction.LockScale ->{
                    stringResId = R.string.popup_inspectorWatch_lock_scale_text
                    button = dialog.binding.inspectorBtnLockScale
                }

                InspectorLockAction.LockHorizontally -> {
                    stringResId = R.string.popup_inspectorWatch_lock_transx_text
                    button = dialog.binding.inspectorBtnLockHorizontal
                }
                InspectorLockAction.LockVertically -> {
                    stringResId = R.string.popup_inspectorWatch_lock_transy_text
                    button = dialog.binding.inspectorBtnLockVertical
                }

            }
            button.setText(stringResId)
            button.isSelected = lockState
            button.isEnabled = true
        }
    }
}
