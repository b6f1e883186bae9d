/*
 * Drives a floating context menu for the selected slide objects and keeps it in step with editor
 * events. The init block subscribes to LiveData events from the inspector, tools, shape tool and
 * workspace view models. Most events call showMenu, which rebuilds the menu from the stored
 * selectionData through showSelectionMenu; slide change and dismiss events hide it instead.
 * showSelectionMenu copies the selection, picks menu configurations from the workspace type and
 * the kinds of puppets selected, shows or hides child views, styles button backgrounds, syncs the
 * color buttons and lock icon, and places the menu above the selection handles, clamped to the
 * parent's size. contextMenuLayout and layoutBinding have to be assigned before any of this runs,
 * because lateinit access and the !! reads throw otherwise.
 */
package com.evnenor.objectcontextmenu

import MapValueLookup.WorkspaceManager
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.core.IMCObject
import com.evnenor.core.Project
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.puppets.interfaces.ITextPuppet
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.core.types.puppetsfamilies.ILockable
import com.evnenor.evnenor.R as AppResources
import com.evnenor.evnenor.databinding.ObjectContextMenuLayoutBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.core.activities.MainActivity
import com.evnenor.gui.dialogs.BaseCustomDialog
import com.evnenor.gui.views.ColorPickerButton.ColorButtonMode
import com.evnenor.gui.views.ColorPickerButton.ColorPickerButton
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.gui.views.TintableImageView
import com.evnenor.objectcontextmenu.inspectortool.InspectorActionType
import com.evnenor.objectcontextmenu.inspectortool.InspectorActions
import com.evnenor.objectcontextmenu.inspectortool.ObjectInspectorDialog
import com.evnenor.objectcontextmenu.inspectortool.ObjectInspectorViewModel
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.IToolsViewModel
import com.evnenor.tools.ToolsViewModel
import com.evnenor.tools.operationwrappers.propertychangeoperationwrappers.ObjectLinkPropertyChangeOperationWrapper
import com.evnenor.tools.selecttool.filterLockable
import com.evnenor.tools.selecttool.filterPuppets
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewData
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewsDataObject
import com.evnenor.tools.selecttool.model.SelectionContextMenuData
import com.evnenor.tools.shapetool.viewmodel.ShapeToolViewModel
import com.evnenor.tools.texttool.interfaces.IRichTextToolViewModel
import com.evnenor.tools.texttool.viewmodels.RichTextToolViewModel
import com.evnenor.workspaces.WorkspaceType
import com.evnenor.workspaces.WorkspaceViewModel
import kotlin.math.roundToInt

/**
 * Owns the menu state and the selection copy; color picker, inspector and other dialogs are opened
 * anchored to menu buttons through showDialog on the activity's fragment manager.
 */
class ObjectContextMenuController(activity: MainActivity, currentProject: Project?) : ObjectContextMenuColorPickerDialog.ObjectColorChangedListener  {

    /**
     * Converts 2.5 dp to whole pixels, e.g. density 3.0 gives 7.5, which rounds to 8.
     */
    private val arrowOffset = (activity.resources.displayMetrics.density * 2.5f).roundToInt()

    /**
     * Holds a private copy of the last shown selection; hideMenu empties its items, so showMenu
     * then stops rebuilding until a new selection arrives.
     */
    lateinit var selectionData: SelectionContextMenuData
    /**
     * Children of this layout are shown or hidden by matching their ids against visibleItemIds.
     */
    lateinit var contextMenuLayout: LinearLayout

    var layoutBinding: ObjectContextMenuLayoutBinding? = null

    /**
     * Automatic placement in showSelectionMenu runs only while both isPositionFixed and
     * shouldReposition are false.
     */
    var isPositionFixed = false
    var shouldReposition = false

    /**
     * In simple mode the shape and text sections are never added; simple mode combined with
     * read-only makes showMenu hide the menu.
     */
    var isSimpleMode = false
    /**
     * Read-only removes the delete button and its separator and gives the last action button the
     * right-edge background.
     */
    var isReadOnly = false

    var currentProject: Project? = currentProject

    /**
     * Rebuilt on every showSelectionMenu call and cleared by hideMenu; the order of entries
     * decides the order of ids collected into visibleItemIds.
     */
    private val menuConfigurations = ArrayList<ObjectContextMenuConfigurations>()

    private val arrowPosition = CustomBaseDialogLayout.ArrowPosition.BOTTOM
    /**
     * Union of the item ids of every active configuration; as a set, an id shared by two
     * configurations is kept once.
     */
    private val visibleItemIds = LinkedHashSet<Int>()
    /**
     * Reused for each placement and set to the parent view's size before clamping.
     */
    private val screenBounds = Rect()
    private val tempPoint = Point()
    private val selectionMap = LinkedHashMap<IMCObject, ManipulationViewsDataObject>()
    var fragmentManager: FragmentManager? = activity.supportFragmentManager
    var inspectorViewModel: ObjectInspectorViewModel? = null
    private var shapeToolViewModel: ShapeToolViewModel? = null
    internal var richTextViewModel: IRichTextToolViewModel? = null
    private var toolsViewModel: IToolsViewModel? = null
    private var workspaceViewModel: WorkspaceViewModel?=null

    /**
     * Each view model comes from an activity-scoped provider, so these are the same instances
     * other components of the activity get, and every observer below lives as long as the
     * activity's lifecycle.
     */
    init {
        inspectorViewModel = ViewModelProvider(activity, ViewModelFactory.getInstance()).get(ObjectInspectorViewModel::class.java)
        shapeToolViewModel = ViewModelProvider(activity, ViewModelFactory.getInstance()).get(ShapeToolViewModel::class.java)
        richTextViewModel = ViewModelProvider(activity, ViewModelFactory.getInstance()).get(
            RichTextToolViewModel::class.java)

        toolsViewModel = ViewModelProvider(activity, ViewModelFactory.getInstance()).get(ToolsViewModel::class.java)
        workspaceViewModel = ViewModelProvider(activity, ViewModelFactory.getInstance()).get(WorkspaceViewModel::class.java)

        toolsViewModel?.apply {
            // Shape, font and text changes rebuild the menu so color buttons and sections reflect
            // the new state.
            shapeEvent.observe(activity) { showMenu() }
            fontState.observe(activity) { showMenu() }
            textEvent.observe(activity) { showMenu() }
        }

        inspectorViewModel!!.apply {

            // Lock changes only refresh the lock icon; the rest of the menu is left as is.
            lockChangedEvent.observe(activity) { this@ObjectContextMenuController.updateLockIcon() }
            copyCompletedEvent.observe(activity) { showMenu() }
            pasteCompletedEvent.observe(activity) { showMenu() }
            hideCompletedEvent.observe(activity) { showMenu() }
            errorEvent.observe(activity) { showMenu() }
            // A new selection is shown only when a project is set; without one the event is
            // dropped.
            selectionChangedEvent.observe(activity) { data: SelectionContextMenuData ->
                this@ObjectContextMenuController.currentProject?.let { showSelectionMenu(data, it) }
            }
            exportCompletedEvent.observe(activity) { showMenu() }
            clipartAddedEvent.observe(activity) { }
            puppetListEvent.observe(activity) { showMenu() }
            rotationStateEvent.observe(activity) { showMenu() }
            scaleStateEvent.observe(activity) { showMenu() }
            translationStateEvent.observe(activity) { showMenu() }
            zOrderEvent.observe(activity) { showMenu() }
            visibilityEvent.observe(activity) { showMenu() }

            // Changing slide hides the menu, which also clears the stored selection items.
            slideChangeEvent.observe(activity) { hideMenu() }
            groupEvent.observe(activity) { showMenu() }
            ungroupEvent.observe(activity) { showMenu() }
            deleteEvent.observe(activity) { showMenu() }
            duplicateEvent.observe(activity) { showMenu() }
            copyEvent.observe(activity) { showMenu() }
            selectAllEvent.observe(activity) { showMenu() }
            alignEvent.observe(activity) { showMenu() }
            distributeEvent.observe(activity) { showMenu() }

            flipEvent.observe(activity) { showMenu() }
            rotateEvent.observe(activity) { showMenu() }
            resizeEvent.observe(activity) { showMenu() }
            animationEvent.observe(activity) { showMenu() }
            effectEvent.observe(activity) { showMenu() }
            dismissEvent.observe(activity) { hideMenu() }
        }
        shapeToolViewModel!!.apply{
            // Tool messages appear as short toasts built from the menu layout's context, so
            // contextMenuLayout must already be assigned.
            messageEvent.observe(activity) { message: String ->
                Toast.makeText(
                    contextMenuLayout.context,
                    message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Workspace flag changes rebuild the menu, since the workspace type chooses the
        // configuration and button size.
        workspaceViewModel!!.flagsChangedEvent.observe(activity){
            showMenu()
        }
    }
    /**
     * Builds a link change wrapper for the target with a null value and calls canApply, marks the
     * inspector's project modified, records the LinkToUrl action in analytics, then publishes the
     * target as the highlighter state.
     */
    fun linkObject(target: IMCObject) {
        inspectorViewModel?.apply {
            ObjectLinkPropertyChangeOperationWrapper(target, null).canApply()
            project.isModified = true
            AnalyticsUtility.trackAction(InspectorActionType.LinkToUrl)
        }
        toolsViewModel?.highlighterState?.value = target
    }

    /**
     * Does nothing without a project. Outside the Presenter workspace, a stored non-empty
     * selection is shown again; in every other case the tools are reset instead.
     */
    fun showMenu() {
        val project = currentProject
        if (project != null) {
            if (isSimpleMode && isReadOnly) {
                hideMenu()
            } else {
                if (WorkspaceManager.getWorkspaceType() != WorkspaceType.Presenter) {
                    if (::selectionData.isInitialized && selectionData.items.isNotEmpty()) {
                        showSelectionMenu(selectionData, project)
                        return
                    }
                }
                toolsViewModel?.resetTools()
            }
        }
    }
    /**
     * Returns early if no selection was ever shown. INVISIBLE, unlike GONE, keeps the layout's
     * space and measurement, and showSelectionMenu treats an invisible menu as one that needs
     * placing again.
     */
    fun hideMenu() {
        if(!::selectionData.isInitialized)
            return
        selectionData.items.clear()
        contextMenuLayout.visibility = View.INVISIBLE
        menuConfigurations.clear()
    }

    /**
     * Returns early in the Presenter workspace as reported by ApplicationPreferences; otherwise
     * the given project becomes the current one.
     */
    fun showSelectionMenu(selection: SelectionContextMenuData, currentProject: Project) {
        val workspaceType = ApplicationPreferences.getInstance().workspaceType
        if (workspaceType != WorkspaceType.Presenter) {
            this.currentProject = currentProject
        } else {
            return
        }
        // The position is calculated again when the selection changed or the menu was hidden.
        if (!::selectionData.isInitialized || this.selectionData.items.keys != selection.items.keys) {
            shouldReposition = false
        } else if (contextMenuLayout.visibility == View.INVISIBLE) {
            shouldReposition = false
        }
        // Copies the items into a new map so that hideMenu clearing the stored selection never
        // empties the caller's map.
        val newSelection: MutableMap<IMCObject, ManipulationViewsDataObject> = mutableMapOf<IMCObject, ManipulationViewsDataObject>().also {
            it.putAll(selection.items)
        }
        this.selectionData = SelectionContextMenuData(newSelection, selection.visible)
        visibleItemIds.clear()
        menuConfigurations.clear()

        // Only puppet objects count for the shape and text sections and for color sync.
        val puppetObjects=this.selectionData.items.keys.toList().filterPuppets()

        // The base configuration and the button size in pixels depend on the workspace: the Simple
        // workspace always uses the Simple configuration and the smaller simple icon width. The
        // same value becomes the menu height and each button's width and height.
        var buttonOffset: Int = if (WorkspaceManager.getWorkspaceType() != WorkspaceType.Simple) {
            if (isSimpleMode) {
                menuConfigurations.add(ObjectContextMenuConfigurations.Simple)
            } else {
                menuConfigurations.add(ObjectContextMenuConfigurations.Default)
            }
            contextMenuLayout.resources.getDimensionPixelSize(AppResources.dimen.slide_toolbar_icon_width)
        } else {
            menuConfigurations.add(ObjectContextMenuConfigurations.Simple)
            contextMenuLayout.resources.getDimensionPixelSize(AppResources.dimen.simple_slide_toolbar_icon_width)
        }

        var hasShapes = false
        var onlyLines = false
        var hasText = false
        if (!isSimpleMode) {
            // Counted to detect a selection made only of lines, e.g. 2 shapes with 1 line gives
            // onlyLines false, and 2 lines gives true.
            var shapeCount = 0
            var lineCount = 0

            for (puppet in puppetObjects) {
                if (puppet is IShapePuppet) {
                    shapeCount++
                    if (puppet.shape?.shapeType == ShapeType.Line) {
                        lineCount++
                    }
                    hasShapes = true
                }
                if (puppet is ITextPuppet) {
                    hasText = true
                }
            }
            // Also true when no shapes are selected (0 equals 0), but it is read only when
            // hasShapes is true.
            onlyLines = shapeCount == lineCount

            if (hasShapes)
                menuConfigurations.add(ObjectContextMenuConfigurations.Shapes)

            if (hasText)
                menuConfigurations.add(ObjectContextMenuConfigurations.Text)

        }

        // Collects the ids to show, in configuration order, from every configuration chosen above.
        menuConfigurations.forEach{ config -> visibleItemIds.addAll(config.itemViews.toList()) }

        if (isReadOnly) {
            visibleItemIds.remove(AppResources.id.delete_separator)
            visibleItemIds.remove(AppResources.id.delete_object)
        }
        // The cast requires the menu to sit inside a RelativeLayout; any other parent type throws
        // a ClassCastException.
        var params = contextMenuLayout.layoutParams as RelativeLayout.LayoutParams
        params.height = buttonOffset
        contextMenuLayout.layoutParams = params
        // Every call resets each child's visibility, which also undoes the border button being
        // hidden on an earlier call. Hidden children use GONE so they take no space, and icon and
        // color buttons are made square at buttonOffset.
        contextMenuLayout.children.forEach {
            it.visibility = if (visibleItemIds.contains(it.id)) View.VISIBLE else View.GONE
            if (it is TintableImageView || it is ColorPickerButton) {
                val buttonParams = it.layoutParams
                buttonParams.width = buttonOffset
                buttonParams.height = buttonOffset
                it.layoutParams = buttonParams
            }
        }
        // Measures again so the measured width and height read for placement come from this pass.
        val measureWidth = contextMenuLayout.measuredWidth
        contextMenuLayout.measure(measureWidth, contextMenuLayout.measuredHeight)
        val binding = layoutBinding!!
        // The first button gets the plain selector when a shape or text section is shown and the
        // left-edge selector otherwise.
        var leftButtonDrawable = if (hasShapes || hasText) {
            AppCompatResources.getDrawable(layoutBinding!!.firstButton.context,
                AppResources.drawable.slide_button_background_selector
            )
        } else {
            AppCompatResources.getDrawable(layoutBinding!!.firstButton.context,
                AppResources.drawable.slide_button_left_background_selector
            )
        }

        binding.firstButton.background = leftButtonDrawable
        layoutBinding!!.lockButton.background =
            AppCompatResources.getDrawable(layoutBinding!!.lockButton.context, AppResources.drawable.slide_button_background_selector)
        // With delete removed in read-only mode, the last action button becomes the right-most
        // item and takes the right-edge background.
        layoutBinding!!.lastActionButton.background =
            if (isReadOnly) AppCompatResources.getDrawable(layoutBinding!!.lastActionButton.context, AppResources.drawable.slide_button_right_background_selector)
            else AppCompatResources.getDrawable(layoutBinding!!.lastActionButton.context, AppResources.drawable.slide_button_background_selector)
        // In simple mode the delete button gets the standalone selector; otherwise it gets the
        // right-edge one.
        layoutBinding!!.deleteButton.background =
            if (isSimpleMode) AppCompatResources.getDrawable(layoutBinding!!.deleteButton.context, AppResources.drawable.slide_button_standalone_selector)
            else AppCompatResources.getDrawable(layoutBinding!!.deleteButton.context, AppResources.drawable.slide_button_right_background_selector)

        if (hasShapes) {

            // Colors come from the first shape that is not a line, unless every shape is a line,
            // then from the first shape.
            val puppet = if (!onlyLines) {
                puppetObjects.first {
                    it is IShapePuppet && it.shape?.shapeType != ShapeType.Line
                } as IShapePuppet
            } else {
                puppetObjects.first { it is IShapePuppet } as IShapePuppet
            }
            val fillColor = puppet.getFillColor().mColor
            val strokeColor = puppet.getStrokeColor().mColor
            layoutBinding?.apply {
                fillColorButton.setColorFill(fillColor)
                borderColorButton.setColorStroke(strokeColor)
                strokeColorButton.setColorStroke(strokeColor)
            }
            // Lines have no separate border, so only selections made entirely of lines hide the
            // border button.
            if (onlyLines) {
                layoutBinding!!.borderColorButton.visibility = View.GONE
            }
        }
        // Runs after the shape block, so with both shapes and text selected the text colors
        // overwrite the stroke and fill buttons. Text color falls back to black when there is no
        // default font or it has no color.
        if (hasText) {
            val textPuppet = puppetObjects.first { it is ITextPuppet } as ITextPuppet
            val textBinding = layoutBinding!!
            val font = textPuppet.getDefaultFont()
            var textColor = Color.BLACK
            if (font!=null && font.color != null) {
                textColor = font.color!!.mColor
            }
            textBinding.strokeColorButton.setColorStroke(textColor)
            layoutBinding!!.fillColorButton.setColorFill(textPuppet.backgroundColor.mColor)
        }
        updateLockIcon()
        contextMenuLayout.visibility = View.VISIBLE
        // Placement runs only for a fresh or hidden selection and when the position is not fixed.
        if (!shouldReposition && !isPositionFixed && ::selectionData.isInitialized) {
            val width = contextMenuLayout.measuredWidth
            val height = contextMenuLayout.measuredHeight
            val menuPosition = PointF(initialValue.toFloat(), initialValue.toFloat())
            val values: Collection<ManipulationViewsDataObject> = selectionData.items.values

            // The first handle of the first object seeds the left, right and top bounds.
            val firstObject = values.first()
            if (firstObject.manipulationViews.isNotEmpty()) {
                val position = (firstObject.manipulationViews[0] as ManipulationViewData).position
                var left = position.mX
                var top = position.mY
                var right = left

                // Edit, None and Rotation handles are skipped. The menu is centered on the
                // horizontal span of the remaining handles and placed 1.5 menu heights above the
                // top-most one, e.g. handles at x 100 and 300 with top 400 and a 200x40 menu give
                // x 100 and y 340.
                for (dataObject in values) {
                    for (viewData in dataObject.manipulationViews) {
                        val type = viewData.type
                        // Edit, rotation and hidden handles do not count for the menu placement
                        if (type != ManipulationViewType.Edit && type != ManipulationViewType.None
                            && type != ManipulationViewType.Rotation) {
                            val x = viewData.position.mX
                            if (x < left) left = x
                            if (x > right) right = x
                            val y = viewData.position.mY
                            if (y < top) top = y
                        }
                    }
                    menuPosition.x = (left + right) * 0.5f - width / 2.0f
                    menuPosition.y = top - height * 1.5f
                }
            }
            (contextMenuLayout.parent as? View)?.let { screenBounds.set(0, 0, it.width, it.height) }
            if (menuPosition.x < screenBounds.left) {
                menuPosition.x = screenBounds.left.toFloat()
            }
            if (menuPosition.x + contextMenuLayout.measuredWidth > screenBounds.right) {
                menuPosition.x = (screenBounds.right - contextMenuLayout.width).toFloat()
            }
            if (menuPosition.y < screenBounds.top) {
                menuPosition.y = screenBounds.top.toFloat()
            }
            if (menuPosition.y + contextMenuLayout.measuredHeight > screenBounds.bottom) {
                menuPosition.y = (screenBounds.bottom - contextMenuLayout.height).toFloat()
            }
            contextMenuLayout.translationX = menuPosition.x
            contextMenuLayout.translationY = menuPosition.y
        }
        // A non-empty active tool state is cleared and the lock button is clicked in code, running
        // its click handler after the menu is rebuilt.
        toolsViewModel?.activeToolState?.value?.let {
            if(it.isNotEmpty()) {
                it.clear()
                layoutBinding!!.lockButton.performClick()
            }
        }
    }



    /**
     * For the shape border mode, the dialog is preloaded with the stroke width of the first
     * selected shape; this controller is handed to the dialog, which also receives the menu's
     * arrow position.
     */
    fun showColorPicker(button: View, colorPicker: ColorButtonMode) {
        val colorPickerDialog = ObjectContextMenuColorPickerDialog()
        if (colorPicker == ColorButtonMode.SHAPE_BORDER) {
            val puppet =
                selectionData.items.keys.toList().filterPuppets().first { it is IShapePuppet } as IShapePuppet
            val width = puppet.getStrokeWidth()
            colorPickerDialog.shapeBorderWidth = width
        }
        colorPickerDialog.arrowPosition = arrowPosition
        colorPickerDialog.objectContextMenuController = this
        colorPickerDialog.colorPickerMode = colorPicker
        showDialog(colorPickerDialog, button)
    }


    /**
     * Ignores an empty selection. On close, isPositionFixed is cleared and shouldReposition set,
     * so the next rebuild keeps the current position unless the selection changes or the menu was
     * hidden.
     */
    fun showInspectorDialog(dialog: InspectorActions, button: View) {
        if (selectionData.items.isEmpty()) return
        val popup = ObjectInspectorDialog()
        popup.arrowPosition = arrowPosition
        popup.inspectorActions = dialog
        popup.selectionData = selectionData
        popup.project = currentProject
        popup.closeListener = {
                isPositionFixed = false
                shouldReposition = true
         }
         showDialog(popup, button)
    }


    /**
     * The anchor stays selected while the dialog is open and is deselected on dismiss. Nothing is
     * shown without a fragment manager, and any exception from show is caught and ignored.
     */
    fun showDialog(customDialog: BaseCustomDialog, anchorView: View) {
        anchorView.isSelected = true
        customDialog.exitAnimation =
        AppResources.anim.fade_out_click

        customDialog.onAnchorViewSet(anchorView)

        customDialog.setDismissListener(object : BaseCustomDialog.DismissListener {
            override fun onDismissed() {
                anchorView.isSelected = false
            }
        })

        fragmentManager?.let {
            try {
                customDialog.show(it, null)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Combines the lock flags of every lockable selected object with OR, so any partial lock on
     * any object shows the lock icon. For example, a single object with only rotation locked shows
     * the lock icon, and a selection with no lockable objects shows the unlock icon.
     */
    fun updateLockIcon() {
        val keys = selectionData.items.keys.toList()
        var locked = false
        var rotationLocked = false
        var scaleLocked = false
        var translationXLocked = false
        var translationYLocked = false

        keys.filterLockable().forEach { object_ ->
            val lockData = (object_ as ILockable).lockData
            locked = locked or lockData.isLocked
            rotationLocked = rotationLocked or lockData.isRotationLocked
            scaleLocked = scaleLocked or lockData.isScaleLocked
            translationXLocked = translationXLocked or lockData.isTranslationXLocked
            translationYLocked = translationYLocked or lockData.isTranslationYLocked
        }

        val isUnlocked = !(locked || rotationLocked || scaleLocked || translationXLocked || translationYLocked)
        val icon = if (isUnlocked) AppResources.drawable.ic_context_menu_unlock else AppResources.drawable.ic_inspector_lock
        layoutBinding!!.lockButton.setImageResource(icon)
    }

    companion object {
        /**
         * Starting coordinate for both axes of the computed menu position.
         */
        const val initialValue: Int = 0

        /**
         * Applies the function to each puppet in list order.
         */
        fun ArrayList<IGraphicPuppet<*>>.forEachPuppet(function:(IGraphicPuppet<*>)->Unit){
            forEach{
                function(it)
            }
        }
    }

}
