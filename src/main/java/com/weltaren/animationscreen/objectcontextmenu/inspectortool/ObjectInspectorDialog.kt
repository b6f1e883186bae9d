/*
 * Shows one section of the object inspector as a dialog and runs the tapped button's action on the
 * selection through IActions. onViewCreated must keep its order: the binding's views first get the
 * ids the rest of the class looks up, then only the chosen section is made visible, then clicks
 * are bound, and finally each state from the action store sets the buttons' enabled and selected
 * flags. The section has to be set with setInspectorActions before the view is created, since it
 * is read only there. Most clicks run their action in a coroutine and dismiss the dialog at once.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ObjectContextMenuInspectorLayoutBinding
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.objectcontextmenu.inspectortool.InspectorActions
import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Shows one section of the object inspector (layers, actions, edit or lock) for the selection and
 * runs the chosen action on it. Each button is enabled while the action is possible, and the
 * toggles show their current state.
 */
@AndroidEntryPoint
class ObjectInspectorDialog : Hilt_ObjectInspectorDialog() {

    /**
     * Receiver of every lambda in buttonActions, and source of the store whose states enable and
     * select the buttons.
     */
    @Inject
    lateinit var actions: IActions

    @Inject
    lateinit var projectEditor: IProjectEditor

    /**
     * Scoped to the activity, so events set here, such as lockEvent from the link button, reach
     * observers outside this dialog.
     */
    private val viewModel: ObjectInspectorViewModel by activityViewModels<ObjectInspectorViewModel>()

    /**
     * Section to show; it stays InspectorActions.Actions when setInspectorActions is never called.
     */
    private var inspectorActions = InspectorActions.Actions

    /** What each button of the inspector does with the selection. */
    private val buttonActions: Map<Int, suspend IActions.() -> Unit> = mapOf(
        R.id.inspector_btnGroup to { group() },
        R.id.inspector_btnUngroup to { ungroup() },
        R.id.inspector_btnBring2Front to { bringToFront() },
        R.id.inspector_btnBringForward to { bringForward() },
        R.id.inspector_btnSendBackward to { bringBackward() },
        R.id.inspector_btnSend2Back to { bringToBack() },
        R.id.inspector_btnSetAsBackground to { toggleBackground() },
        R.id.inspector_btnDuplicate to { duplicate() },
        R.id.inspector_btnCopy to { copy() },
        R.id.paste_objects to { paste() },
        R.id.inspector_btnDragCopy to { dragCopy() },
        R.id.clear_all_drawings to { deleteDrawings() },
        R.id.inspector_btnSetAutoRotation to { toggleRotationSnapping() },
        R.id.inspector_flipHorizontal to { flipHorizontally() },
        R.id.inspector_flipVertival to { flipVertically() },
        R.id.inspector_btnStraighten to { straighten() },
        R.id.inspector_toggleShadow to { toggleShadow() },
        R.id.inspector_btnLock to { lock() },
        R.id.inspector_btnLockRotation to { lockRotation() },
        R.id.inspector_btnLockScale to { lockScale() },
        R.id.inspector_btnLockHorizontal to { lockHorizontal() },
        R.id.inspector_btnLockVertical to { lockVertical() },
    )

    /**
     * Only showSection reads this, and only from onViewCreated, so a call after the view exists
     * does not change the visible section.
     */
    fun setInspectorActions(inspectorActions: InspectorActions) {
        this.inspectorActions = inspectorActions
    }

    /**
     * The width is fixed by a dimension resource while the height wraps the shown section;
     * getDefaultWidth returns the same width.
     */
    override fun getContentWidth(): Int =
        resources.getDimensionPixelSize(R.dimen.object_context_menu_inspector_width)

    override fun getContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDefaultWidth(): Int = getContentWidth()

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition = arrowPosition

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated without a parent and stored before the base onCreateView runs.
        viewBinding = ObjectContextMenuInspectorLayoutBinding.inflate(inflater, null, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first: showSection, bindButtons and updateButtons find views by the ids
        // assigned here, and without them findViewById returns null, so those steps would skip
        // every view.
        nameViews()
        // Runs before the clipart button is hidden, so that button ends up GONE even if the chosen
        // section lists it.
        showSection(view)
        // This editor has no clipart library to add the selection to.
        view.findViewById<View>(R.id.inspector_btnAddAsClipart)?.visibility = View.GONE
        bindButtons(view)
        // The store's states are observed as LiveData against the view's lifecycle, so updates
        // stop with the view, and each new state resets the flags of all listed buttons.
        actions.store.asLiveData().observe(viewLifecycleOwner) { updateButtons(view, it) }
    }

    /** The layout's views carry short ids; they get the names this dialog looks them up by. */
    private fun nameViews() = with(viewBinding as ObjectContextMenuInspectorLayoutBinding) {
        // The map is built only to walk its pairs; each binding view's id is overwritten with the
        // named resource id.
        mapOf(
            inspectorBtnGroup to R.id.inspector_btnGroup, inspectorBtnUngroup to R.id.inspector_btnUngroup,
            separatorSecond to R.id.ungroup_separator, inspectorBtnBring2Front to R.id.inspector_btnBring2Front,
            inspectorBtnBringForward to R.id.inspector_btnBringForward, inspectorBtnSendBackward to R.id.inspector_btnSendBackward,
            inspectorBtnSend2Back to R.id.inspector_btnSend2Back, separatorThird to R.id.lock_separator,
            inspectorBtnSetAsBackground to R.id.inspector_btnSetAsBackground, inspectorBtnLinkToUrl to R.id.inspector_btnLinkToUrl,
            separatorFourth to R.id.link_to_url_separator, inspectorBtnDuplicate to R.id.inspector_btnDuplicate,
            inspectorBtnCopy to R.id.inspector_btnCopy, optionButton15 to R.id.paste_objects,
            inspectorBtnDragCopy to R.id.inspector_btnDragCopy, separatorFifth to R.id.clear_all_drawings_separator,
            clearAllDrawings to R.id.clear_all_drawings, separatorSixth to R.id.copy_separator,
            inspectorBtnAddAsClipart to R.id.inspector_btnAddAsClipart, inspectorBtnShareAsImage to R.id.inspector_btnShareAsImage,
            inspectorBtnSetAutoRotation to R.id.inspector_btnSetAutoRotation, separatorSeventh to R.id.auto_rotation_separator,
            inspectorFlipHorizontal to R.id.inspector_flipHorizontal, inspectorFlipVertival to R.id.inspector_flipVertival,
            separatorEighth to R.id.flip_separator, inspectorBtnStraighten to R.id.inspector_btnStraighten,
            inspectorToggleShadow to R.id.inspector_toggleShadow, inspectorBtnLock to R.id.inspector_btnLock,
            inspectorBtnLockRotation to R.id.inspector_btnLockRotation, inspectorBtnLockScale to R.id.inspector_btnLockScale,
            inspectorBtnLockHorizontal to R.id.inspector_btnLockHorizontal, inspectorBtnLockVertical to R.id.inspector_btnLockVertical,
        ).forEach { (v, id) -> v.id = id }
    }

    /** Only the views of the chosen section are shown. */
    private fun showSection(root: View) {
        // Every section is visited, not just the chosen one, so the views of the other sections
        // are set to GONE. An id listed in several sections takes the visibility of the last one
        // in values() order; for example, a view in both the chosen section and a later one ends
        // up GONE.
        for (section in InspectorActions.values()) {
            val visibility = if (section == inspectorActions) View.VISIBLE else View.GONE
            // Ids missing from this layout are skipped by the safe call.
            for (id in section.itemViews) root.findViewById<View>(id)?.visibility = visibility
        }
    }

    private fun bindButtons(root: View) {
        // Buttons without a view in the layout are skipped; the rest get a listener that calls
        // their lambda with actions as the receiver.
        for ((id, action) in buttonActions) {
            root.findViewById<View>(id)?.setOnClickListener {
                // launch returns at once, so the dismiss below does not wait for the action to
                // finish.
                lifecycleScope.launch { actions.action() }
                dismiss()
            }
        }
        // The link is edited in the controller's link dialog.
        root.findViewById<View>(R.id.inspector_btnLinkToUrl)?.setOnClickListener {
            // No action runs here; the request travels as lockEvent on the activity-scoped view
            // model.
            viewModel.lockEvent.value = true
            dismiss()
        }
        root.findViewById<View>(R.id.inspector_btnShareAsImage)?.setOnClickListener {
            shareSelectionImage()
            dismiss()
        }
    }

    private fun shareSelectionImage() {
        // With no screenshot this returns without a chooser, and the click handler still dismisses
        // the dialog.
        val uri = viewModel.exportScreenshot() ?: return
        // A PNG send intent carrying the screenshot's uri; the read-permission flag lets the
        // receiving app open that uri.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // A chooser with no title makes the user pick the target app each time.
        startActivity(Intent.createChooser(intent, null))
    }

    private fun updateButtons(root: View, state: IActions.State) {
        // Enabled flags for every button that has one, the link button included; a view not found
        // in the layout is skipped.
        val enabled = mapOf(
            R.id.inspector_btnGroup to state.canGroup,
            R.id.inspector_btnUngroup to state.canUngroup,
            R.id.inspector_btnBring2Front to state.canBringToFront,
            R.id.inspector_btnBringForward to state.canBringForward,
            R.id.inspector_btnSendBackward to state.canBringBackward,
            R.id.inspector_btnSend2Back to state.canBringToBack,
            R.id.inspector_btnSetAsBackground to state.canToggleBackground,
            R.id.inspector_btnLinkToUrl to state.canSetLink,
            R.id.inspector_btnDuplicate to state.canDuplicate,
            R.id.inspector_btnCopy to state.canCopy,
            R.id.paste_objects to state.canPaste,
            R.id.inspector_btnDragCopy to state.canDragACopy,
            R.id.clear_all_drawings to state.canDeleteDrawings,
            R.id.inspector_btnSetAutoRotation to state.canToggleRotationSnapping,
            R.id.inspector_flipHorizontal to state.canFlipHorizontally,
            R.id.inspector_flipVertival to state.canFlipVertically,
            R.id.inspector_btnStraighten to state.canStraighten,
            R.id.inspector_toggleShadow to state.canToggleShadowVisibility,
            R.id.inspector_btnLock to state.canToggleLockTransformation,
            R.id.inspector_btnLockRotation to state.canToggleLockRotation,
            R.id.inspector_btnLockScale to state.canToggleLockScale,
            R.id.inspector_btnLockHorizontal to state.canToggleLockHorizontal,
            R.id.inspector_btnLockVertical to state.canToggleLockVertical,
        )
        for ((id, isEnabled) in enabled) root.findViewById<View>(id)?.isEnabled = isEnabled
        val selected = mapOf(
            R.id.inspector_btnSetAsBackground to state.toggleBackground,
            R.id.inspector_btnSetAutoRotation to state.toggleRotationSnapping,
            R.id.inspector_toggleShadow to state.toggleShadowVisibility,
            R.id.inspector_btnLock to state.toggleLockTransformation,
            R.id.inspector_btnLockRotation to state.toggleLockRotation,
            R.id.inspector_btnLockScale to state.toggleLockScale,
            R.id.inspector_btnLockHorizontal to state.toggleLockHorizontal,
            R.id.inspector_btnLockVertical to state.toggleLockVertical,
        )
        // Selected shows the on state of the eight toggle buttons; other buttons keep their
        // selected flag untouched.
        for ((id, isSelected) in selected) root.findViewById<View>(id)?.isSelected = isSelected
    }
}
