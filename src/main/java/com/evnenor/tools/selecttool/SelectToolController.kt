/*
 * Coordinates selection of graphic puppets on the current slide, turning touches into selection
 * changes, link openings, web-browser control actions, rotation straightening and manipulation or
 * hand-tool gestures. The selection is selectTool.selectedItems, a map from each object to its
 * manipulation view data. refreshSelection rebuilds it, then posts the context menu, hides the
 * manipulation views and lays out the object views. Scroll callbacks, camera-mode changes,
 * LiveData signals and operation state changes all end in refreshSelection or in object-view
 * updates. Object view data in objectViewHelper and image views in the SelectToolView drawer are
 * added and removed in pairs. Observers registered in attachToView and init are removed in detach.
 */
package com.evnenor.tools.selecttool

import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Patterns
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.evnenor.analytics.KnownError
import com.evnenor.core.IMCObject
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.drawingpuppet.IAssetObserver
import com.evnenor.core.puppets.interfaces.IPlaceholderPuppet
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.puppets.interfaces.ITextPuppet
import com.evnenor.core.puppets.interfaces.IWebPuppet
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.CollaborationViewModel
import com.evnenor.gui.ViewModels.PlaceholderReplacementViewModel
import com.evnenor.gui.dialogs.BrowserPasswordDialog
import com.evnenor.gui.puppets.webpuppet.WebPuppetView
import com.evnenor.gui.views.TintableImageView
import com.evnenor.operations.IOperationCreateObserver
import com.evnenor.operations.IOperationStateObserver
import com.evnenor.operations.Operation
import com.evnenor.operations.OperationState
import com.evnenor.operations.OperationType
import com.evnenor.sources.youtube.YoutubeUtility
import com.evnenor.tools.IToolsViewModel
import com.evnenor.tools.ToolController
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolView
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.handtool.HandToolParams
import com.evnenor.tools.handtool.interfaces.ISelectToolTapListener
import com.evnenor.tools.selecttool.interfaces.ISelectTool
import com.evnenor.tools.selecttool.interfaces.ISelectToolController
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewData
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewsDataObject
import com.evnenor.tools.selecttool.manipulationtool.PuppetManipulationTool
import com.evnenor.tools.selecttool.model.SelectionContextMenuData
import com.evnenor.tools.selecttool.model.TemporaryGraphicPuppetFamily
import com.evnenor.tools.selecttool.multiselecttool.MultiSelectTool
import com.evnenor.tools.selecttool.objectview.ObjectViewHelper
import com.evnenor.tools.selecttool.objectview.ObjectViewType
import com.evnenor.tools.selecttool.objectview.ObjectViewsDrawer
import com.evnenor.tools.selecttool.objectview.collectViewTypes
import com.evnenor.tools.selecttool.puppetclickhandlers.WebPuppetClickHandler
import com.evnenor.tools.selecttool.selectionhandtool.SelectedPuppetsHandTool
import com.evnenor.tools.selecttool.views.SelectToolView
import com.evnenor.tools.texttool.TextPuppetLinksClassifier
import com.evnenor.tools.texttool.model.MCFont
import com.evnenor.tools.texttool.views.OpenUrlOptionsDialog
import com.evnenor.tools.zoomtool.CameraMode
import com.evnenor.tools.zoomtool.ZoomCameraToolController
import com.evnenor.tools.zoomtool.viewmodels.ZoomViewModel
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.MotionEventUtility
import com.evnenor.utility.PuppetsUtility
import com.evnenor.utility.ViewUtility
import com.evnenor.utility.WebUtility
import com.evnenor.utility.applyMatrixToView
import com.evnenor.tools.operationshelpers.IHandToolGestureListener

/**
 * Construction needs a non-null projectInput, because init dereferences the project with !!. It
 * also needs contextInput to be a FragmentActivity, because the camera-mode observer is registered
 * with it as lifecycle owner.
 */
public class SelectToolController(
        projectInput: IProject?,
        contextInput: Context,
        private val selectTool: SelectTool,
        private val selectedPuppetsHandTool: SelectedPuppetsHandTool,
        private val puppetManipulationTool: PuppetManipulationTool,
        internal val toolsViewModel: IToolsViewModel?,
        private val gestureDetectorHelper: GestureDetectorHelper,
        private val placeholderViewModel: PlaceholderReplacementViewModel?,
        private val zoomViewModel: ZoomViewModel,
        private val autorotationHelper: SelectionAutorotationHelper,
        val objectViewHelper: ObjectViewHelper,
        private val collaborationViewModel: CollaborationViewModel?,
        private val textLinksClassifier: TextPuppetLinksClassifier,
        private val webPuppetClickHandler: WebPuppetClickHandler) : ToolController<ToolView?>(contextInput, true), ISelectToolController {
    /**
     * Assigned once in init. The type stays nullable, so members read it through safe calls.
     */
    val project: IProject?
    private var rotationActive = false
    /**
     * Latest value from zoomViewModel.cameraModeEvent; it starts as None. In Full mode, touches on
     * puppets are ignored and operation-driven refreshes pass isMoveOperation as false.
     */
    private var cameraMode: CameraMode
    /**
     * Registered with Operation in attachToView and removed in detach, so operations created while
     * detached get no state observer from this controller.
     */
    private val operationsObserver: OperationsObserver
    private val multiSelectTool: MultiSelectTool
    /**
     * Per-gesture routing flags read and written only by onTouchEvent.
     */
    private val handToolStateSwitcher: HandToolAndManipulationStateSwitcher

    override fun createToolView(context: Context): ToolView {
        return SelectToolView(context)
    }

    /**
     * Filled once in init and returned unchanged by getSupportedToolTypes.
     */
    private val supportedToolTypeIds: Set<Int>
    public override fun getSupportedToolTypes(): Set<Int> {
        return supportedToolTypeIds
    }

    /**
     * Always created in init. Touches that fall inside its camera area are left to it, and this
     * controller does not route them.
     */
    private val zoomCameraToolController: ZoomCameraToolController?
    private lateinit var switchCameraModeObserver: Observer<CameraMode>
    /**
     * Every LiveData/observer pair registered through observeUntilDetach, so detach can unregister
     * each one and then empty the list.
     */
    private val attachObservers = ArrayList<Pair<LiveData<*>, Observer<Any?>>>()

    /**
     * The context is cast to FragmentActivity to serve as lifecycle owner, so a plain Context
     * throws here. Recording the pair is what lets detach remove the observer before the activity
     * is destroyed.
     */
    private fun observeUntilDetach(liveData: LiveData<*>, observer: Observer<Any?>) {
        liveData.observe(context as FragmentActivity, observer)
        attachObservers.add(Pair(liveData, observer))
    }

    /**
     * For each view type the object needs, adds the image views and the matching view data for the
     * current slide. A single visible layout pass follows, and only when at least one type was
     * found. The cast to IGraphicPuppet throws for objects that report view types but are not
     * graphic puppets.
     */
    fun refreshObjectViews(obj: IMCObject) {
        val d = obj.collectViewTypes()
        for (type in d) {
            (toolView as? SelectToolView)?.addObjectViews(type, listOf(obj), project?.currentSlide)
            objectViewHelper.putViewData(type, obj as IGraphicPuppet<*>, project?.currentSlide)
        }
        if (d.isNotEmpty()) {
            updateObjectViews(true)
        }
    }

    /**
     * Each applicable type is removed and then re-added, in both the tool view and
     * objectViewHelper. This replaces stale views and data instead of stacking a second copy next
     * to them.
     */
    fun updateObjectViewsForPuppet(puppet: IGraphicPuppet<*>) {
        val types = puppet.collectViewTypes()
        // The filter depends only on the puppet, so it keeps either every type or none; the old
        // views of a puppet not eligible for views are left untouched.
        val applicableForPuppet = types.filter({ type -> ObjectViewsDrawer.isEligibleForViews(puppet, project?.currentSlide) })
        for (type in applicableForPuppet) {
            (toolView as? SelectToolView)?.removeObjectViews(type, listOf(puppet))
            objectViewHelper.removeViewData(type, puppet)
            (toolView as? SelectToolView)?.addObjectViews(type, listOf(puppet), project?.currentSlide)
            objectViewHelper.putViewData(type, puppet, project?.currentSlide)
        }
    }

    /**
     * Does nothing when the selection is already empty. Otherwise the previous keys are copied
     * before clearSelection, so autorotation can compare old against empty. The menu, handles and
     * multi-select mode are then updated to match.
     */
    fun resetSelection() {
        if (selectTool.selectedItems.isNotEmpty()) {
            val prevSelection = selectTool.selectedItems.keys.toMutableList()
            selectTool.clearSelection()
            val newSelection = ArrayList<IMCObject>()
            autorotationHelper.updateAutorotation(prevSelection, newSelection)
            updateContextMenu()
            hideManipulationViews()
            setSelectionModeActive(false)
        }
    }

    override fun getSelectTool(): ISelectTool {
        return selectTool
    }

    /**
     * Object views become visible only when the hand or zoom tool is the one being turned on; any
     * other tool lays them out hidden.
     */
    override fun onToolTurnedOn(type: ToolType) {
        updateObjectViews(type == ToolType.HandTool || type == ToolType.ZoomTool)
    }

    /**
     * The flag passed along is true whenever anything is selected, and postContextMenuData may
     * still force it to false.
     */
    fun updateContextMenu() {
        val selection = selectTool.selectedItems
        val selectionMultiple = selection.isNotEmpty()
        postContextMenuData(selection, selectionMultiple)
    }

    /**
     * Only entries whose view data is visible go into the menu, in the input map's order. When
     * none are visible, the flag is forced to false. A new value is posted on every call,
     * including an empty one, so the menu also closes when nothing is visible.
     */
    fun postContextMenuData(visibleViewsMap: Map<IMCObject, ManipulationViewsDataObject>, selectionMultiple: Boolean) {
        val manipulationViewDataPerObject = LinkedHashMap(visibleViewsMap.filter { it.value.visible })
        if (!manipulationViewDataPerObject.isEmpty()) {
            toolsViewModel?.selectionContextMenu?.value = SelectionContextMenuData(manipulationViewDataPerObject, selectionMultiple)
        } else {
            toolsViewModel?.selectionContextMenu?.value = SelectionContextMenuData(manipulationViewDataPerObject, false)
        }
    }

    fun hideManipulationViews() {
        // Unchecked cast: this throws if the tool view is not a SelectToolView.
        val selection = toolView as SelectToolView
        val selectedItems = selectTool.selectedItems
        val currentItems = selection.manipulationViewsMap
        // Skips work only when the view already holds an empty map and nothing is selected.
        // Example: with a null map, or one item selected, the view gets a copy of the selection
        // and every handle is hidden.
        if (currentItems == null || !currentItems.isEmpty() || selectedItems.isNotEmpty()) {
            selection.manipulationViewsMap = HashMap(selectedItems)
            val drawer = selection.manipulationDrawer
            drawer.rotateView?.visibility = View.GONE
            drawer.editButton?.visibility = View.GONE
            // Typed handles are hidden along with the rotate and edit views. The invalidate below
            // is what makes the hidden state appear on screen.
            for (imageView in drawer.viewsByType.values) {
                imageView.visibility = View.GONE
            }
            selection.invalidate()
        }
    }

    /**
     * First rebuilds view data for every object that already had data, dropping entries that are
     * not graphic puppets. Then every drawn object view is shown or hidden and moved by its data's
     * matrix. A view is shown only when visible is true, its data is visible and the object is
     * eligible on the current slide.
     */
    fun updateObjectViews(visible: Boolean) {
        val selection = toolView as SelectToolView
        val slide = project?.currentSlide
        val viewData = objectViewHelper.dataByPuppet
        // The keys are copied because the map is cleared on the next line and refilled from this
        // copy.
        val staleEntries = ArrayList(viewData.keys)
        viewData.clear()
        val applicable = staleEntries.filterIsInstance<IGraphicPuppet<*>>()
        for (iGraphicPuppet in applicable) {
            val types = iGraphicPuppet.collectViewTypes()
            for (type in types) {
                objectViewHelper.putViewData(type, iGraphicPuppet, slide)
            }
        }
        val currentSlide = project?.currentSlide
        val drawer = selection.objectViewsDrawer
        // Views whose object has no view data any more are removed afterwards
        val missingViews = ArrayList<Pair<IMCObject, ObjectViewType>>()
        for ((obj, viewsByType) in drawer.viewsByObject) {
            for ((type, imageView) in viewsByType) {
                val data = viewData[obj]?.get(type)
                if (data != null) {
                    imageView.visibility = if (visible && data.visible && ObjectViewsDrawer.isEligibleForViews(obj, currentSlide)) View.VISIBLE else View.GONE
                    applyMatrixToView(imageView, data.matrix.matrix)
                } else {
                    missingViews.add(Pair(obj, type))
                }
            }
        }
        for (missing in missingViews) {
            // Hiding happens after the loop, so the drawer's map is not changed while it is being
            // iterated.
            drawer.hideView(missing.second, missing.first)
        }
        selection.invalidate()
    }

    /**
     * What is posted is the state selectTool reports through isMultiSelect after the flag is set,
     * not the argument itself.
     */
    fun setSelectionModeActive(active: Boolean) {
        selectTool.multiSelectActive = active
        toolsViewModel?.multiSelectState?.value = selectTool.isMultiSelect()
    }

    /**
     * Turns the selection mode on or off and, when asked, rebuilds the selection handles for the
     * selection just made.
     */
    fun applySelectionMode(active: Boolean, updateSelection: Boolean, isMoveOperation: Boolean) {
        setSelectionModeActive(active)
        if (updateSelection) {
            // The rebuild is a plain refresh: no amend and no undo jump, with the caller's move
            // flag.
            refreshSelection(isMoveOperation, false, false)
        }
    }

    /**
     * Arrows, rounded arrows and lines put their active handle at RightCenter. Every other shape
     * and every non-shape puppet uses RightBottom. The chosen handle becomes the manipulation
     * tool's active view data; the init block calls this for each hand-tool gesture.
     */
    fun createManipulationData(puppet: IGraphicPuppet<*>) {
        var data: ManipulationViewData? = null
        data = if (puppet is IShapePuppet) {
            if (puppet.getShapeType() == ShapeType.Arrow || puppet.getShapeType() == ShapeType.RoundedArrow || puppet.getShapeType() == ShapeType.Line) {
                ManipulationViewData(puppet, ManipulationViewType.RightCenter, true, MCPoint())
            } else {
                ManipulationViewData(puppet, ManipulationViewType.RightBottom, true, MCPoint())
            }
        } else {
            ManipulationViewData(puppet, ManipulationViewType.RightBottom, true, MCPoint())
        }
        puppetManipulationTool.activeViewData = data
    }

    /**
     * Removes every object view and clears all view data, then rebuilds views for the current
     * slide with a plain refresh callback. The views are collected into a list first, so they can
     * be removed from the tool view before the drawer map is cleared.
     */
    fun resetObjectViews() {
        objectViewHelper.dataByPuppet.clear()
        val selection = toolView as? SelectToolView
        if (selection != null) {
            val d = selection.objectViewsDrawer
            val viewsByObject = d.viewsByObject
            val viewList = ArrayList<TintableImageView>()
            for (viewMap in viewsByObject.values) {
                for (objectViewView in viewMap.values) {
                    viewList.add(objectViewView)
                }
            }
            for (objectViewView in viewList) {
                d.toolView.removeView(objectViewView)
            }
            viewsByObject.clear()
        }
        if (project != null) {
            val slide = project.currentSlide
            objectViewHelper.rebuildViews(slide, toolView as SelectToolView) { refreshSelection(false, false, false) }
        }
    }

    /**
     * Move refreshes are downgraded while rotating. Otherwise a move sets isMaxScroll, which
     * becomes the context-menu flag. Example: isMoveOperation true and rotationActive false give
     * menu flag true and visible object views. With rotationActive true, the move becomes false,
     * the menu flag is false and object views still show.
     */
    fun refreshSelection(isMoveOperation: Boolean, isAmend: Boolean, jumpedBackToThisState: Boolean) {
        var isMoveOperation = isMoveOperation
        var isMaxScroll = false
        if (isMoveOperation) {
            if (rotationActive) {
                isMoveOperation = false
            } else {
                isMaxScroll = true
            }
        }
        val selection = selectTool.selectedItems
        if (!selection.isEmpty()) {
            // The amend path rebuilds the whole selection through buildSelectionList,
            // toPuppetList, toSelectableItems and updateSelection. Undo and member moves use it,
            // so families changed by the operation are picked up again.
            if (isAmend) {
                val fullSelection = selectTool.buildSelectionList()
                val puppetList = toPuppetList(fullSelection)
                val updatedItemMap = toSelectableItems(puppetList)
                selectTool.updateSelection(updatedItemMap, jumpedBackToThisState)
            } else {
                // Keeps only entries marked selected, in map order. The first of these becomes the
                // reference that the model builder lays handles out around.
                val manipulationViewDataPerObject = LinkedHashMap<IMCObject, ManipulationViewsDataObject>()
                for (item in selection) {
                    if (item.value.selected) {
                        manipulationViewDataPerObject[item.key] = item.value
                    }
                }
                var compositeReference: IMCObject? = null
                // After an undo jump, or when no entry is marked selected, no reference is chosen.
                // The map is then cleared and left empty, which drops the selection.
                if (!jumpedBackToThisState && !manipulationViewDataPerObject.keys.isEmpty()) {
                    compositeReference = manipulationViewDataPerObject.keys.first()
                }
                val previousSelection = selection.keys.toMutableList()
                selection.clear()
                if (compositeReference != null) {
                    // The builder receives the previous keys, so it can rebuild view data for the
                    // same objects around the new reference.
                    selection.putAll(selectTool.manipulationViewsModelBuilder.updateModel(previousSelection, compositeReference, isMoveOperation) as Map<IMCObject, ManipulationViewsDataObject>)
                }
            }
        }
        // Menu, handles and object views are refreshed on every call, even when the selection was
        // empty to start with.
        postContextMenuData(selectTool.selectedItems, isMaxScroll)
        hideManipulationViews()
        updateObjectViews(if (!rotationActive) isMoveOperation else true)
    }

    /**
     * Scrolling starts and stops count as non-move refreshes; only onScrollPosition passes a move.
     */
    override fun onScrollStart(time: Long) {
        refreshSelection(false, false, false)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The base controller must accept the event first. If it does not, none of the routing
        // below runs.
        var isEventConsumed = super<ToolController>.onTouchEvent(event)
        if (!isEventConsumed) {
            return false
        }
        isEventConsumed = false
        // The tap listener is created once and reused for all later events. It captures this
        // controller, so its callbacks read the controller's current fields.
        if (gestureDetectorHelper.feedGestureListener == null) {
            gestureDetectorHelper.feedGestureListener = object : ISelectToolTapListener {
                override val controller = this@SelectToolController

                // A null puppet is ignored. Any tap first clears the current selection.
                // Placeholders go to the replacement view model. Web puppets open their tool only
                // after a password is entered in the dialog, and cancelling leaves nothing active.
                override fun onPuppetTapped(puppet: IGraphicPuppet<*>?) {
                    if (puppet != null) {
                        resetSelection()
                        if (puppet is IPlaceholderPuppet) {
                            placeholderViewModel?.onPlaceholderSelected(puppet)
                        } else {
                            val activity = context
                            val slide = project?.currentSlide
                            if (puppet.type == "MCWebPuppet") {
                                BrowserPasswordDialog.showCheckPasswordDialog((activity as FragmentActivity).supportFragmentManager,
                                        object : BrowserPasswordDialog.PasswordValidationListener {
                                            override fun onPasswordEntered(password: String) {
                                                PuppetsUtility.activateToolForPuppet(slide, puppet)
                                            }

                                            override fun onCancel() {}
                                        })
                            } else {
                                PuppetsUtility.activateToolForPuppet(slide, puppet)
                            }
                        }
                    }
                }

                // Touches are ignored in Full camera mode or inside the camera area. The order
                // decides what wins: link object view, rotation handle, edit handle, text link,
                // web-puppet control, and finally a selection update. A null puppet, meaning empty
                // canvas, still reaches the selection update and clears the selection there.
                override fun onPuppetTouched(puppet: IGraphicPuppet<*>?, x: Float, y: Float) {
                    val zoomCameraToolController = zoomCameraToolController
                    if (cameraMode != CameraMode.Full) {
                        if (zoomCameraToolController == null || !zoomCameraToolController.isPointInCamera(x, y)) {
                            val currentProject = project
                            // When the slide already has a selected puppet or an equation puppet,
                            // touching a puppet does nothing at all.
                            if (puppet != null) {
                                if (currentProject?.currentSlide?.selectedPuppet != null) {
                                    return
                                }
                                if (currentProject?.currentSlide?.equationPuppet != null) {
                                    return
                                }
                                if (currentProject?.currentSlide?.equationPuppet != null) {
                                    return
                                }
                            }
                            val objectLinkView = objectViewHelper.findObjectAt(ObjectViewType.LINK, x, y)
                            if (objectLinkView != null) {
                                toolsViewModel?.objectLinkEvent?.value = objectLinkView
                            } else {
                                val rotationTarget = puppetManipulationTool.findPuppetAt(ManipulationViewType.Rotation, x, y)
                                if (rotationTarget != null) {
                                    val dataMap = puppetManipulationTool.dataMap
                                    // Straightens the first active object that shows a rotation handle
                                    var targets: ArrayList<IMCObject>? = null
                                    if (dataMap != null) {
                                        search@ for (item in dataMap) {
                                            if (item.value.selected) {
                                                for (data in item.value.manipulationViews) {
                                                    when (data.type) {
                                                        ManipulationViewType.Rotation -> {
                                                            targets = toRotationTargets(arrayListOf(item.key))
                                                            break@search
                                                        }
                                                        else -> {}
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // When no selected entry shows a rotation handle, an empty
                                    // list is passed, so nothing is straightened.
                                    PuppetsUtility.straightenRotations(targets ?: ArrayList<IMCObject>())
                                } else {
                                    val editTarget = puppetManipulationTool.findPuppetAt(ManipulationViewType.Edit, x, y)
                                    if (editTarget != null) {
                                        // Touching the edit handle behaves like tapping that
                                        // puppet: the selection is cleared, its tool is activated
                                        // and the menu is refreshed.
                                        if (editTarget is IGraphicPuppet<*>) {
                                            onPuppetTapped(editTarget)
                                            updateContextMenu()
                                        }
                                    } else {
                                        val hasHandledTextLink = handleTextLink(puppet, x, y)
                                        if (!hasHandledTextLink) {
                                            val hasHandledWebPuppet = handleWebPuppet(puppet, x, y)
                                            if (!hasHandledWebPuppet) {
                                                // The gesture helper's own selection is reset before
                                                // this controller's selection is recomputed for the
                                                // touched puppet.
                                                gestureDetectorHelper.puppetGestureHelper.updateSelection(null, currentProject)
                                                updateSelectionFor(puppet)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Opens an e-mail address or a web link written in a text puppet at the touched position
                private fun handleTextLink(puppet: IGraphicPuppet<*>?, x: Float, y: Float): Boolean {
                    // Result is true once the touch opened a mail app, showed the no-app error or
                    // opened the URL dialog. The caller then stops before the web-puppet and
                    // selection steps.
                    var handled = false
                    if (puppet is ITextPuppet) {
                        val screenPoint = PointF(x, y)
                        // The screen point is mapped through the inverse of the puppet's matrix2,
                        // so font lookup, bounds test and offset all use puppet-local coordinates.
                        val invert = MatrixUtility.invert(puppet.matrix2)
                        invert.mapPoint(screenPoint)
                        val fontAtPuppetPoint: MCFont? = puppet.getFontAt(screenPoint.x.toInt(), screenPoint.y.toInt())
                        // When no font is found at the point, the text is treated as not touched
                        // and false is returned.
                        if (fontAtPuppetPoint != null) {
                            val size = fontAtPuppetPoint.size
                            val view = textLinksClassifier.puppetsViewsProvider?.createView(puppet, false)
                            var containContained = false
                            if (view != null) {
                                val textPaint = TextPaint()
                                textPaint.textSize = size.toFloat()
                                textPaint.isAntiAlias = true
                                // The layout width is the single-line text width capped at the
                                // view width. Example: text measuring 300 px in a 200 px view
                                // wraps at 200. A 120 px text in a 200 px view stays 120 wide, on
                                // one line.
                                val width = Math.min(textPaint.measureText(puppet.text).toInt(), view.width)
                                val builder: StaticLayout.Builder = StaticLayout.Builder.obtain(puppet.text, 0, puppet.text.length, textPaint, width)
                                val staticLayout = builder.build()
                                textPaint.reset()
                                // Only touches inside the laid-out text block, anchored at the
                                // local origin, are checked for links. Touches elsewhere in the
                                // puppet fall through.
                                val touchRect = Rect(0, 0, staticLayout.width, staticLayout.height)
                                containContained = touchRect.contains(screenPoint.x.toInt(), screenPoint.y.toInt())
                            }
                            if (containContained) {
                                // Character offset under the touch, compared below with each match
                                // range.
                                val offset = puppet.getOffset(screenPoint.x.toInt(), screenPoint.y.toInt())
                                val matcherEmail = Patterns.EMAIL_ADDRESS.matcher(puppet.text)
                                // E-mail addresses are checked before web URLs, and the loop stops
                                // at the first address that contains the offset.
                                while (!handled && matcherEmail.find()) {
                                    val start = matcherEmail.start(0)
                                    val end = matcherEmail.end()
                                    if (start > -1 && end > -1) {
                                        // The end bound is inclusive. Example: an address spanning
                                        // 5 to 11 matches offsets 5 through 11, so a touch just
                                        // after its last character still opens mail.
                                        if (start <= offset && offset <= end) {
                                            val emailAdress = puppet.text.substring(start, end)
                                            val contextOfPuppet = context
                                            val sendToIntent = Intent(Intent.ACTION_VIEW)
                                            // Opens the mail composer as a separate document task
                                            // that is kept out of the back stack.
                                            sendToIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                                            sendToIntent.data = Uri.parse("mailto:")
                                            sendToIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>(emailAdress))
                                            // A mail handler is started only if one resolves;
                                            // otherwise the known no-email-app error is shown.
                                            // Both outcomes mark the touch handled, so the URL
                                            // check is skipped.
                                            if (contextOfPuppet != null && sendToIntent.resolveActivity(contextOfPuppet.packageManager) != null) {
                                                contextOfPuppet.startActivity(sendToIntent)
                                            } else if (contextOfPuppet != null) {
                                                WebUtility.showErrorDialog(KnownError.NoEmailAppFound, "", contextOfPuppet)
                                            }
                                            handled = true
                                        }
                                    }
                                }
                                if (!handled) {
                                    // URL matching runs only when no address matched. Unlike the
                                    // e-mail check, the end bound here is exclusive: offset 11
                                    // misses a URL spanning 5 to 11.
                                    val matcher = Patterns.WEB_URL.matcher(puppet.text)
                                    while (matcher.find()) {
                                        val start = matcher.start(0)
                                        val end = matcher.end()
                                        if (start > -1 && end > -1) {
                                            if (start <= offset && offset < end) {
                                                val linkURL = puppet.text.substring(start, end)
                                                // Unchecked cast: the context must be a
                                                // FragmentActivity for the dialog to be shown.
                                                val fragmentManager = (context as FragmentActivity).supportFragmentManager
                                                val args = Bundle()
                                                args.putString("Url", linkURL)
                                                val dialog = OpenUrlOptionsDialog()
                                                dialog.arguments = args
                                                // The dialog gets the matched text under the "Url"
                                                // key and is shown full screen without a tag.
                                                dialog.setStyle(0, R.style.DialogFullScreen)
                                                dialog.show(fragmentManager, null)
                                                handled = true
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return handled
                }

                // Handles taps on the browser controls of a web puppet
                private fun handleWebPuppet(puppet: IGraphicPuppet<*>?, x: Float, y: Float): Boolean {
                    val puppetsViewsProvider = webPuppetClickHandler.viewsProvider
                    // Only locked web puppets are handled. Unlocked ones, other puppet types and
                    // empty touches go on to selection.
                    if (puppet == null || puppet.type != "MCWebPuppet" || !puppet.isLocked) {
                        return false
                    }
                    // Without a cached view, none of the control checks below run and the method
                    // returns false.
                    val webPuppetView = puppetsViewsProvider.getCachedView(puppet.canonicalUniqueID) as WebPuppetView?
                    val browserViewModel = webPuppetClickHandler.editWebPuppetViewModel
                    var clickPoint: PointF
                    if (webPuppetView != null) {
                        clickPoint = PointF(x, y)
                        webPuppetView.mapPointToScreen(clickPoint)
                        // The close and back buttons are hit-tested with an identity matrix,
                        // against the point after the view has mapped it.
                        if (ViewUtility.isPointInView(webPuppetView.binding.closeButton, EE4AMatrix(), clickPoint.x, clickPoint.y, true)) {
                            browserViewModel.requestClose()
                            return true
                        }
                    }

                    if (webPuppetView != null) {
                        clickPoint = PointF(x, y)
                        webPuppetView.mapPointToScreen(clickPoint)
                        if (ViewUtility.isPointInView(webPuppetView.binding.previous, EE4AMatrix(), clickPoint.x, clickPoint.y, true)) {
                            // Each control returns as soon as it is hit, so one touch triggers at
                            // most one browser action.
                            browserViewModel.requestBack()
                            return true
                        }
                    }

                    if (webPuppetView != null) {
                        val m = EE4AMatrix()
                        // Refresh and the embedded-mode switch are offset by the toolbar's left
                        // and top. Their positions are therefore treated as relative to the
                        // toolbar.
                        m.postTranslate(webPuppetView.binding.toolbar.left.toFloat(), webPuppetView.binding.toolbar.top.toFloat())
                        clickPoint = PointF(x, y)
                        webPuppetView.mapPointToScreen(clickPoint)
                        if (ViewUtility.isPointInView(webPuppetView.binding.refresh, m, clickPoint.x, clickPoint.y, true)) {
                            browserViewModel.requestReload()
                            return true
                        }
                    }

                    if (webPuppetView != null) {
                        val m = EE4AMatrix()
                        m.postTranslate(webPuppetView.binding.toolbar.left.toFloat(), webPuppetView.binding.toolbar.top.toFloat())
                        clickPoint = PointF(x, y)
                        webPuppetView.mapPointToScreen(clickPoint)
                        // The switch is only tested while visible, so a hidden switch never
                        // captures a touch.
                        if (webPuppetView.binding.embeddedModeSwitch.visibility == View.VISIBLE) {
                            if (ViewUtility.isPointInView(webPuppetView.binding.embeddedModeSwitch, m, clickPoint.x, clickPoint.y, true)) {
                                webPuppetView.binding.embeddedModeSwitch.isChecked = !webPuppetView.binding.embeddedModeSwitch.isChecked
                                // Flipping the switch picks the embed-style address when it
                                // becomes checked and the mobile watch-page address otherwise.
                                // Both are built from the video id extracted from the puppet's
                                // URL.
                                val removeChromeHost: String = if (webPuppetView.binding.embeddedModeSwitch.isChecked) {"https://www.youtube.com/embed/" + YoutubeUtility.extractVideoId((webPuppetView.puppet as IWebPuppet).url)} else {
                                    "https://m.youtube.com/watch?v=" + YoutubeUtility.extractVideoId((webPuppetView.puppet as IWebPuppet).url)
                                }
                                // The new address is posted to the view model's loading event
                                // rather than loaded directly, so this may run off the main
                                // thread.
                                webPuppetView.editWebPuppetViewModel?.loadingEvent?.postValue(removeChromeHost)
                                return true
                            }
                        }
                    }

                    return false
                }

                // Recomputes the selection for a touch, then switches between zoom and hand tool,
                // updates autorotation, handles and multi-select mode, and refreshes the menu. A
                // null puppet clears the selection.
                private fun updateSelectionFor(puppet: IGraphicPuppet<*>?) {
                    val prevSelection = selectTool.selectedItems.keys.toMutableList()
                    val selection = selectTool.selectedItems
                    if (puppet != null) {
                        if (selectTool.isMultiSelect()) {
                            // The check is against top-level selected keys only, so a member of a
                            // selected family counts as not selected here.
                            val isSelected = selection.keys.toMutableList().contains(puppet)
                            if (isSelected) {
                                val fullSelection = selectTool.buildSelectionList()
                                val updatedSelection = ArrayList<IMCObject>()
                                // Removes the puppet from the selection: a family containing it is
                                // replaced by its other members. Example: family {A, B, C}
                                // selected, tap B, giving [A, C]. Two remain, so a temporary
                                // family T over them is appended and becomes the root.
                                for (each in fullSelection) {
                                    if (each is MCGraphicPuppetFamily) {
                                        if (each.puppetsList.contains(puppet)) {
                                            val puppetsSelectionList = ArrayList(each.puppetsList)
                                            puppetsSelectionList.remove(puppet)
                                            updatedSelection.addAll(puppetsSelectionList)
                                        } else {
                                            updatedSelection.add(each)
                                        }
                                    } else {
                                        if (each != puppet) {
                                            updatedSelection.add(each)
                                        }
                                    }
                                }
                                // A single remaining object becomes its own root. An empty list
                                // gives a null root.
                                val selectionRoot: IMCObject? = if (updatedSelection.size > 1) {
                                    val temporaryFamily = TemporaryGraphicPuppetFamily(toPuppetList(updatedSelection))
                                    updatedSelection.add(temporaryFamily)
                                    temporaryFamily
                                } else if (updatedSelection.size > 0) {
                                    updatedSelection[0]
                                } else {
                                    null
                                }
                                selectTool.applySelection(updatedSelection, selectionRoot)
                            } else {
                                val fullSelection = selectTool.buildSelectionList()
                                if (!fullSelection.contains(puppet)) {
                                    // Adds the puppet's own family when it has content, its root
                                    // puppet's family when it is already marked selected, and the
                                    // bare puppet otherwise.
                                    if (puppet.hasContent()) {
                                        fullSelection.add(puppet.family)
                                    } else if (puppet.isSelected) {
                                        fullSelection.add(puppet.rootPuppet.family)
                                    } else {
                                        fullSelection.add(puppet)
                                    }
                                }
                                // The root is the first element. Example: [F1] plus tapped P gives
                                // [F1, P], which is wrapped as temporary family T; T is appended
                                // and becomes the root.
                                var selectionRoot: IMCObject = fullSelection[0]
                                if (fullSelection.size > 1) {
                                    selectionRoot = TemporaryGraphicPuppetFamily(toPuppetList(fullSelection))
                                    fullSelection.add(selectionRoot)
                                }
                                selectTool.applySelection(fullSelection, selectionRoot)
                            }
                        } else {
                            // Single-select mode: this checks whether the current selection
                            // overlaps anything reachable from the puppet's selection root.
                            val fullPuppetsSelection = expandSelection(getSelectionRoot(puppet))
                            val canvasSet = selection.keys.intersect(fullPuppetsSelection.toSet())

                            // With no overlap, the whole unit is selected. That is the root
                            // puppet's family when there is a root puppet, else the puppet's own
                            // family when it has content, else the puppet alone.
                            if (selection.isEmpty() || canvasSet.isEmpty()) {
                                val puppetRoot = puppet.rootPuppet
                                var familyToSelect: ArrayList<IMCObject> = ArrayList()
                                if (puppetRoot != null) {
                                    familyToSelect.add(puppetRoot.family)
                                } else {
                                    if (puppet.hasContent()) {
                                        familyToSelect.add(puppet.family)
                                    } else {
                                        familyToSelect = arrayListOf<IMCObject>(puppet)
                                    }
                                }
                                selectTool.applySelection(familyToSelect, getSelectionRoot(puppet))
                            } else {
                                val filteredSelection = LinkedHashMap<IMCObject, ManipulationViewsDataObject>()
                                for (item in selection) {
                                    if (item.value.selected) {
                                        filteredSelection[item.key] = item.value
                                    }
                                }

                                // With overlap, touching the puppet that is already first in the
                                // selection deselects it. Example: tapping a member of a selected
                                // family selects just that member, and tapping the same member
                                // again clears the selection.
                                if (!filteredSelection.isEmpty() && filteredSelection.keys.first() == puppet) {
                                    selectTool.clearSelection()
                                } else {
                                    selectTool.applySelection(arrayListOf<IMCObject>(puppet), puppet)
                                }
                            }
                        }
                    } else {
                        selectTool.clearSelection()
                    }
                    val isSelectionEmpty = selection.isEmpty()
                    // Selecting in the zoom tool switches to the hand tool and back once the selection is empty
                    if ((ToolsManager.getInstance() as ToolsManager).currentTool == ToolType.ZoomTool && !isSelectionEmpty) {
                        selectTool.toolsViewModel.toolSwitchRequest?.value = Pair(ToolType.HandTool, HandToolParams(false))
                        selectTool.selectionActive = true
                    } else if ((ToolsManager.getInstance() as ToolsManager).currentTool == ToolType.HandTool && selectTool.selectionActive && isSelectionEmpty) {
                        selectTool.selectionActive = false
                        selectTool.toolsViewModel.toolSwitchRequest?.value = Pair(ToolType.ZoomTool, null)
                    }
                    // Keys are copied before and after the change, so autorotation gets two
                    // independent lists to compare.
                    val newSelection = selectTool.selectedItems.keys.toMutableList()
                    autorotationHelper.updateAutorotation(prevSelection, newSelection)
                    hideManipulationViews()
                    // An emptied selection also leaves multi-select mode.
                    if (selectTool.selectedItems.isEmpty()) {
                        setSelectionModeActive(false)
                    }
                    updateContextMenu()
                }
            }
        }
        val puppetGestureHelper = gestureDetectorHelper.puppetGestureHelper
        // The same tap listener is shared with the puppet gesture helper, installed only once.
        if (puppetGestureHelper.feedListener == null) {
            puppetGestureHelper.feedListener = gestureDetectorHelper.feedGestureListener
        }
        // Every event accepted by the base controller reaches the gesture detector before the
        // routing below, including events inside the camera area.
        gestureDetectorHelper.gestureDetector.onTouch(null, event)
        // Coordinates of the pointer that caused this action. On ACTION_POINTER_DOWN that is the
        // newly added finger.
        val index = event.actionIndex
        val x = event.getX(index)
        val y = event.getY(index)
        val zoomCameraToolController = zoomCameraToolController
        if (zoomCameraToolController == null || !zoomCameraToolController.isPointInCamera(x, y)) {
            // The multi-select view gets the first chance. A missing view counts as not consumed.
            isEventConsumed = multiSelectTool.view?.onTouchEvent(event) ?: false
            if (!isEventConsumed) {
                // A second finger during manipulation hands the gesture over to the hand tool when it accepts it
                if (handToolStateSwitcher.manipulationActive) {
                    if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                        val pointerIndex = event.actionIndex
                        // A synthetic down/up pair for the new finger lets the hand tool say
                        // whether it wants the gesture. Both events are recycled right after use.
                        val eventDown = MotionEventUtility.createPointerEvent(pointerIndex, MotionEvent.ACTION_DOWN, event)
                        val needFallbackToHandTool = selectedPuppetsHandTool.handleTouchEvent(eventDown)
                        eventDown.recycle()
                        val eventUp = MotionEventUtility.createPointerEvent(pointerIndex, MotionEvent.ACTION_UP, event)
                        selectedPuppetsHandTool.handleTouchEvent(eventUp)
                        eventUp.recycle()
                        if (needFallbackToHandTool) {
                            handToolStateSwitcher.manipulationActive = false
                            handToolStateSwitcher.multiTouchPending = true
                            // After a fallback, the event is reported unconsumed and
                            // multiTouchPending stays set until the gesture ends.
                            isEventConsumed = false
                        } else {
                            isEventConsumed = puppetManipulationTool.onTouchEvent(event)
                        }
                    } else {
                        isEventConsumed = puppetManipulationTool.onTouchEvent(event)
                    }
                } else if (handToolStateSwitcher.handToolActive) {
                    // Once the hand tool has taken a gesture, every later event goes to it until
                    // the gesture ends.
                    isEventConsumed = selectedPuppetsHandTool.handleTouchEvent(event)
                } else if (handToolStateSwitcher.multiTouchPending) {
                    // While waiting, only release and cancel events reach the manipulation tool,
                    // so it can finish. Nothing is consumed in the meantime.
                    if (event.actionMasked == MotionEvent.ACTION_POINTER_UP || event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                        puppetManipulationTool.onTouchEvent(event)
                    }
                    isEventConsumed = false
                } else {
                    // With no route chosen, the manipulation tool is tried first and the hand tool
                    // only if it declines. Whichever accepts keeps the rest of the gesture.
                    handToolStateSwitcher.manipulationActive = puppetManipulationTool.onTouchEvent(event)
                    if (!handToolStateSwitcher.manipulationActive) {
                        handToolStateSwitcher.handToolActive = selectedPuppetsHandTool.handleTouchEvent(event)
                    }
                    isEventConsumed = handToolStateSwitcher.manipulationActive || handToolStateSwitcher.handToolActive
                }
                // All routing flags are cleared when the last finger lifts or the gesture is
                // cancelled; ACTION_POINTER_UP does not clear them.
                if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                    handToolStateSwitcher.manipulationActive = false
                    handToolStateSwitcher.handToolActive = false
                    handToolStateSwitcher.multiTouchPending = false
                }
            }
        }
        return isEventConsumed
    }

    /**
     * Each toolsViewModel signal maps to one action: pen hides handles, text refreshes the menu,
     * clear resets the selection, redo refreshes it, eraser rebuilds object views. A collaboration
     * error also refreshes the selection. All of these are tied to attach and removed in detach.
     */
    override fun attachToView() {
        super.attachToView()
        if (toolsViewModel != null) {
            observeUntilDetach(toolsViewModel.penState, Observer<Any?> {
                hideManipulationViews()
            })
            // Each emission adds a new one-shot observer to the drawing puppet. Each observer
            // removes itself after the first asset change.
            observeUntilDetach(toolsViewModel.highlighterState, Observer<Any?> {
                project?.currentSlide?.drawingPuppet?.let { drawingPuppet ->
                    drawingPuppet.addAssetObserver(ViewModelAssetObserver(drawingPuppet, this))
                }
            })
            observeUntilDetach(toolsViewModel.textState, Observer<Any?> {
                updateContextMenu()
            })
            observeUntilDetach(toolsViewModel.activeToolState, Observer<Any?> {
                toolsViewModel.multiSelectState?.value = selectTool.isMultiSelect()
            })
            observeUntilDetach(toolsViewModel.clearEvent, Observer<Any?> {
                resetSelection()
            })
            observeUntilDetach(toolsViewModel.redoState, Observer<Any?> {
                refreshSelection(false, false, false)
            })
            observeUntilDetach(toolsViewModel.eraserState, Observer<Any?> {
                resetObjectViews()
            })
        }
        if (collaborationViewModel != null) {
            observeUntilDetach(collaborationViewModel.errorEvent, Observer<Any?> {
                refreshSelection(false, false, false)
            })
        }

        // Multi-select changes refresh as a move, which keeps object views visible.
        multiSelectTool.initMultiSelectView { refreshSelection(true, false, false) }
        Operation.addCreateObserver(operationsObserver)

        if (project != null) {
            val slide = project.currentSlide
            val selection = toolView as SelectToolView
            // Rebuilding on attach gives the current slide's object views before the first touch.
            objectViewHelper.rebuildViews(slide, selection) { refreshSelection(false, false, false) }
        }
    }

    /**
     * A changing scroll position is treated as a move refresh.
     */
    override fun onScrollPosition(time: Long) {
        refreshSelection(true, false, false)
    }

    /**
     * The base controller detaches first. Then the selection is cleared and every observer from
     * attachToView and init is unregistered. The context is nulled last, so nothing below may use
     * it after this.
     */
    override fun detach() {
        super.detach()
        selectTool.clearSelection()
        Operation.removeCreateObserver(operationsObserver)
        // This observer was registered in init, not in attachToView, so it is removed here along
        // with the others.
        zoomViewModel.cameraModeEvent.removeObserver(switchCameraModeObserver)
        for ((liveData, observer) in attachObservers) {
            liveData.removeObserver(observer)
        }
        attachObservers.clear()
        context = null
    }

    override fun onScrollStop(time: Long) {
        refreshSelection(false, false, false)
    }

    /**
     * When the slide has a drawing puppet, its object views are refreshed only after its asset
     * next changes, through a one-shot observer. Otherwise all object views are laid out now,
     * visible only for hand and zoom tools.
     */
    override fun onToolTurnedOff(type: ToolType) {
        val slide = project?.currentSlide
        val targetPresentable = slide?.drawingPuppet
        if (targetPresentable != null) {
            targetPresentable.addAssetObserver(object : IAssetObserver {
                override fun onAssetChanged() {
                    targetPresentable.removeAssetObserver(this)
                    updateObjectViewsForPuppet(targetPresentable)
                }
            })
        } else {
            updateObjectViews(type == ToolType.HandTool || type == ToolType.ZoomTool)
        }

        // Turning off the hand tool also leaves multi-select mode.
        if (type == ToolType.HandTool) {
            setSelectionModeActive(false)
        }
    }

    /**
     * Routing state for the current touch gesture. All three flags are cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    inner class HandToolAndManipulationStateSwitcher {
        var manipulationActive = false
        var handToolActive = false
        var multiTouchPending = false
    }

    /**
     * Only the listed operation types get a state observer; operations of every other type are
     * ignored.
     */
    inner class OperationsObserver : IOperationCreateObserver {
        override fun onOperationCreated(operation: Operation<*>) {
            if (operation.type === OperationType.TransformGraphicPuppets || operation.type === OperationType.TransformGraphicPuppet
                    || operation.type === OperationType.Zoom || operation.type === OperationType.Undo || operation.type === OperationType.DrawShape
                    || operation.type === OperationType.HideGraphicPuppets || operation.type === OperationType.AddGraphicObject || operation.type === OperationType.AddGraphicObjects
                    || operation.type === OperationType.PropertyChange || operation.type === OperationType.Combined
                    || operation.type === OperationType.ReplaceGraphicPuppet || operation.type === OperationType.Resize || operation.type === OperationType.MoveMembersToNewFamily
                    || operation.type === OperationType.MoveMembers) {
                operation.addStateObserver(object : IOperationStateObserver {
                    override fun onOperationExecuted(operation: Operation<*>, payload: Operation.Payload?) {
                        when (operation.type) {
                            // New objects get their object views. Families are flattened one level
                            // into their member puppets.
                            OperationType.AddGraphicObject, OperationType.AddGraphicObjects -> {
                                val objects = operation.objects
                                // A null objects list throws at the !! here.
                                for (mcObject in objects!!) {
                                    if (mcObject is MCGraphicPuppetFamily) {
                                        val puppetsList = mcObject.puppetsList
                                        for (familyPuppet in puppetsList) {
                                            refreshObjectViews(familyPuppet!!)
                                        }
                                    } else {
                                        refreshObjectViews(mcObject!!)
                                    }
                                }
                            }
                            OperationType.HideGraphicPuppets -> {
                                // Hiding puppets drops the selection, the hand tool state and
                                // every object view. The views are then rebuilt from the slide.
                                resetSelection()
                                selectedPuppetsHandTool.reset()
                                resetObjectViews()
                            }
                            OperationType.Combined, OperationType.ReplaceGraphicPuppet -> {
                                val objectMap = operation.objectsById
                                for (iMCObject in objectMap.values) {
                                    if (iMCObject is IGraphicPuppet<*>) {
                                        updateObjectViewsForPuppet(iMCObject)
                                    }
                                }
                                // The move flag follows the camera mode: any mode except Full
                                // refreshes as a move.
                                refreshSelection(cameraMode != CameraMode.Full, false, false)
                            }
                            else -> {
                                val activeViewData = puppetManipulationTool.activeViewData
                                if (activeViewData != null) {
                                    // Executing while the Rotation handle is active marks
                                    // rotation. Later refreshes then keep object views visible.
                                    if (activeViewData.type === ManipulationViewType.Rotation) {
                                        rotationActive = true
                                    }
                                }
                                if (operation.type === OperationType.Undo || operation.type === OperationType.PropertyChange || operation.type === OperationType.TransformGraphicPuppet || operation.type === OperationType.TransformGraphicPuppets) {
                                    // Undo, property changes and transforms refresh the object
                                    // views of every graphic puppet the operation locked.
                                    for (iMCObject in operation.lockMap.keys) {
                                        if (iMCObject is IGraphicPuppet<*>) {
                                            updateObjectViewsForPuppet(iMCObject)
                                        }
                                    }
                                }
                                // Undo and member moves reset the hand tool and take the amend
                                // path. Undo also passes jumpedBackToThisState as true.
                                val forceSelectionShake = operation.type === OperationType.Undo || operation.type === OperationType.MoveMembersToNewFamily || operation.type === OperationType.MoveMembers
                                if (forceSelectionShake) {
                                    selectedPuppetsHandTool.reset()
                                }
                                refreshSelection(cameraMode != CameraMode.Full, forceSelectionShake, operation.type === OperationType.Undo)
                            }
                        }
                    }

                    override fun onOperationRestored(payload: Operation.Payload?, operation: Operation<*>, isRedo: Boolean) {
                        if (operation.type === OperationType.PropertyChange) {
                            // After restoring a property change, locked puppets whose link is null
                            // or empty lose their LINK views and view data.
                            val lockedObjects = operation.lockMap.keys.filterIsInstance<IGraphicPuppet<*>>()
                            for (i in lockedObjects) {
                                val objectLink = i.objectLink
                                if (objectLink == null || objectLink.isEmpty()) {
                                    (toolView as? SelectToolView)?.removeObjectViews(ObjectViewType.LINK, listOf(i))
                                    objectViewHelper.removeViewData(ObjectViewType.LINK, i)
                                }
                            }
                        }
                        refreshSelection(cameraMode != CameraMode.Full, false, false)
                    }

                    override fun onOperationUndone(operation: Operation<*>, payload: Operation.Payload?) {
                        val state = operation.state
                        // Only an undo reported with state Finished clears the rotation flag and
                        // refreshes; other states are ignored.
                        if (state == OperationState.Finished) {
                            rotationActive = false
                            refreshSelection(cameraMode != CameraMode.Full, false, false)
                        }
                    }
                }
                )
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * The project must be assigned before the multi-select tool and zoom controller are built,
     * because both dereference it with !!.
     */
    init {
        project = projectInput
        operationsObserver = OperationsObserver()
        multiSelectTool = MultiSelectTool(contextInput, toolView, project!!, puppetManipulationTool, selectTool)
        cameraMode = CameraMode.None
        handToolStateSwitcher = HandToolAndManipulationStateSwitcher()
        supportedToolTypeIds = setOf(1, 3, 0)

        val metadata = project!!.metadata
        zoomCameraToolController = ZoomCameraToolController(contextInput, project!!, metadata)
        // Each camera-mode change is stored and then refreshes the selection. Every mode except
        // Full refreshes as a move.
        switchCameraModeObserver = Observer { cameraModeInput ->
            cameraMode = cameraModeInput
            refreshSelection(cameraModeInput != CameraMode.Full, false, false)
        }
        zoomViewModel.cameraModeEvent.observe(contextInput as FragmentActivity, switchCameraModeObserver)

        selectedPuppetsHandTool.toolCallback = object : IHandToolGestureListener {
            override fun onHandToolGesture(puppet: IMCObject?, gestureRecognized: Int, useCallout: Boolean,
                                           puppetList: ArrayList<out IGraphicPuppet<*>>?, useTransition: Boolean) {
                // The gesture puppet is cast to IGraphicPuppet, so a null or non-graphic puppet
                // throws here.
                createManipulationData(puppet as IGraphicPuppet<*>)
            }
        }
        multiSelectTool.selectionCallback = object : IHandToolGestureListener {
            override fun onHandToolGesture(puppet: IMCObject?, gestureRecognized: Int, useCallout: Boolean,
                                           puppetList: ArrayList<out IGraphicPuppet<*>>?, useTransition: Boolean) {
                // Multi-select gestures refresh the selection as a move.
                refreshSelection(true, false, false)
            }
        }
    }
}
