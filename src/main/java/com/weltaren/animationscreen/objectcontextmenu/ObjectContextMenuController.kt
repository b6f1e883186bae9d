/*
 * Runs the floating context menu shown over selected whiteboard objects. It watches the project
 * editor, actions, metadata and inspector view model stores, decides which menu buttons appear and
 * at what size, and places the menu next to the selection. Button taps become inspector dialogs,
 * color pickers, deletion, link editing or link opening. Store changes reach the observers set up
 * in init, which call updateVisibility or updateMenuState; those rebuild configurations and
 * itemViewIds in refreshMenuItems before each child view is shown or hidden. The two hide flags
 * and the two view model references are shared mutable state, and release nulls the view models.
 */
package com.weltaren.animationscreen.objectcontextmenu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ObjectContextMenuLayoutBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.ColorPicker.SliderAction
import com.evnenor.gui.dialogs.BrowserPasswordDialog
import com.evnenor.gui.views.ColorPickerButton.ColorButtonMode
import com.evnenor.gui.views.ColorPickerButton.ColorPickerButton
import com.evnenor.gui.views.TintableImageView
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ViewUtility
import com.evnenor.utility.WebUtility
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.insertobjects.viewmodel.ImportObjectsViewModel
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.IObjectInspectorViewModel
import com.evnenor.objectcontextmenu.inspectortool.InspectorActions
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.ObjectInspectorDialog
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.ObjectInspectorViewModel
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.OpenObjectLinkDialog
import com.weltaren.animationscreen.objectcontextmenu.objectlocks.LockedObjectMovedAlert
import com.weltaren.animationscreen.tools.shapetool.ShapeBorderData
import com.weltaren.animationscreen.tools.shapetool.viewmodel.ShapeToolViewModel
import com.weltaren.animationscreen.tools.webpuppettool.defaultWebSize
import com.weltaren.common.ExplainApplication
import com.evnenor.gui.dialogs.DialogFactory
import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.common.packedInt
import com.weltaren.whiteboard.sdk.api.importer.ObjectToImport
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.source.wrappers.ImportFitType
import com.weltaren.whiteboard.sdk.source.wrappers.NewGraphicPuppetType
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The binding's root is the menu itself, and rootView is only handed to BaseMenuController.
 * Positioning, dragging state, arrowPosition, fragmentManager and onTouch come from that base
 * class.
 */
class ObjectContextMenuController(
    val activity: FragmentActivity,
    val binding: ObjectContextMenuLayoutBinding,
    rootView: ViewGroup,
) : BaseMenuController(
    activity, binding, rootView
) {
    /**
     * Each of the five injected services below resolves the Hilt entry point from the application
     * context on its own. So the controller does not depend on the activity being a Hilt entry
     * point.
     */
    val actions: IActions =
        EntryPointAccessors.fromApplication(ExplainApplication.Companion.getApplication(), InjectionEntryPoint::class.java)
            .actions
    val projectEditor: IProjectEditor =
        EntryPointAccessors.fromApplication(ExplainApplication.Companion.getApplication(), InjectionEntryPoint::class.java)
            .projectEditor
    val projectMetadata: IProjectMetadata =
        EntryPointAccessors.fromApplication(ExplainApplication.Companion.getApplication(), InjectionEntryPoint::class.java)
            .projectMetadata
    val sdk: IWhiteboardSdk =
        EntryPointAccessors.fromApplication(ExplainApplication.Companion.getApplication(), InjectionEntryPoint::class.java)
            .whiteboardSdk
    val collaboration: ICollaboration =
        EntryPointAccessors.fromApplication(ExplainApplication.Companion.getApplication(), InjectionEntryPoint::class.java)
            .collaboration

    /**
     * Nullable so that release can drop it. Every use below goes through ?. or ?.let, so after
     * release those calls simply do nothing.
     */
    var inspectorViewModel: IObjectInspectorViewModel? = null
    var shapeToolViewModel: ShapeToolViewModel? = null
    /**
     * Both flags are written only by applyUiOptions. They are read on every refresh, so changing
     * them has no visible effect until updateMenuState or updateVisibility runs again.
     */
    var hideInspectorTool = false
    var hideDeleteTool = false

    /**
     * Rebuilt from scratch on every refreshMenuItems call. populateConfigurations adds the base
     * entry and addMenuConfigurations appends Shapes and Text, so the list never keeps entries
     * from an earlier selection.
     */
    val configurations = mutableListOf<ObjectContextMenuConfigurations>()
    /**
     * Holds the ids of the children that should be visible after the current refresh: the union of
     * the viewIds of every configuration, minus the ids filterAvailableItems removes.
     */
    val itemViewIds = mutableSetOf<Int>()

    val menuRoot: LinearLayout
        get() = binding.root

    init {
        // Tooltips and listeners only touch the binding, so they can be set before the view models
        // exist.
        setTooltips()
        setClickListeners()
        // Each picker's mode is fixed here and passed again on click, so the same button always
        // opens the same picker kind.
        binding.colorPickerOne.mode = ColorButtonMode.OBJECT_CONTEXT_MENU_FILL
        binding.colorPickerTwo.mode = ColorButtonMode.SHAPE_BORDER
        binding.colorPickerThree.mode = ColorButtonMode.OBJECT_CONTEXT_MENU_TEXT_STROKE

        // The view models must be fetched before the register calls below. Those calls use
        // inspectorViewModel?.let and would silently register nothing while it is still null.
        this.inspectorViewModel =
            ViewModelProvider(activity).get(ObjectInspectorViewModel::class.java)
        this.shapeToolViewModel = ViewModelProvider(
            activity,
            ViewModelFactory.Singleton.getInstance()
        ).get(ShapeToolViewModel::class.java)

        registerStoreViewModelEvents(activity)
        registerInspectorViewModelEvents(activity)
        // The border width is committed to the inspector only when the slider reports Stop, not on
        // every intermediate drag value.
        shapeToolViewModel?.liveEvent?.observe(activity) {
            if (it is ShapeBorderData && it.action == SliderAction.Stop) {
                inspectorViewModel?.setWidth(it.width.toDouble())
            }
        }
        registerWorkspaceEvents(activity)
        registerInspectorEvents(activity)
    }

    /**
     * Primary options are always applied. Restricted options are applied only when myClient exists
     * and reports isHost == false, so a host, or a session with no client, keeps the primary
     * options. Whichever stream emits last wins, because both overwrite the same two flags.
     */
    fun registerWorkspaceEvents(activity: FragmentActivity) {
        projectMetadata.store.map { it.primaryUIOptions }.distinctUntilChanged().asLiveData()
            .observe(activity) { workspace ->
                applyUiOptions(workspace)
                updateMenuState()
            }
        projectMetadata.store.map { it.restrictedUIOptions }.distinctUntilChanged().asLiveData()
            .observe(activity) { workspace ->
                if (collaboration.store.value.myClient?.isHost == false) {
                    applyUiOptions(workspace)
                    updateMenuState()
                }
            }
    }

    /**
     * deleteEvent and duplicateEvent are used here for their own purposes: the first shows
     * LockedObjectMovedAlert and the second re-selects and opens the Lock inspector.
     */
    fun registerInspectorEvents(lifecycleOwner: LifecycleOwner) {
        inspectorViewModel?.let { viewModel ->
            viewModel.deleteEvent.observe(lifecycleOwner) {
                // The alert needs that container from the activity layout; if the activity does
                // not contain it, the event is ignored.
                val container = activity.findViewById<ViewGroup>(R.id.jw)
                if (container != null) {
                    LockedObjectMovedAlert(activity, container).showAlert()
                }
            }
            viewModel.duplicateEvent.observe(lifecycleOwner) {
                unlockSelectedObjects(viewModel)
            }
        }
    }

    /**
     * The ids to select come from the current value of deleteEvent, with an empty list when it has
     * none. After selecting, updateVisibility refreshes and repositions the menu, so the Lock
     * inspector opens anchored to an up-to-date iconFive.
     */
    fun unlockSelectedObjects(inspectorViewModel: IObjectInspectorViewModel) {
        projectEditor.select(
            inspectorViewModel.deleteEvent.value?.uniqueIds ?: listOf(),
            true
        )
        updateVisibility()
        showInspector(InspectorActions.Lock, binding.iconFive)
    }

    /**
     * The error is reported only when errorData is non-null, but the dialog is shown in both
     * cases.
     */
    fun showErrorDialog(fragmentManager: FragmentManager, errorData: ErrorData?) {
        errorData?.let { UserErrorService().reportError(it) }
        DialogFactory.showErrorDialog(
            fragmentManager,
            errorData
        )
    }

    fun setClickListeners() {
        binding.iconThree.setOnClickListener { showInspector(InspectorActions.Layers, it) }
        binding.iconTwo.setOnClickListener { showInspector(InspectorActions.Actions, it) }
        binding.iconFour.setOnClickListener { showInspector(InspectorActions.Edit, it) }
        binding.iconFive.setOnClickListener { showInspector(InspectorActions.Lock, it) }
        binding.iconOne.setOnClickListener {
            // The delete runs in a coroutine tied to the activity lifecycle, so it is cancelled if
            // the activity is destroyed before it finishes.
            activity.lifecycleScope.launch {
                actions.deleteSelection()
            }
        }
        binding.colorPickerOne.setOnClickListener {
            showColorPicker(
                it,
                ColorButtonMode.OBJECT_CONTEXT_MENU_FILL
            )
        }
        binding.colorPickerTwo.setOnClickListener {
            showColorPicker(
                it,
                ColorButtonMode.SHAPE_BORDER
            )
        }
        binding.colorPickerThree.setOnClickListener {
            showColorPicker(
                it,
                ColorButtonMode.OBJECT_CONTEXT_MENU_TEXT_STROKE
            )
        }

        // Only direct children of the root get the base class touch handler. A nested view would
        // fall through to its parent's handling instead.
        binding.root.apply {
            (0 until childCount).forEach { index ->
                getChildAt(index).setOnTouchListener(::onTouch)
            }
        }
    }

    /**
     * Appends to the caller's list in place. The Text entry depends on the actions store's
     * canSetTextColor directly; canChangeTextColors is used only to choose iconOne's background.
     * When hideInspectorTool is set, neither color entry is added.
     */
    fun addMenuConfigurations(
        currentConfigurations: MutableList<ObjectContextMenuConfigurations>,
        canChangeShapeColors: Boolean,
        canChangeTextColors: Boolean,
    ) {
        if (!hideInspectorTool) {
            if (canChangeShapeColors) {
                currentConfigurations.add(ObjectContextMenuConfigurations.Shapes)
            }

            if (actions.store.value.canSetTextColor) {
                currentConfigurations.add(ObjectContextMenuConfigurations.Text)
            }
        }

        // iconOne gets the v2 background when the inspector is hidden, or when a Simple workspace
        // selection allows no shape or text colors. For example, in Simple with
        // canChangeShapeColors false and canChangeTextColors false it gets v2, and in Simple with
        // shape colors allowed it gets t2.
        val isSimpleWorkspace = (sdk.settings.store.value.userWorkspace == UserWorkspace.Simple)
        binding.iconOne.background = if (hideInspectorTool ||
            (isSimpleWorkspace && canChangeShapeColors.not() && canChangeTextColors.not())
        ) {
            AppCompatResources.getDrawable(
                binding.iconOne.context,
                R.drawable.v2
            )
        } else {
            AppCompatResources.getDrawable(
                binding.iconOne.context,
                R.drawable.t2
            )
        }
    }

    /**
     * Every icon gets its tooltip once, at construction; the color pickers get none here.
     */
    fun setTooltips() {
        with(binding.root.context) {
            TooltipCompat.setTooltipWithDefaults(
                binding.iconThree,
                getString(R.string.hb)
            )
            TooltipCompat.setTooltipWithDefaults(
                binding.iconTwo,
                getString(R.string.cb)
            )
            TooltipCompat.setTooltipWithDefaults(
                binding.iconFour,
                getString(R.string.fb)
            )
            TooltipCompat.setTooltipWithDefaults(
                binding.iconFive,
                getString(R.string.lb)
            )
            TooltipCompat.setTooltipWithDefaults(
                binding.iconOne,
                getString(R.string.eb)
            )
        }
    }

    /**
     * Adds exactly one base configuration and returns the pixel size used for both button width
     * and menu height. The Simple workspace always uses Simple with size z1, whatever
     * hideInspectorTool says. Other workspaces use size G1, with Simple when the inspector is
     * hidden and Default otherwise.
     */
    fun populateConfigurations(): Int {
        val toolButtonDimension: Int

        if (sdk.settings.store.value.userWorkspace == UserWorkspace.Simple) {
            toolButtonDimension = menuRoot.resources
                .getDimensionPixelSize(R.dimen.z1)

            configurations.add(ObjectContextMenuConfigurations.Simple)

            return toolButtonDimension
        }

        toolButtonDimension = menuRoot.resources
            .getDimensionPixelSize(R.dimen.G1)
        if (hideInspectorTool) {
            configurations.add(ObjectContextMenuConfigurations.Simple)
        } else {
            configurations.add(ObjectContextMenuConfigurations.Default)
        }

        return toolButtonDimension
    }

    /**
     * In the Presentation workspace the menu is always GONE. Otherwise it is hidden while nothing
     * is selected, during move, resize or disabled rendering, during text or equation editing, or
     * when the active object is a browser.
     */
    fun updateVisibility() {
        val isPresentation = sdk.settings.store.value.userWorkspace == UserWorkspace.Presentation
        if (isPresentation) {
            menuRoot.visibility = View.GONE
        } else {
            projectEditor.store.value.apply {
                val shouldHide = !this.hasActiveOrSelectedObjects ||
                        this.isSelectionMoving ||
                        this.isSelectionResizing ||
                        this.selectionRenderingDisabled ||
                        this.isTextEditing ||
                        this.activeObject?.isBrowser() == true ||
                        this.isEquationEditing
                if (shouldHide) {
                    menuRoot.visibility = View.GONE

                } else {
                    menuRoot.visibility = View.VISIBLE
                    // Items are rebuilt on every show, so button sets and colors follow the
                    // current selection rather than the one the menu was built for.
                    refreshMenuItems()

                    // The rect is read again from the store, not from the receiver of apply.
                    // Placement is skipped while the base controller reports a drag or suppressed
                    // clicks, so the menu is not moved under the user's finger.
                    val boundingRect = projectEditor.store.value.selectionBoundingRect
                    if (boundingRect != null && !isDragging && !isClickSuppressed) {
                        positionMenu(boundingRect)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when there is no active or selected object. The reopen listener copies
     * arrowPosition again each time the dialog reopens, so a menu moved in between gets a matching
     * arrow.
     */
    fun showInspector(inspectorActions: InspectorActions, anchorView: View) {
        if (projectEditor.store.value.hasActiveOrSelectedObjects) {
            with(ObjectInspectorDialog()) {
                arrowPosition = this@ObjectContextMenuController.arrowPosition
                setInspectorActions(inspectorActions)
                setReopenListener { arrowPosition = this@ObjectContextMenuController.arrowPosition }
                showDialog(this, anchorView)
            }
        }
    }

    /**
     * Order matters here. The visibility loop below sets every child from itemViewIds, and the
     * later per-button GONE calls override it. Moving those calls above the loop would let the
     * loop make the buttons visible again.
     */
    fun refreshMenuItems() {
        itemViewIds.clear()
        configurations.clear()
        // Shape colors count as changeable if either the border or the fill color can be set. For
        // example, fill allowed and border not allowed gives true, and colorPickerTwo is then
        // hidden further down.
        val canChangeShapeColors =
            actions.store.value.canSetBorderColor || actions.store.value.canSetFillColor
        val canChangeTextColors = actions.store.value.canSetTextColor
        val toolButtonDimension = populateConfigurations()
        addMenuConfigurations(configurations, canChangeShapeColors, canChangeTextColors)
        configurations.forEach { itemViewIds.addAll(it.viewIds.toList()) }
        filterAvailableItems(itemViewIds)

        menuRoot.apply {
            // Assumes the menu sits directly in a ConstraintLayout; any other parent makes this
            // cast throw.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                height = toolButtonDimension
            }
        }
        menuRoot.forEach {
            it.visibility = if (itemViewIds.contains(it.id)) View.VISIBLE else View.GONE
            // Only the icon and color buttons are resized to a square of the configuration's size;
            // other children keep their own size.
            if (it is TintableImageView || it is ColorPickerButton) {
                ViewUtility.setViewSize(it, toolButtonDimension, toolButtonDimension)
            }
        }

        // iconThree takes q2 when any color editing is possible and s2 otherwise, while iconFive
        // always takes q2.
        val newBackground = if (canChangeShapeColors || canChangeTextColors) {
            R.drawable.q2
        } else {
            R.drawable.s2
        }
        binding.iconThree.background =
            AppCompatResources.getDrawable(binding.iconThree.context, newBackground)
        binding.iconFive.background = AppCompatResources.getDrawable(
            binding.iconFive.context,
            R.drawable.q2
        )

        if (canChangeShapeColors) {
            // This fill and border pass paints colorPickerThree with the border color. The
            // canChangeTextColors block below repaints it with the text color, so it has to stay
            // after this call.
            updateColors(
                actions.store.value.setFillColor.packedInt,
                actions.store.value.setBorderColor.packedInt
            )
            if (!actions.store.value.canSetBorderColor) {
                binding.colorPickerTwo.visibility = View.GONE
            }
        }

        // If any selected object is not an equation, the text-stroke picker gets q2. If all are
        // equations, the fill picker is hidden and the text-stroke picker gets s2. When the
        // selection list is null, q2 is used.
        projectEditor.store.value.selectedObjects?.let { selectedObjects ->
            if (selectedObjects.any { !it.isEquation() } == true) {
                binding.colorPickerThree.background = AppCompatResources.getDrawable(
                    binding.iconThree.context,
                    R.drawable.q2
                )
            } else {
                binding.colorPickerOne.visibility = View.GONE
                binding.colorPickerThree.background = AppCompatResources.getDrawable(
                    binding.iconThree.context,
                    R.drawable.s2
                )
            }
        } ?: run {
            binding.colorPickerThree.background = AppCompatResources.getDrawable(
                binding.iconThree.context,
                R.drawable.q2
            )
        }
        if(canChangeTextColors){
            binding.colorPickerThree.setColorStroke(
                actions.store.value.setTextColor.packedInt
            )
            binding.colorPickerOne.setColorFill(
                actions.store.value.setFillColor.packedInt
            )
        }

        updateLockIcon()
    }

    /**
     * A single locked property is enough for the locked icon. For example, only toggleLockScale
     * set still gives p0; h0 appears only when all five toggles are false.
     */
    fun updateLockIcon() {
        actions.store.value.apply {
            binding.iconFive.setImageResource(
                if (toggleLockTransformation ||
                    toggleLockRotation ||
                    toggleLockScale ||
                    toggleLockHorizontal ||
                    toggleLockVertical
                ) {
                    R.drawable.p0
                } else {
                    R.drawable.h0
                }
            )
        }
    }

    /**
     * Returns null for a null url, otherwise whether the text starts with the scheme prefix in the
     * literal. Callers comparing with == false therefore treat null as neither true nor false.
     */
    fun isEvneNorLink(url: String?): Boolean? {
        val urlWrapper = url?.let { url }
        return urlWrapper?.startsWith("explain-everything://")
    }

    fun importWebObject(url: String) {
        // When the WebView is current, the URL is added as a web object through the shared
        // ImportObjectsViewModel, shrunk to fit the project and given the activity's default web
        // size.
        if (!WebUtility.isWebViewOutdated()) {
            ViewModelProvider(activity, ViewModelFactory.Singleton.getInstance())
                .get(ImportObjectsViewModel::class.java)
                .addObjects(
                    listOf(
                        ObjectToImport(
                            webUrl = url,
                            fitType = ImportFitType.DecreaseToProjectSize,
                            size = activity.defaultWebSize(),
                            graphicPuppetType = NewGraphicPuppetType.Web,
                        )
                    )
                )
        } else {
            // When the WebView is outdated, nothing is imported. The error variant depends on
            // whether the device lacks GMS, and no dialog appears while the base class has no
            // fragmentManager.
            fragmentManager?.let { fragmentManager ->
                val errorDataWebViewTooOld =
                    if (DeviceUtility.isNonGmsDevice()) KnownError.WebViewTooOldNonGms else KnownError.WebViewTooOld
                showErrorDialog(
                    fragmentManager,
                    ErrorData(errorDataWebViewTooOld)
                )
            }
        }
    }

    /**
     * INVISIBLE keeps the menu's layout space, unlike the GONE used by updateVisibility. Clearing
     * configurations forces the next refresh to rebuild them.
     */
    fun hideMenu() {
        menuRoot.visibility = View.INVISIBLE
        configurations.clear()
    }

    /**
     * Mutates the caller's set. When the delete tool is hidden, the ids l6 and k6 are dropped, and
     * iconTwo switches from the q2 to the t2 background.
     */
    fun filterAvailableItems(
        availableItemViews: MutableSet<Int>,
    ) {
        if (hideDeleteTool) {
            availableItemViews.remove(R.id.l6)
            availableItemViews.remove(R.id.k6)
        }
        with(binding.iconTwo) {
            background = if (hideDeleteTool)
                AppCompatResources.getDrawable(
                    binding.iconTwo.context,
                    R.drawable.t2
                )
            else
                AppCompatResources.getDrawable(
                    binding.iconTwo.context,
                    R.drawable.q2
                )
        }
    }

    /**
     * Picks the intent action from the scheme: SENDTO for the four messaging schemes, DIAL for
     * tel, and VIEW for everything else, which includes a null scheme.
     */
    fun openExternalLink(uriLink: String, activity: Activity) {
        var uri = Uri.parse(uriLink)
        val actionIntent = Intent()
        val action = when (uri.scheme) {
            in arrayOf("sms", "smsto", "mms", "mmsto") -> {
                // A body= query is copied as sms_body from the text after the first body= in the
                // whole string. The data Uri is then rebuilt from everything before the first
                // question mark, so smsto:123?body=hi becomes smsto:123.
                if (uri.query?.startsWith(
                        "body="
                    ) == true
                ) {
                    actionIntent.putExtra(
                        "sms_body",
                        uriLink.substringAfter("body=")
                    )
                }
                uri = Uri.parse(uriLink.substringBefore('?'))
                Intent.ACTION_SENDTO
            }

            "tel" -> Intent.ACTION_DIAL

            else -> Intent.ACTION_VIEW
        }
        actionIntent.action = action
        actionIntent.data = uri
        // The intent is started only if some activity can handle it. Otherwise the error is
        // reported and a dialog offers a neutral button.
        if (actionIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(actionIntent)
        } else {
            fragmentManager?.let { fragmentManager ->
                val title = activity.getString(R.string.mb, uriLink)
                showErrorDialog(fragmentManager, ErrorData(extraMessage = title))
                val builder = MaterialAlertDialogBuilder(activity)
                builder.setTitle(R.string.db)
                builder.setMessage(title)
                builder.setPositiveButton(
                    R.string.t8,
                    null
                )
                // Setting lockEvent to true triggers the observer in
                // registerInspectorViewModelEvents, which opens showLinkDialog so the user can
                // edit the link that failed.
                builder.setNeutralButton(R.string.N1) { _, _ -> inspectorViewModel?.lockEvent?.value = true }
                builder.show()
            }
        }
    }

    /**
     * Title and positive button depend on whether the store already has a link. The positive
     * button saves non-empty input; with empty input it calls hide only when a link already
     * existed, so clearing an absent link does nothing.
     */
    fun showLinkDialog() {
        val contentLayout = LayoutInflater.from(menuRoot.context).inflate(R.layout.X1, null)
        val link = contentLayout.findViewById<TextInputLayout>(R.id.oe)!!

        val storeLink = actions.store.value.setLink
        val titleId: Int
        val positiveButtonId: Int
        if (storeLink.length > 0) {
            titleId = R.string.kb
            positiveButtonId = R.string.D2
        } else {
            titleId = R.string.jb
            positiveButtonId = R.string.p
        }

        MaterialAlertDialogBuilder(menuRoot.context).apply {
            setTitle(titleId)
            setMessage(R.string.ib)
            setView(contentLayout)
            setPositiveButton(positiveButtonId) { dialog, which ->
                val linkString = link.editText!!.text.toString()
                if (linkString.isNotEmpty()) {
                    inspectorViewModel?.setLink(linkString)
                } else if (storeLink.isNotEmpty()) {
                    inspectorViewModel?.hide()
                }

            }

            // The field is prefilled only for a stored link that does not start with the scheme
            // prefix; that case also gets a neutral button calling hide and a negative dismiss
            // button. A prefixed link leaves the field empty and offers only a neutral dismiss
            // button.
            if (isEvneNorLink(storeLink) == false) {
                link.editText!!.setText(storeLink)
                setNeutralButton(R.string.eb) { dialog, which ->
                    inspectorViewModel?.hide()
                }
                setNegativeButton(R.string.m8, null)
            } else {
                setNeutralButton(R.string.m8, null)
            }
            show()
        }
        // Focus is requested after show so the text field is already attached when it takes focus.
        link.editText?.requestFocus()
    }

    fun showColorPicker(anchorView: View, mode: ColorButtonMode) {
        with(ObjectContextMenuColorPickerDialog()) {
            if (mode == ColorButtonMode.SHAPE_BORDER) {
                setOpacity(actions.store.value.setBorderWidth.toFloat())
            }
            arrowPosition = this@ObjectContextMenuController.arrowPosition
            colorPickerMode = mode
            showDialog(this, anchorView)
        }
    }

    fun openUrl(activity: FragmentActivity, urlString: String) {
        if (urlString.isNotEmpty()) {
            val trimmedUrlString = urlString.trim()
            var url = trimmedUrlString

            // Links without a scheme are opened as https
            if (Uri.parse(url).scheme == null) {
                url = "https://" + trimmedUrlString
            }

            // http and https URLs go through OpenObjectLinkDialog after URLUtil.guessUrl, but only
            // while the base class has a fragmentManager. Any other scheme, for example tel:123,
            // goes to openExternalLink and ends in ACTION_DIAL.
            if (URLUtil.isNetworkUrl(url)) {
                fragmentManager?.let { fragmentManager ->
                    val validUrl = URLUtil.guessUrl(url)

                    OpenObjectLinkDialog.show(fragmentManager, validUrl)
                }
            } else {
                openExternalLink(url, activity)
            }
        }
    }

    /**
     * The URL and context go to the password dialog's listener, so the link is opened only from
     * that listener and not here.
     */
    fun openObjectLinkInBrowser(context: Context, urlString: String) {
        BrowserPasswordDialog.showCheckPasswordDialog(
            fragmentManager,
            OpenLinkPasswordListener(urlString, context)
        )
    }

    /**
     * With both tools hidden the menu is made invisible. Otherwise it is refreshed only outside
     * Presentation and only while something is selected; in other states its current visibility is
     * left as it is.
     */
    fun updateMenuState() {
        if (hideInspectorTool && hideDeleteTool) {
            hideMenu()
        } else {
            if (sdk.settings.store.value.userWorkspace != UserWorkspace.Presentation && projectEditor.store.value.hasActiveOrSelectedObjects) {
                updateVisibility()
            }
        }
    }

    /**
     * The base class is released first; nulling the view models then turns later inspector and
     * shape-tool calls made through ?. into no-ops.
     */
    override fun release() {
        super.release()
        inspectorViewModel = null
        shapeToolViewModel = null
    }

    /**
     * Callers must follow this with refreshMenuItems or updateMenuState, because storing the flags
     * alone changes nothing on screen.
     */
    fun updateColors(bg: Int, border: Int) {
        binding.colorPickerOne.setColorFill(bg)
        binding.colorPickerTwo.setColorStroke(border)
        binding.colorPickerThree.setColorStroke(border)
    }

    fun applyUiOptions(uiOptions: UIOptions) {
        hideInspectorTool = uiOptions.hideInspectorTool
        hideDeleteTool = uiOptions.hideDeleteTool
    }

    /**
     * Each inspector event carries a URL string or a trigger, and the names are used as they
     * stand: bringToFrontEvent opens the link behind the password check and rotateEvent imports a
     * web object. lockEvent opens the link dialog and copyEvent opens the URL.
     */
    fun registerInspectorViewModelEvents(lifecycleOwner: LifecycleOwner) {
        inspectorViewModel?.let { viewModel ->
            viewModel.bringToFrontEvent.observe(lifecycleOwner) { urlString ->
                urlString?.let { openObjectLinkInBrowser(activity, it) }
            }
            viewModel.rotateEvent.observe(lifecycleOwner) { url ->
                url?.let { importWebObject(it) }
            }

            viewModel.lockEvent.observe(lifecycleOwner) {
                showLinkDialog()
            }

            viewModel.copyEvent.observe(lifecycleOwner) { url ->
                openUrl(activity, url)
            }
        }
    }

    fun registerStoreViewModelEvents(lifecycleOwner: LifecycleOwner) {
        with(projectEditor) {
            with(store) {
                // Each field is mapped and passed through distinctUntilChanged, so an observer
                // fires only when its own field changes, not on every store emission.
                map { it.isSelectionMoving }.distinctUntilChanged().asLiveData()
                    .observe(lifecycleOwner) {
                        updateVisibility()
                    }
                map { it.hasActiveOrSelectedObjects }.distinctUntilChanged().asLiveData()
                    .observe(lifecycleOwner) {
                        updateVisibility()
                    }
                map { it.selectionBoundingRect }.distinctUntilChanged().asLiveData()
                    .observe(lifecycleOwner) { boundingRect ->
                        boundingRect?.let {
                            positionMenu(it)
                        }
                    }
                // Resizing and rendering changes reposition the menu using the current bounding
                // rect read from the store's value, not a mapped value.
                map { it.isSelectionResizing }.distinctUntilChanged().asLiveData()
                    .observe(lifecycleOwner) {
                        this.value.selectionBoundingRect?.let { positionMenu(it) }
                    }
                map { it.selectionRenderingDisabled }.distinctUntilChanged().asLiveData()
                    .observe(lifecycleOwner) {
                        this.value.selectionBoundingRect?.let { positionMenu(it) }
                    }
            }
        }
        // Each of the five lock toggles is watched separately, but all lead to the same
        // updateLockIcon, which reads all five at once.
        actions.store.map { it.toggleLockTransformation }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) {
                updateLockIcon()
            }
        actions.store.map { it.toggleLockRotation }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) {
                updateLockIcon()
            }
        actions.store.map { it.toggleLockScale }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) {
                updateLockIcon()
            }
        actions.store.map { it.toggleLockVertical }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) {
                updateLockIcon()
            }
        actions.store.map { it.toggleLockHorizontal }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) {
                updateLockIcon()
            }
        actions.store.map { it.setLink }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) {
                // Link changes need no update of the menu itself
            }
        // Live color changes repaint only the matching picker, without rebuilding the menu; text
        // and border colors both stroke their own picker.
        actions.store.map { it.setFillColor }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) { color ->
                binding.colorPickerOne.setColorFill(color.packedInt)
            }
        actions.store.map { it.setTextColor }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) { color ->
                binding.colorPickerThree.setColorStroke(color.packedInt)
            }
        actions.store.map { it.setBorderColor }.distinctUntilChanged().asLiveData()
            .observe(lifecycleOwner) { color ->
                binding.colorPickerTwo.setColorStroke(color.packedInt)
            }

    }

    companion object
}
