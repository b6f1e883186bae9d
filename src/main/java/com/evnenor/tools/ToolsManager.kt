/*
 * Keeps a single lazily created manager that decides which canvas tool is active, tears down the
 * outgoing tool and builds controllers for the incoming one from the activity, project, slide and
 * view models reached through ActivityInterfaceProvider. The hand, select and (on tablets)
 * always-on stylus controllers are built on first need and then kept beside whichever exclusive
 * controller sits in toolController, while math devices and engagement apps pile up inside their
 * own long-lived controllers. Per-index maps hold stroke and fill colors and the drawing tool last
 * used in each split region. Registered listeners hear of every tool turning on or off through
 * showTool. reset() deactivates everything and clears the singleton, so the next getInstance call
 * builds a fresh manager.
 */
package com.evnenor.tools

import activitycallbacks.ActivityClickListener
import drawcallbacks.ProtractorDrawStartCallback
import engagementcallbacks.EngagementAppCallback
import mathtoolcallbacks.MeasureAdjusterCallback
import mathtoolcallbacks.MeasureAdjusterEventCallback
import mathtoolcallbacks.MeasureDeviceActiveCallback
import mathtoolcallbacks.MeasureDeviceAssignCallback
import mathtoolcallbacks.MeasureDeviceCallback
import mathtoolcallbacks.MeasureDeviceSwitchCallback
import mathtoolcallbacks.MeasureDeviceToolbarAdapter
import mathtoolcallbacks.MeasureDeviceToolbarCallback
import rotationcallbacks.RotationOperationCallback
import textobservers.CameraModeObserver
import callbacks.ActionCallback
import toolcallbacks.ToolsActionCallback
import toolsmanagercallbacks.MotionEventFilter
import viewcallbacks.CompassDrawStartCallback
import com.evnenor.workspaces.WorkspaceProvider

import android.app.Activity
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.view.View

import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.valteTra.utility.DebugExceptionsUtility
import com.weltaren.animationscreen.changebackground.viewmodel.ChangeBackgroundPatternViewModel
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.Project
import com.evnenor.core.Slide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.drawingpuppet.DrawingType
import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet
import com.evnenor.core.puppets.interfaces.IWebPuppet
import com.evnenor.core.recording.IAnimationDeviceManager
import com.evnenor.core.recording.mcie2.tracktypes.MCTime
import com.evnenor.core.types.MCColor
import com.evnenor.draganddrop.controlers.OnDragAndDropController
import com.evnenor.evnenor.R
import com.evnenor.gui.colorpicker.ColorPickerDialog
import com.evnenor.gui.UndoRedoNotifier
import com.evnenor.gui.ViewModels.CollaborationViewModel
import com.evnenor.gui.ViewModels.PlaceholderReplacementViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.core.activities.MainActivity
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.ObjectInspectorViewModel
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.alwaysonstylus.AlwaysOnStylusAndAdjustingToolRestoreManager
import com.evnenor.tools.alwaysonstylus.AlwaysOnStylusEventsManager
import com.evnenor.tools.alwaysonstylus.AlwaysOnStylusHandTool
import com.evnenor.tools.alwaysonstylus.AlwaysOnStylusToolController
import com.evnenor.tools.alwaysonstylus.IAlwaysOnStylusAndAdjustingToolRestoreManager
import com.evnenor.tools.autorotatetool.AutoRotateToolView
import com.evnenor.tools.cutouttool.CutOutToolView
import com.evnenor.tools.cutouttool.CutOutType
import com.evnenor.tools.drawfilltool.DrawingToolParams
import com.evnenor.tools.drawingtool.DrawingPuppetType
import com.evnenor.tools.drawingtool.DrawingToolController
import com.evnenor.tools.drawingtool.IDrawingTool
import com.evnenor.tools.engagementapps.EngagementAppController
import com.evnenor.tools.engagementapps.EngagementAppsToolController
import com.evnenor.tools.engagementapps.pointerManager
import com.evnenor.tools.engagementapps.enums.EngagementAppType
import com.evnenor.tools.engagementapps.helper.EngagementAppsPreferencesHelper
import com.evnenor.tools.engagementapps.model.EngagementAppsParams
import com.evnenor.tools.engagementapps.operationdetector.EngagementAppCloseOperation
import com.evnenor.tools.engagementapps.operationdetector.EngagementAppDragOperation
import com.evnenor.tools.engagementapps.operationdetector.EngagementAppManipulator
import com.evnenor.tools.engagementapps.operationdetector.EngagementAppOperationType
import com.evnenor.tools.engagementapps.operationdetector.EngagementAppResizeOperation
import com.evnenor.tools.engagementapps.operationdetector.EngagementAppZoomOperation
import com.evnenor.tools.engagementapps.touchdetector.EngagementAppTouchDetector
import com.evnenor.tools.engagementapps.views.EngagementAppBaseView
import com.evnenor.tools.engagementapps.views.PollingAppView
import com.evnenor.tools.engagementapps.views.SpinnerAppView
import com.evnenor.tools.engagementapps.views.TimerAppView
import com.evnenor.tools.filltool.FillToolController
import com.evnenor.tools.globalerasertool.EraserToolController
import com.evnenor.tools.globalerasertool.services.ErasingService
import com.evnenor.tools.handtool.HandTool
import com.evnenor.tools.handtool.HandToolController
import com.evnenor.tools.handtool.HandToolParams
import com.evnenor.tools.handtool.PuppetGestureHelper
import com.evnenor.tools.handtool.interfaces.IHandTool
import com.evnenor.tools.lasertool.LaserToolView
import com.evnenor.tools.mathtools.CompassToolbarHandler
import com.evnenor.tools.mathtools.MathToolsController
import com.evnenor.tools.mathtools.ProtractorAdjusterEventsAdapter
import com.evnenor.tools.mathtools.ProtractorAnalytics
import com.evnenor.tools.mathtools.ToolsSwitchHelper
import com.evnenor.tools.mathtools.primaryPointerManager
import com.evnenor.tools.mathtools.secondaryPointerManager
import com.evnenor.tools.mathtools.enums.MathToolType
import com.evnenor.tools.mathtools.enums.MathToolsUnit
import com.evnenor.tools.mathtools.model.MathToolParams
import com.evnenor.tools.mathtools.placeMeasureDevice
import com.evnenor.tools.mathtools.shapecreator.BezierShapesCreator
import com.evnenor.tools.mathtools.util.MathToolUtility
import com.evnenor.tools.operationshelpers.ToolOperationHelper
import com.evnenor.tools.operationwrappers.propertychangeoperationwrappers.ShapeColorPropertyChangeOperationWrapper
import com.evnenor.tools.pipettetool.PipetteToolController
import com.evnenor.tools.selecttool.GestureDetectorHelper
import com.evnenor.tools.selecttool.SelectTool
import com.evnenor.tools.selecttool.SelectToolController
import com.evnenor.tools.selecttool.SelectionAutorotationHelper
import com.evnenor.tools.selecttool.manipulationtool.PuppetManipulationTool
import com.evnenor.tools.selecttool.manipulationtool.manipulationadapters.PlaceHolderSizeManipulationAdapter
import com.evnenor.tools.selecttool.manipulationtool.manipulationadapters.PuppetManipulationFacade
import com.evnenor.tools.selecttool.manipulationtool.manipulationadapters.RotationManipulationAdapter
import com.evnenor.tools.selecttool.manipulationtool.manipulationadapters.ShapeSizeManipulationAdapter
import com.evnenor.tools.selecttool.manipulationtool.manipulationadapters.TextPuppetSizeManipulationAdapter
import com.evnenor.tools.selecttool.manipulationtool.manipulationadapters.TransformManipulationAdapter
import com.evnenor.tools.selecttool.objectview.ObjectViewHelper
import com.evnenor.tools.selecttool.puppetclickhandlers.WebPuppetClickHandler
import com.evnenor.tools.selecttool.selectionhandtool.SelectedPuppetsHandTool
import com.evnenor.tools.shapetool.ShapeToolController
import com.evnenor.tools.shapetool.ShapeToolParams
import com.evnenor.tools.texttool.TextPuppetLinksClassifier
import com.evnenor.tools.texttool.TextToolController
import com.evnenor.tools.texttool.TextToolParams
import com.evnenor.tools.texttool.utility.TextToolUtility
import com.evnenor.tools.timelinetool.TimelineController
import com.evnenor.tools.timelinetool.interfaces.ITimelineController
import com.evnenor.tools.undotool.IUndoOperation
import com.evnenor.tools.undotool.UndoRedoManager
import com.evnenor.tools.view.ToolsViewGroup
import com.evnenor.tools.webpuppettool.EditWebPuppetViewModel
import com.evnenor.tools.webpuppettool.WebToolParams
import com.evnenor.tools.webpuppettool.WebToolView
import com.evnenor.tools.zoomtool.CameraMode
import com.evnenor.tools.zoomtool.ZoomToolController
import com.evnenor.tools.zoomtool.viewmodels.ZoomViewModel
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility
import com.evnenor.utility.SlideUtility
import com.evnenor.workspaces.SplitRegionManager
import com.evnenor.workspaces.WorkspaceType
import com.talsarex.common.MeasureDeviceController
import com.talsarex.common.adjuster.MathToolsAdjustManager
import com.talsarex.common.draw.CreateShapeArcData
import com.talsarex.common.draw.CreateShapeLineData
import com.talsarex.common.draw.CreateShapePieData
import com.talsarex.common.draw.ShapeDataManipulator
import com.talsarex.common.draw.interfaces.IDeviceViewDraw
import com.talsarex.common.draw.interfaces.ICreateShapeData
import com.talsarex.common.enums.DrawCircleType
import com.talsarex.common.enums.ShapeDrawMode
import com.talsarex.common.interfaces.IShapeMeasureDevicesController
import com.talsarex.common.operationdetectors.MeasureDeviceCloseOperation
import com.talsarex.common.operationdetectors.MeasureDeviceManipulator
import com.talsarex.common.operationdetectors.MeasureDeviceMoveOperation
import com.talsarex.common.operationdetectors.MeasureDeviceMultiFingerOperation
import com.talsarex.common.operationdetectors.MeasureDeviceOperationType
import com.talsarex.common.operationdetectors.MeasureDeviceRotateOperation
import com.talsarex.common.positioner.MathToolsContextMenuPositioner
import com.talsarex.common.touchdetectors.MeasureDeviceEdgeTouchDetector
import com.talsarex.common.touchdetectors.MeasureDeviceTouchDetector
import com.talsarex.compass.CompassMeasureDeviceController
import com.talsarex.compass.interfaces.CompassButtonType
import com.talsarex.compass.interfaces.ICompassDeviceView
import com.talsarex.compass.operationdetectors.CompassScaleOperation
import com.talsarex.compass.operationdetectors.CompassToolbarOperation
import com.talsarex.compass.view.CompassView
import com.talsarex.protractor.ProtractorMeasureDeviceController
import com.talsarex.protractor.operationdetectors.ProtractorScaleOperation
import com.talsarex.protractor.operationdetectors.ProtractorToolbarOperation
import com.talsarex.protractor.view.ProtractorView
import com.talsarex.ruler.operationdetectors.RulerScaleOperation
import com.talsarex.ruler.positioner.RulerMathToolsPositioner
import com.talsarex.ruler.view.RulerView
import com.talsarex.setsquare.operationdetectors.SetsquareScaleOperation
import com.talsarex.setsquare.view.SetsquareView

import java.util.ArrayList
import java.util.HashMap

import kotlin.Pair
import kotlin.math.roundToInt

/**
 * The private constructor leaves getInstance as the only way to create a manager.
 */
class ToolsManager private constructor() : IToolsManager {

    /**
     * Set by startAutoRotate and removed from the tools view group by resetTool. Only reset() sets
     * the field back to null.
     */
    @JvmField
    var autoRotateToolView: AutoRotateToolView? = null
    /**
     * Filled by setTimelineController, which casts the interface to TimelineController. Any other
     * ITimelineController implementation passed there throws ClassCastException.
     */
    @JvmField
    var timelineController: TimelineController? = null
    @JvmField
    var onDragAndDropController: OnDragAndDropController? = null
    /**
     * Created on the first MathTool activation and reused for every later device. endMathTool and
     * reset deactivate it and drop it, so the next math activation begins with an empty
     * measureControllers list.
     */
    @JvmField
    var mathToolsController: MathToolsController? = null
    /**
     * Built once inside activateTool, and only on tablets. Only reset() deactivates and clears it.
     */
    @JvmField
    var alwaysOnStylusToolController: AlwaysOnStylusToolController? = null
    /**
     * Created on the first EngagementApps activation. Each later activation adds one app
     * controller to it rather than replacing it.
     */
    @JvmField
    var engagementAppsToolController: EngagementAppsToolController? = null
    /**
     * Built the first time startHandTool runs with a context and reused afterwards. Only reset()
     * deactivates it and sets it back to null.
     */
    @JvmField
    var handToolController: HandToolController? = null
    /**
     * Built lazily by activateTool, then registered both as a timeline scroll listener and as a
     * tool listener. reset() unregisters it from both before it deactivates it.
     */
    @JvmField
    var selectToolController: SelectToolController? = null
    /**
     * Holds the one exclusive tool controller, such as drawing, eraser, fill, text, zoom or shape.
     * resetTool sets it to null after its per-type teardown, so each start branch builds a new
     * one.
     */
    @JvmField
    var toolController: IToolController? = null
    /**
     * While this is non-null, showTool reports PipetteTool to ColorPickerDialog listeners.
     * endPipetteTool deactivates it and clears it.
     */
    @JvmField
    var pipetteToolController: PipetteToolController? = null
    /**
     * setFillOpacity acts only while this is set. resetTool clears it together with
     * toolController.
     */
    @JvmField
    var fillToolController: FillToolController? = null

    /**
     * Starts as Undefined. resetTool always leaves it at HandTool, and each start branch then
     * overwrites it with its own type.
     */
    @JvmField
    var currentTool: ToolType = ToolType.Undefined

    @JvmField
    var cutOutToolView: CutOutToolView? = null
    @JvmField
    var laserToolView: LaserToolView? = null
    @JvmField
    var webToolView: WebToolView? = null

    /**
     * Keyed by toolbar or split-region index, with at most one ActiveColorData per ToolType in
     * each list. putActiveColor writes it; getEraserColor and getColor read it.
     */
    @JvmField
    val colorsByIndex = HashMap<Int, ArrayList<ActiveColorData>>()
    /**
     * Has the same shape as colorsByIndex. putFillColor writes it and getDrawingColor reads it.
     */
    @JvmField
    val secondaryColors: HashMap<Int, ArrayList<ActiveColorData>> = HashMap()
    /**
     * addToolListener keeps this list free of duplicates. showTool iterates it in insertion order.
     */
    @JvmField
    val toolListeners = ArrayList<IOnToolTurnOnAndOffListener>()
    /**
     * setToolEnabled maintains this list. In this class only startAutoRotate consults it.
     */
    @JvmField
    val disabledTools = ArrayList<ToolType>()
    /**
     * The tablet stylus block creates this on first need and stores it. The MathTool branch reads
     * it and builds an unstored fallback when it is still null.
     */
    @JvmField
    var restoreManager: IAlwaysOnStylusAndAdjustingToolRestoreManager? = null

    /**
     * Maps a split-region index to the drawing, highlighter or local-eraser tool last started
     * there. Index 0 is seeded with Undefined, so getToolTypeFor(0) returns a value even before
     * anything has been drawn.
     */
    @JvmField
    val toolsByIndex: HashMap<Int, ToolType> = object : HashMap<Int, ToolType>() {
        init {
            put(0, ToolType.Undefined)
        }
    }

    /**
     * Holds the params of the web tool, which has no tool controller of its own. getToolParams
     * falls back to this value, and resetTool's WebTool branch clears it.
     */
    @JvmField
    var savedParams: IToolParams? = null

    companion object {
        /**
         * Public and mutable. reset() sets it to null, so a later getInstance call constructs a
         * new manager.
         */
        @JvmField
        var instance: ToolsManager? = null

        /**
         * Creates the instance on the first call behind a plain null check, without taking any
         * lock.
         */
        @JvmStatic
        fun getInstance(): IToolsManager {
            if (instance == null) {
                instance = ToolsManager()
            }
            return instance!!
        }

        /**
         * Searches the list at index for an entry with exactly this toolType. Failing that, it
         * takes any entry that passes the ToolsActionCallback(5) predicate, and failing that it
         * returns a new black entry. An index with no list gives black; for example, index 3
         * before any put returns ActiveColorData(toolType, black). The default entry is never
         * stored in the map.
         */
        @JvmStatic
        fun getActiveColorData(index: Int, toolType: ToolType, colors: HashMap<Int, ArrayList<ActiveColorData>>): ActiveColorData {
            val activeColors = colors[index]
            val defaultColor = ActiveColorData(toolType, MCColor(Color.BLACK))
            val currentColorData =
                activeColors?.find { data -> data.toolType == toolType }
                    ?: activeColors?.stream()?.filter(ToolsActionCallback(5))?.findAny()?.orElse(null)

            return currentColorData ?: defaultColor
        }

        /**
         * Looks the view up on the current activity every time it is read, and yields null when
         * the view is missing. Several callers below dereference it with !!.
         */
        @JvmStatic
        val toolsViewGroup: ToolsViewGroup?
            get() = ActivityInterfaceProvider.getInstance().findViewById(R.id.tools_view_group) as ToolsViewGroup?
    }

    /**
     * Replaces or creates the entry for toolType at index and moves it to the end of the list. The
     * existing object is kept and only its color changes. For example, [Drawing red, Highlighter
     * yellow] with Drawing set to blue becomes [Highlighter yellow, Drawing blue].
     */
    fun putActiveColor(index: Int, color: Int, toolType: ToolType) {
        val mcColor = MCColor(color)
        val activeColors = colorsByIndex.getOrPut(index) { ArrayList() }

        val existingIndex =
                activeColors.indexOfFirst { it -> it.toolType == toolType }
        val activeColor: ActiveColorData

        if (existingIndex != -1) {
            activeColor = activeColors[existingIndex]
            activeColors.remove(activeColor)
            activeColor.color = mcColor
        } else {
            activeColor = ActiveColorData(toolType, mcColor)
        }

        activeColors.add(activeColor)
        colorsByIndex[index] = activeColors
    }

    fun setDragAndDropController(controller: OnDragAndDropController?) {
        onDragAndDropController = controller
    }

    /**
     * Acts only when the active controller is a shape tool that already has a shape puppet. A null
     * argument keeps the puppet's current color; for example, (red, null) sets red stroke with the
     * existing fill. Both colors then go to a ShapeColorPropertyChangeOperationWrapper, on which
     * canApply is called.
     */
    fun applyShapeColors(color: Int?, fillColor: Int?) {
        if (toolController is ShapeToolController) {
            // The local copy is needed for a smart cast, since the var property could change
            // between the check and its use.
            val toolController = toolController as ShapeToolController
            var strokeColor: MCColor? = null
            var fillColorObject: MCColor? = null
            if (color != null) {
                strokeColor = MCColor(color)
            }
            if (fillColor != null) {
                fillColorObject = MCColor(fillColor)
            }
            val shape = toolController.shapePuppet
            if (shape != null) {
                if (strokeColor == null) {
                    strokeColor = shape.strokeColor
                }
                if (fillColorObject == null) {
                    fillColorObject = toolController.shapePuppet!!.fillColor
                }
                val propertyChangeOperationWrapper = ShapeColorPropertyChangeOperationWrapper(
                    shape,
                    strokeColor,
                    fillColorObject
                )
                propertyChangeOperationWrapper.canApply()
            }
        }
    }

    fun setTimelineController(timelineController: ITimelineController?) {
        this.timelineController = timelineController as TimelineController?
    }

    /**
     * Changes only the alpha byte of the fill color. ColorUtils.setAlphaComponent rejects values
     * outside 0..255 with IllegalArgumentException. For example, 0xFF336699 with opacity 128 gives
     * 0x80336699.
     */
    fun setFillOpacity(opacity: Int) {
        if (fillToolController != null) fillToolController!!.fillColor = ColorUtils.setAlphaComponent(fillToolController!!.fillColor, opacity)
    }

    /**
     * Returns the manager to the hand tool. Listeners first hear that the outgoing tool turned
     * off, then a per-type teardown runs. Afterwards the hand tool is forced, listeners hear it
     * turned on, the exclusive controllers are dropped, the slide is refreshed and any pipette is
     * ended. Every start branch in activateTool that replaces a tool calls this first.
     */
    fun resetTool() {
        // Listeners are told before the teardown, while currentTool still names the outgoing tool.
        showTool(currentTool, false)
        when (currentTool) {
            ToolType.ErasingToolGlobal -> if (currentTool == ToolType.ErasingToolGlobal) {
                toolController!!.deactivate()
                currentTool = ToolType.HandTool
            }

            // Local erasing, drawing and the highlighter all go through endDrawingTool. That call
            // deactivates the controller only while currentTool is one of ToolType.DrawingTools.
            ToolType.ErasingToolLocal -> endDrawingTool()

            ToolType.DrawingTool -> endDrawingTool()

            ToolType.HighlighterTool -> endDrawingTool()

            ToolType.FloodFill -> toolController!!.deactivate()

            ToolType.LaserTool -> if (currentTool == ToolType.LaserTool) {
                removeLaserTool()
                currentTool = ToolType.HandTool
            }

            ToolType.TextTool -> if (currentTool == ToolType.TextTool) {
                toolController!!.deactivate()
                currentTool = ToolType.HandTool
            }

            ToolType.ZoomTool -> if (currentTool == ToolType.ZoomTool) {
                toolController!!.deactivate()
                currentTool = ToolType.HandTool
            }

            ToolType.ShapeTool -> if (currentTool == ToolType.ShapeTool) {
                toolController!!.deactivate()
                currentTool = ToolType.HandTool
            }

            // The web view saves its state before it leaves the view group, and savedParams is
            // cleared so getToolParams stops returning the old web params.
            ToolType.WebTool -> if (currentTool == ToolType.WebTool) {
                if (webToolView != null) {
                    webToolView!!.saveAndDetach()
                    toolsViewGroup!!.removeView(webToolView)
                    webToolView = null
                }
                currentTool = ToolType.HandTool
                savedParams = null
            }

            // The cut-out type is set to None before the view is removed from the group and the
            // field is cleared.
            ToolType.CutOutTool -> if (currentTool == ToolType.CutOutTool) {
                currentTool = ToolType.HandTool
                if (cutOutToolView != null) {
                    cutOutToolView!!.setCutOutType(CutOutType.None)
                    toolsViewGroup!!.removeView(cutOutToolView)
                    cutOutToolView = null
                }
            }

            // endMathTool drops the math controller, which means all placed measure devices go
            // with it.
            ToolType.MathTool -> endMathTool()

            // Only the view is removed here; autoRotateToolView still references it until
            // startAutoRotate replaces it or reset clears it.
            ToolType.AutoRotateTool -> if (autoRotateToolView != null) {
                toolsViewGroup!!.removeView(autoRotateToolView)
            }

            ToolType.HelpTool -> toolController!!.deactivate()

            ToolType.PipetteTool -> endPipetteTool()
            else -> {}
        }

        // This is set unconditionally, so even types with no branch above end in the hand state.
        currentTool = ToolType.HandTool
        showTool(currentTool, true)
        // The deactivated controllers are dropped, so the next start of any tool builds a new
        // controller.
        toolController = null
        fillToolController = null
        SlideUtility.refreshSlide(ActivityInterfaceProvider.getInstance().slide)
        // The pipette is ended whatever tool was active before, so it never outlives a reset.
        endPipetteTool()
    }

    /**
     * Works only while a drawing-type tool is current and a controller exists. The controller is
     * cast to DrawingToolController, so another IToolController in that state throws
     * ClassCastException. The implementation is refreshed before it is removed from toolImpls
     * under layerId.
     */
    fun removeDrawingImpl(layerId: Int) {
        if (ToolType.DrawingTools.contains(currentTool) && toolController != null) {
            val controllerBase = (toolController as DrawingToolController).base
            val toolImpl = controllerBase.getToolImpl(layerId)
            if (toolImpl != null) {
                toolImpl.refresh()
                controllerBase.toolImpls.remove(layerId)
            }
        }
    }

    /**
     * Does nothing unless a drawing-type tool is current; in that case the controller is
     * deactivated and the state falls back to HandTool.
     */
    fun endDrawingTool() {
        if (ToolType.DrawingTools.contains(currentTool)) {
            toolController?.deactivate()
            currentTool = ToolType.HandTool
        }
    }

    /**
     * The safe call makes this a no-op when no math tool was started.
     */
    fun endMathTool() {
        mathToolsController?.deactivate()
        mathToolsController = null
    }

    /**
     * The safe call makes repeated calls harmless; resetTool calls this twice in its normal path.
     */
    fun endPipetteTool() {
        pipetteToolController?.deactivate()
        pipetteToolController = null
    }

    /**
     * Skipped when auto-rotate is already running or has been disabled through setToolEnabled. An
     * empty puppet list resets to the hand tool instead of starting. Open dialogs are dismissed
     * before the view is added. The list is cast unchecked, so a wrong element type surfaces only
     * later, when the view uses it.
     */
    fun startAutoRotate(puppetList: ArrayList<*>) {
        if (currentTool != ToolType.AutoRotateTool && !disabledTools.contains(ToolType.AutoRotateTool)) {
            if (!puppetList.isEmpty()) {
                ActivityInterfaceProvider.getInstance().activityServices
                    .dismissDialogs()
                autoRotateToolView = AutoRotateToolView(
                    ActivityInterfaceProvider.getInstance().context,
                    ActivityInterfaceProvider.getInstance().slide
                )
                autoRotateToolView!!.setPuppetList(puppetList as List<IGraphicPuppet<*>>)
                toolsViewGroup!!.addView(autoRotateToolView)
                currentTool = ToolType.AutoRotateTool
                updateSelectionForTool(ToolType.AutoRotateTool, null)
            } else {
                resetTool()
            }
        }
    }

    /**
     * Converts the params' eraser flags into a split-region index. An existing drawing controller
     * is reused when a drawing-type tool is already active, so switching from pen to highlighter
     * keeps one controller that holds one implementation per region. Otherwise the current tool is
     * reset and a new controller is built. Null params throw at the !!.
     */
    fun startDrawingImpl(drawingType: DrawingPuppetType, params: IToolParams?) {
        val drawingToolParams = params as DrawingToolParams?
        val contentType = drawingToolParams!!.getEraserFlags()
        val splitLayer = SplitRegionManager.regionIndexOf(contentType)

        // Both conditions are needed. currentTool may name a drawing type while toolController
        // holds some other kind, and in that case the controller is rebuilt.
        if (!ToolType.DrawingTools.contains(currentTool) || toolController !is IDrawingTool) {
            resetTool()
            val aip = ActivityInterfaceProvider.getInstance()
            val activity = aip.context as FragmentActivity?
            val slide = aip.slide
            // Returns after resetTool has already run, so with no activity or slide the manager is
            // left on the hand tool with no drawing controller.
            if (activity == null || slide == null) return

            val toolController = DrawingToolController(activity, slide, drawingToolParams)
            val callback = ActionCallback(
                24, this,
                activity
            )
            toolController.base.canvasHolder = callback
            toolController.base.drawingCallback = ActivityClickListener(activity, 2)
            this.toolController = toolController
        }

        // The controller is activated before its region, and the region before its implementation
        // starts, so toolImpls holds an entry for splitLayer by the time it is read.
        toolController!!.activate()
        (toolController as DrawingToolController).activateRegion(splitLayer)

        val currentDrawingController = (toolController as DrawingToolController)
        val controllerBase = currentDrawingController.base
        // The safe calls skip a region that has no implementation. The puppet type is set before
        // initialize so initialize sees the requested type.
        controllerBase.toolImpls[splitLayer]?.puppetType = drawingType
        controllerBase.toolImpls[splitLayer]?.initialize()
    }

    /**
     * Does nothing while currentTool is already HandTool. On the first run with a context it
     * builds the hand controller from view models scoped to the FragmentActivity, so they are
     * shared with anything else that asks that activity's provider. Later runs reuse the
     * controller. Selection is updated whether or not a context exists.
     */
    fun startHandTool(params: IToolParams?) {
        if (currentTool != ToolType.HandTool) {
            resetTool()
            currentTool = ToolType.HandTool
            val aip = ActivityInterfaceProvider.getInstance()
            val activity = aip.context
            if (activity != null) {
                if (handToolController == null) {
                    val fragmentActivity = activity as FragmentActivity
                    val viewModel = ViewModelProvider(
                        fragmentActivity, ViewModelFactory.getInstance()
                    )[ToolsViewModel::class.java]
                    val handTool = HandTool(aip.project)
                    val zoomViewModel = ViewModelProvider(
                        fragmentActivity, ViewModelFactory.getInstance()
                    )[ZoomViewModel::class.java]
                    val objectInspectorViewModel = ViewModelProvider(
                        fragmentActivity,
                        ViewModelFactory.getInstance()
                    )[ObjectInspectorViewModel::class.java]
                    handToolController = HandToolController(
                        handTool,
                        activity,
                        aip.project,
                        zoomViewModel,
                        viewModel,
                        objectInspectorViewModel
                    )
                    handToolController!!.activate()
                } else {
                    // The existing controller is not activated again; only its shouldReportUsage
                    // and isFirstScroll flags are set back to true.
                    handToolController!!.shouldReportUsage = true
                    handToolController!!.isFirstScroll = true
                }
            }
            updateSelectionForTool(currentTool, params)
        }
    }

    /**
     * Undo is ignored while the slide animation is playing. The operation at index 0 of
     * undoActions is the one undone.
     */
    fun performUndo() {
        // The slide must be a Slide, because its recordingService reports the animation mode; any
        // other implementation throws ClassCastException here.
        val isSlideInAnimationPlaying =
            (ActivityInterfaceProvider.getInstance().slide as Slide).recordingService.animationMode ==
                    IAnimationDeviceManager.AnimationModeType.AnimationModePlaying
        if (!isSlideInAnimationPlaying) {
            val undoRedoManager = UndoRedoManager.getInstance()
            val mMainOperations = undoRedoManager.undoActions
            val mRedoOperations = undoRedoManager.redoActions
            var operation : IUndoOperation? = null
            // With an empty undo list, operation stays null and only postUpdate runs.
            if (mMainOperations.size > 0) operation = mMainOperations[0] as IUndoOperation?
            if (operation != null) {
                if (operation.type != null) {
                    operation.type
                }

                // Only an operation whose execute returns true moves to the front of the redo
                // list. A failed one stays at the front of the undo list and is tried again on the
                // next undo.
                if (operation.execute()) {
                    mMainOperations.remove(operation)
                    mRedoOperations.add(0, operation)
                    val undoRedoNotifier = undoRedoManager.notifier

                    if (undoRedoNotifier != null) {
                        // Messages are looked up by operation name; names without an entry in
                        // operationMessages show no message.
                        val undoMessageId =
                            UndoRedoNotifier.operationMessages[operation.name] as Int?

                        if (undoMessageId != null) {
                            undoRedoNotifier.showUndoMessage(R.string.undo_info_redo, undoMessageId)
                        }
                    }
                }
            }
            // Runs after every non-playing undo attempt, including empty and failed ones.
            undoRedoManager.postUpdate()
        }
    }

    /**
     * Ensures the hand, select and (on tablets) stylus controllers exist, then starts the
     * requested tool in its branch. Finally, listeners hear toolType turned on even when its
     * branch did nothing, for example when the tool is selected again while already current.
     */
    fun activateTool(toolType: ToolType, params: IToolParams?) {

        if (handToolController == null) {
            startHandTool(params)
        }

        // Building the select controller needs a project with a current slide and a context.
        // Without them the step is skipped and tried again on the next activation.
        if (selectToolController == null) {
            val aip = ActivityInterfaceProvider.getInstance()
            val project = aip.project
            if (project != null && (project as Project).currentSlide != null) {
                val activity = aip.context
                if (activity != null) {
                    val fragmentActivity = activity as FragmentActivity
                    val viewModelFactory = ViewModelFactory.getInstance()
                    val toolsViewModel =
                        ViewModelProvider(fragmentActivity, viewModelFactory)[ToolsViewModel::class.java]
                    val activityView = (activity as Activity).findViewById<View>(R.id.resize_event_view)
                    // The value is 80 percent of the resize_event_view area in pixels. For
                    // example, a 1000 by 800 view gives 640000. It is read at this moment, so a
                    // view not yet laid out gives 0.
                    val transformAlpha = (activityView.width * activityView.height * 0.8).toInt()
                    val manipulatedProject = aip.project
                    val preferences = ApplicationPreferences.getInstance()

                    val middlewareRepository = ActivityInterfaceProvider.getInstance().puppetsViewsProvider
                    val puppetManipulationFacade =
                        PuppetManipulationFacade().apply {
                            shapeSizeAdapter = ShapeSizeManipulationAdapter(
                                manipulatedProject,
                                preferences,
                                transformAlpha
                            )
                            val rotationManipulationAdapter = RotationManipulationAdapter()
                            val projectImpl = manipulatedProject as Project
                            // The operation helper is bound to the slide current at creation time;
                            // the listener added next passes later slide changes to the rotation
                            // adapter.
                            rotationManipulationAdapter.toolOperationHelper =
                                ToolOperationHelper(projectImpl.currentSlide, null, false)
                            projectImpl.addSlideChangedListener(
                                RotationOperationCallback(
                                    rotationManipulationAdapter,
                                    manipulatedProject
                                )
                            )
                            rotationAdapter = rotationManipulationAdapter
                            transformAdapter = TransformManipulationAdapter(manipulatedProject)
                            textPuppetSizeAdapter = TextPuppetSizeManipulationAdapter(manipulatedProject, middlewareRepository)
                            placeHolderSizeAdapter = PlaceHolderSizeManipulationAdapter(activity)
                        }

                    activity.resources.getDimensionPixelSize(R.dimen.default_button_size)
                    val selectTool = SelectTool(toolsViewModel)
                    val selectionTool = PuppetManipulationTool(
                        puppetManipulationFacade,
                        selectTool
                    )

                    val placeholderViewModel =
                        ViewModelProvider(fragmentActivity, ViewModelFactory.getInstance())[PlaceholderReplacementViewModel::class.java]
                    val zoomViewModel = ViewModelProvider(
                        fragmentActivity, ViewModelFactory.getInstance()
                    )[ZoomViewModel::class.java]
                    val puppetGestureHelper = PuppetGestureHelper(project, toolsViewModel)
                    val gestureDetectorHelper =
                        GestureDetectorHelper(project, activity, puppetGestureHelper, zoomViewModel)
                    val collaborationViewModel = ViewModelProvider(
                        fragmentActivity, ViewModelFactory.getInstance()
                    )[CollaborationViewModel::class.java]

                    val adjustingToolViewModel = ViewModelProvider(
                        fragmentActivity,
                        ViewModelFactory.getInstance()
                    )[EditWebPuppetViewModel::class.java]

                    val selectedPuppetHandTool = SelectedPuppetsHandTool()
                    selectedPuppetHandTool.project = project
                    selectedPuppetHandTool.cameraMode = CameraMode.None
                    selectedPuppetHandTool.manipulationViews = selectTool.selectedItems

                    selectToolController = SelectToolController(
                        project,
                        activity,
                        selectTool,
                        selectedPuppetHandTool,
                        selectionTool,
                        toolsViewModel,
                        gestureDetectorHelper,
                        placeholderViewModel,
                        zoomViewModel,
                        SelectionAutorotationHelper(),
                        ObjectViewHelper(),
                        collaborationViewModel,
                        TextPuppetLinksClassifier(ActivityInterfaceProvider.getInstance().puppetsViewsProvider),
                        WebPuppetClickHandler(aip.puppetsViewsProvider, adjustingToolViewModel)
                    )
                    // The controller is activated before being registered, and reset undoes these
                    // steps in reverse before deactivating it.
                    selectToolController!!.activate()
                    aip.activityServices.timelineController.addScrollListener(selectToolController)
                    addToolListener(selectToolController)
                }
            }
        }

        // The stylus controller is built once per manager, and only on tablets. The same near and
        // away filter references are given to both the stylus hand tool and the events manager, so
        // the two judge motion events alike.
        if (DeviceUtility.isTablet()) {
            if (this.alwaysOnStylusToolController == null) {
                val aip = ActivityInterfaceProvider.getInstance()
                val slide = aip.project
                val activity = aip.context
                if (slide != null && activity != null) {
                    val stylusIsNearMotionEventFilter =
                        MotionEventFilter(this, 2)::matches
                    val stylusIsAwayMotionEventFilter =
                        MotionEventFilter(this, 3)::matches
                    val adjustingToolRestoreManager =
                        restoreManager
                            ?:
                        AlwaysOnStylusAndAdjustingToolRestoreManager(this, slide).also {
                            restoreManager = it
                        }

                    val alwaysOnStylusHandTool = AlwaysOnStylusHandTool(
                        handToolController, stylusIsNearMotionEventFilter,
                        stylusIsAwayMotionEventFilter
                    )

                    val alwaysOnStylusEventsManager = AlwaysOnStylusEventsManager(
                        this,
                        adjustingToolRestoreManager,
                        alwaysOnStylusHandTool,
                        stylusIsNearMotionEventFilter,
                        stylusIsAwayMotionEventFilter
                    )
                    this.alwaysOnStylusToolController = AlwaysOnStylusToolController(
                        activity,
                        alwaysOnStylusEventsManager
                    )
                    this.alwaysOnStylusToolController!!.activate()
                }
            }
        }

        when (toolType) {
            ToolType.HandTool -> startHandTool(params)
            // The region comes from the params' eraser flags. The region's drawing type picks
            // between a pencil and a drawing puppet. The region is recorded in toolsByIndex after
            // startDrawingImpl, whose possible resetTool would otherwise overwrite currentTool.
            ToolType.DrawingTool -> {
                val tool = params as DrawingToolParams?
                val layerType = tool!!.getEraserFlags()
                val layer = SplitRegionManager.regionIndexOf(layerType)

                val puppetType = if (SplitRegionManager.getDrawingType(layer) == DrawingType.Pencil) {
                    DrawingPuppetType.Pencil
                } else {
                    DrawingPuppetType.Drawing
                }
                startDrawingImpl(puppetType, params)
                toolsByIndex[layer] = ToolType.DrawingTool
                currentTool = ToolType.DrawingTool
                updateSelectionForTool(currentTool, params)
            }

            // resetTool runs unconditionally, so choosing the global eraser again rebuilds its
            // controller. The erase mode is read from preferences at start.
            ToolType.ErasingToolGlobal -> {
                resetTool()
                currentTool = ToolType.ErasingToolGlobal
                val aip = ActivityInterfaceProvider.getInstance()
                val activity = aip.context
                val slide = aip.slide
                val eraseMode = r6.Preferences.get().getEraserMode()
                val erasingService = ErasingService(slide, eraseMode)
                val slideInterface = aip.project
                val preferences = ApplicationPreferences.getInstance()
                val services = aip.activityServices
                toolController = EraserToolController(activity, slideInterface, erasingService, preferences, services)
                toolController!!.activate()
                updateSelectionForTool(currentTool, params)
            }

            // There are three cases. With no controller, a switch to DrawingTool with the same
            // params is posted through the tools view model. With a drawing controller, erasing
            // starts in the params' region and that region is recorded. Otherwise the failure is
            // reported and a switch to HandTool is posted.
            ToolType.ErasingToolLocal -> if (toolController == null) {
                val activity = ActivityInterfaceProvider.getInstance().context as FragmentActivity
                val toolsViewModel = ViewModelProvider(activity, ViewModelFactory.getInstance())[ToolsViewModel::class.java]
                val tChannel = toolsViewModel.toolSwitchRequest
                tChannel.setValue(Pair(ToolType.DrawingTool, params))
            } else if (ToolType.DrawingTools.contains(currentTool) && toolController is IDrawingTool) {
                val localEraserParams = params as DrawingToolParams?
                (toolController as IDrawingTool).startErasing(SplitRegionManager.regionIndexOf(localEraserParams!!.getEraserFlags()))

                toolsByIndex[SplitRegionManager.regionIndexOf(localEraserParams.getEraserFlags())] = ToolType.ErasingToolLocal
                currentTool = ToolType.ErasingToolLocal
                updateSelectionForTool(currentTool, params)
            } else {
                DebugExceptionsUtility.reportException("Can't erase if drawing is not active", null)
                val activity = ActivityInterfaceProvider.getInstance().context as FragmentActivity
                val toolsViewModel = ViewModelProvider(activity, ViewModelFactory.getInstance())[ToolsViewModel::class.java]
                val tChannel = toolsViewModel.toolSwitchRequest
                tChannel.setValue(Pair(ToolType.HandTool, null))
            }

            // Unlike DrawingTool, the puppet type is fixed to Highlighter, and the region is
            // recorded after startDrawingImpl has run.
            ToolType.HighlighterTool -> {
                startDrawingImpl(DrawingPuppetType.Highlighter, params)
                toolsByIndex[SplitRegionManager.regionIndexOf((params as DrawingToolParams?)!!.getEraserFlags())] = ToolType.HighlighterTool
                currentTool = ToolType.HighlighterTool
                updateSelectionForTool(currentTool, params)
            }

            // The fill controller always replaces the current tool, even when FloodFill is already
            // active.
            ToolType.FloodFill -> {
                resetTool()
                currentTool = ToolType.FloodFill

                val aip = ActivityInterfaceProvider.getInstance()
                val activity = aip.context
                val viewModel =
                    ViewModelProvider(activity as FragmentActivity, ViewModelFactory.getInstance())[ChangeBackgroundPatternViewModel::class.java]

                val erasingService = aip.activityServices.slideChangeService
                val preferences = ApplicationPreferences.getInstance()
                val slide = aip.project

                toolController = FillToolController(activity, erasingService, viewModel, preferences, slide)
                toolController!!.activate()
                updateSelectionForTool(currentTool, params)
            }

            // Runs only when text is not already the current tool, so selecting it again with new
            // params keeps the existing controller. Both the params and onDragAndDropController
            // must be non-null, otherwise the !! throws; setDragAndDropController has to be called
            // first.
            ToolType.TextTool -> {
                val textParams = params as TextToolParams?
                if (currentTool != ToolType.TextTool) {
                    resetTool()
                    currentTool = ToolType.TextTool
                    //start text tool
                    val aip = ActivityInterfaceProvider.getInstance()
                    val activity = aip.context
                    val slide = aip.project
                    val callback = onDragAndDropController
                    val editorInfo = aip.puppetsViewsProvider
                    toolController = TextToolController(
                        activity,
                        slide,
                        textParams!!,
                        callback!!, editorInfo
                    )
                    // The puppet-selected hook is installed after activate, and the activity
                    // services are told of the new tool before selection is refreshed.
                    toolController!!.activate()
                    (toolController as TextToolController).onPuppetSelected =
                        MotionEventFilter(this, 1)

                    val observer = ActivityInterfaceProvider.getInstance().activityServices
                    observer.setActiveTool(currentTool)

                    updateSelectionForTool(currentTool, textParams)
                }
            }

            // The metadata needs the project to be a Project. Selecting zoom while it is already
            // current does nothing.
            ToolType.ZoomTool -> {
                if (currentTool != ToolType.ZoomTool) {
                    resetTool()
                    currentTool = ToolType.ZoomTool
                    val aip = ActivityInterfaceProvider.getInstance()
                    val activity = aip.context
                    val slide = aip.project
                    val metadata = (aip.project as Project).metadata
                    toolController =
                        ZoomToolController(activity, slide, metadata, true)
                    toolController!!.activate()
                    updateSelectionForTool(currentTool, params)
                }
            }

            ToolType.ShapeTool -> {
                if (currentTool != ToolType.ShapeTool) {
                    resetTool()
                    currentTool = ToolType.ShapeTool
                    val aip = ActivityInterfaceProvider.getInstance()
                    val activity = aip.context
                    val shapeToolParams = params as ShapeToolParams?
                    val slide = aip.project
                    val emptyPuppetToolManager = aip
                    val preferences = ApplicationPreferences.getInstance()
                    toolController = ShapeToolController(
                        activity,
                        slide,
                        shapeToolParams!!,
                        emptyPuppetToolManager,
                        preferences
                    )
                    // onShapeCreated is attached after activation; applyShapeColors later works on
                    // the shape puppet this controller holds.
                    toolController!!.activate()

                    (toolController as ShapeToolController).onShapeCreated = MotionEventFilter(this, 0)
                    updateSelectionForTool(currentTool, params)
                }
            }

            // This branch needs non-null params and, unlike the others, does not call resetTool,
            // so the previous toolController stays in place. A view is created only if none exists
            // and the params carry a web puppet. The params are kept in savedParams; getToolParams
            // still prefers a remaining controller's params over them.
            ToolType.WebTool -> {
                if (currentTool != ToolType.WebTool && params != null) {
                    val toolParams = params as WebToolParams?
                    val webPuppet = toolParams!!.getPuppet() as IWebPuppet?
                    currentTool = ToolType.WebTool
                    val activity = ActivityInterfaceProvider.getInstance().context as FragmentActivity
                    val viewModel =
                        ViewModelProvider(activity, ViewModelFactory.getInstance())[EditWebPuppetViewModel::class.java]
                    if (webToolView == null && webPuppet != null) {
                        val context = ActivityInterfaceProvider.getInstance().context
                        webToolView = WebToolView(context, webPuppet, viewModel)
                        toolsViewGroup!!.addView(webToolView)
                    }
                    savedParams = params
                    updateSelectionForTool(currentTool, params)
                }
            }

            // The cut-out type is read from the CutOutToolType preference and defaults to Rect's
            // value. currentTool changes only after the view is in the group.
            ToolType.CutOutTool -> {
                if (currentTool != ToolType.CutOutTool) {
                    resetTool()
                    val activity = ActivityInterfaceProvider.getInstance().context
                    val defaultValue = CutOutType.Rect.value
                    val type = CutOutType.fromInt(
                        ApplicationPreferences.sharedPreferences.getInt(
                            "CutOutToolType",
                            defaultValue
                        )
                    )
                    cutOutToolView = CutOutToolView(activity, type)
                    toolsViewGroup!!.addView(cutOutToolView)
                    currentTool = ToolType.CutOutTool
                    updateSelectionForTool(currentTool, params)
                }
            }

            ToolType.LaserTool -> if (currentTool != ToolType.LaserTool) {
                resetTool()
                currentTool = ToolType.LaserTool
                showLaserTool()
                updateSelectionForTool(currentTool, params)
            }

            // The math controller is built once and then reused. Each activation adds one more
            // measure device, so several rulers or protractors can be on screen together. When
            // restoreManager is null, the fallback created here is not stored.
            ToolType.MathTool -> {
                if (mathToolsController == null) {
                    val aip = ActivityInterfaceProvider.getInstance()
                    val activity = aip.context
                    val slide = aip.project
                    val slideInterface = aip.project
                    val adjustingToolRestoreManager = restoreManager
                        ?: AlwaysOnStylusAndAdjustingToolRestoreManager(this, slideInterface)
                    val toolsSwitchHelper = ToolsSwitchHelper(this, adjustingToolRestoreManager)
                    val mathToolsAdjustManager = MathToolsAdjustManager()
                    val middlewareRepository = (aip.project as Project).currentSlide
                    val bezierShapesCreator = BezierShapesCreator()
                    bezierShapesCreator.slide = middlewareRepository
                    mathToolsController = MathToolsController(
                        activity,
                        slide,
                        toolsSwitchHelper,
                        mathToolsAdjustManager,
                        bezierShapesCreator
                    )
                    mathToolsController!!.activate()
                }

                val mathToolParams = params as MathToolParams?

                val controller = mathToolsController!!

                // The device type and the toolbar region come from the params, which must be
                // non-null MathToolParams.
                val type = mathToolParams!!.toolType

                val toolbarId = SplitRegionManager.regionIndexOf(mathToolParams.getEraserFlags())

                // The screen size is dereferenced with !! inside every sizing block below.
                val max = DeviceUtility.getScreenSize()

                val deviceController: MeasureDeviceController

                val allowedArea = secondaryPointerManager
                val padding = primaryPointerManager

                val activity = controller.context
                when (type) {
                    // Ruler sizing starts from the longer screen side plus two margins. The
                    // initial width is 0.5 of it, the maximum 1.1 and the minimum 0.25. For
                    // example, on a 2000 by 1200 screen with a margin of 20, the initial width is
                    // 1040, the maximum 2240 and the minimum 540.
                    MathToolType.Ruler -> {
                        val deviceListener = MeasureDeviceCallback(controller, 0)
                        val rulerSwitchListener = MeasureDeviceSwitchCallback(controller, 0)
                        val adjustCallback = MeasureAdjusterCallback(controller, 0)
                        val closeListener = MeasureDeviceActiveCallback(controller, 1)

                        val deviceView = RulerView(activity)

                        // Without an activity the sizing is skipped, but the view is still placed
                        // and wired.
                        if (activity != null) {
                            val maxSize = Math.max(max!!.mWidth, max.mHeight).toFloat()

                            val defaultWidth =
                                (maxSize * 0.5f + activity.resources.getDimensionPixelSize(com.talsarex.R.dimen.rulerMargin) * 2).roundToInt()
                            deviceView.initialWidth = defaultWidth
                            deviceView.maxWidth =
                                (maxSize * 1.1f + activity.resources.getDimensionPixelSize(com.talsarex.R.dimen.rulerMargin) * 2).roundToInt()
                            deviceView.minWidth =
                                (maxSize * 0.25f + activity.resources.getDimensionPixelSize(com.talsarex.R.dimen.rulerMargin) * 2).roundToInt()

                            val originHeight =
                                activity.resources.getDimensionPixelSize(com.talsarex.R.dimen.rulerOriginHeight)
                            deviceView.setViewSize(Point(defaultWidth, originHeight))
                            // The unit setting is read once at creation, so a later change of unit
                            // preference does not reach this ruler.
                            deviceView.isInUnitInch =
                                ApplicationPreferences.getMathToolsUnit() == MathToolsUnit.MathToolsUnitInch
                            deviceView.setPixelsPerInch(
                                activity.resources.getDimension(com.talsarex.R.dimen.inchInterval)
                            )
                        }

                        placeMeasureDevice(deviceView, toolbarId)
                        val edgeDetector =
                            MeasureDeviceEdgeTouchDetector(
                                deviceView,
                                allowedArea
                            )
                        val genericDetector =
                            MeasureDeviceTouchDetector(deviceView, padding)

                        // linkedMapOf keeps insertion order, so anything iterating the map sees
                        // close, move, scale, rotate and multi-finger in that order.
                        val deviceActionsMap = linkedMapOf(
                            MeasureDeviceOperationType.OperationClose to
                                    MeasureDeviceCloseOperation(deviceView, padding),
                            MeasureDeviceOperationType.OperationMove to
                                    MeasureDeviceMoveOperation(deviceView, padding),
                            MeasureDeviceOperationType.OperationScale to
                                    RulerScaleOperation(deviceView, padding),
                            MeasureDeviceOperationType.OperationRotate to
                                    MeasureDeviceRotateOperation(deviceView, padding),
                            MeasureDeviceOperationType.OperationMultiFinger to
                                    MeasureDeviceMultiFingerOperation(deviceView, padding)
                        )

                        val deviceManipulator =
                            MeasureDeviceManipulator(deviceView, deviceActionsMap)
                        val rulerPositioner =
                            RulerMathToolsPositioner(deviceView, deviceListener)

                        // The ruler is the only device here given a RulerMathToolsPositioner; the
                        // set square passes null in that position.
                        deviceController = MeasureDeviceController(
                            deviceView,
                            edgeDetector,
                            genericDetector,
                            deviceManipulator,
                            rulerSwitchListener,
                            adjustCallback,
                            closeListener,
                            rulerPositioner
                        )

                        // The device's adjustable regions join the shared adjust manager, which
                        // outlives each single device.
                        controller.adjustManager.addRegions(deviceView.adjustableRegions)
                    }

                    // The set square is sized like the ruler, except that the initial width
                    // fraction is 0.4 on phones and 0.3 on tablets. The height is half the width
                    // plus one margin. For example, on a tablet whose longer side is 2000, with a
                    // margin of 20, the width is 640 and the height 340.
                    MathToolType.SetSquare -> {
                        val deviceListener = MeasureDeviceSwitchCallback(controller, 2)
                        val adjustCallback = MeasureAdjusterCallback(controller, 1)
                        val closeListener = MeasureDeviceActiveCallback(controller, 3)

                        val deviceView = SetsquareView(activity)

                        if (activity != null) {
                            val maxSize =
                                Math.max(max!!.mWidth, max.mHeight).toFloat()
                            val defaultWidth =
                                (maxSize * (if (!DeviceUtility.isTablet()) 0.4f else 0.3f) + activity.resources.getDimensionPixelSize(
                                    com.talsarex.R.dimen.setsquareMargin
                                ) * 2).roundToInt()
                            deviceView.initialWidth = defaultWidth
                            deviceView.maxWidth =
                                (maxSize * 1.1f + activity.resources.getDimensionPixelSize(com.talsarex.R.dimen.setsquareMargin) * 2).roundToInt()
                            deviceView.minWidth =
                                (maxSize * 0.25f + activity.resources.getDimensionPixelSize(com.talsarex.R.dimen.setsquareMargin) * 2).roundToInt()
                            deviceView.setViewSize(
                                Point(
                                    defaultWidth,
                                    defaultWidth / 2 +
                                            activity.resources.getDimensionPixelSize(com.talsarex.R.dimen.setsquareMargin)
                                )
                            )
                            deviceView.isInUnitInch =
                                ApplicationPreferences.getMathToolsUnit() == MathToolsUnit.MathToolsUnitInch
                            deviceView.setPixelsPerInch(
                                activity.resources.getDimension(com.talsarex.R.dimen.inchInterval)
                            )
                        }
                        placeMeasureDevice(deviceView, toolbarId)
                        val edgeDetector =
                            MeasureDeviceEdgeTouchDetector(
                                deviceView,
                                allowedArea
                            )
                        val genericDetector =
                            MeasureDeviceTouchDetector(deviceView, padding)

                        val deviceActionsMap = linkedMapOf(
                            MeasureDeviceOperationType.OperationClose to
                                    MeasureDeviceCloseOperation(deviceView, padding),
                            MeasureDeviceOperationType.OperationMove to
                                    MeasureDeviceMoveOperation(deviceView, padding),
                            MeasureDeviceOperationType.OperationScale to
                                    SetsquareScaleOperation(deviceView, padding),
                            MeasureDeviceOperationType.OperationRotate to
                                    MeasureDeviceRotateOperation(deviceView, padding),
                            MeasureDeviceOperationType.OperationMultiFinger to
                                    MeasureDeviceMultiFingerOperation(deviceView, padding)
                        )

                        val deviceManipulator =
                            MeasureDeviceManipulator(deviceView, deviceActionsMap)
                        deviceController = MeasureDeviceController(
                            deviceView,
                            edgeDetector,
                            genericDetector,
                            deviceManipulator,
                            deviceListener,
                            adjustCallback,
                            closeListener,
                            null
                        )
                        controller.adjustManager.addRegions(deviceView.adjustableRegions)
                    }

                    // The compass uses the shorter screen side. Each arm is 35 percent of it, the
                    // arm angle is 4 degrees, and armDistance is 2 times the arm length times sin
                    // 4°. For example, a short side of 1200 gives an arm of 420 and a distance of
                    // about 58.6. With an extra height of 100, the view is 637 high.
                    MathToolType.Compass -> {
                        val deviceListener = MeasureDeviceCallback(controller, 1)
                        val deviceSwitchListener = MeasureDeviceSwitchCallback(controller, 4)
                        val adjustCallback = MeasureAdjusterEventCallback(controller, 2)

                        val adapter = ProtractorAdjusterEventsAdapter(
                            controller.toolsSwitchHelper, adjustCallback
                        )
                        val measureDeviceToolbarCallback =
                            MeasureDeviceToolbarCallback(controller, toolbarId, 0)
                        val closeListener = MeasureDeviceActiveCallback(controller, 7)
                        val assignListener = MeasureDeviceAssignCallback(controller, 2)

                        val handler = CompassToolbarHandler(controller.toolsViewModel, toolbarId)
                        val deviceView = CompassView(activity)

                        if (activity != null) {
                            val maxSize =
                                Math.min(max!!.mWidth, max.mHeight).toFloat()
                            val extraHeight =
                                activity.resources.getDimensionPixelSize(com.talsarex.R.dimen.compassExtraHeight)
                            val centerOffset =
                                activity.resources.getDimensionPixelSize(com.talsarex.R.dimen.compassCenterNodeOffsetY)
                            val defaultWidth =
                                activity.resources.getDimensionPixelSize(com.talsarex.R.dimen.compassWidth)
                            deviceView.armLength = maxSize * 0.35f
                            deviceView.armAngle = 4.0f
                            deviceView.armDistance = (2 * deviceView.armLength) * Math.sin(
                                Math.toRadians(
                                    deviceView.armAngle.toDouble()
                                )
                            )
                            val compassHeight =
                                (extraHeight + deviceView.armLength + 2 * deviceView.armDistance).roundToInt()
                            deviceView.nodePoint.set(
                                (defaultWidth / 2.0f), (extraHeight - centerOffset)
                                    .toFloat()
                            )
                            deviceView.setViewSize(Point(defaultWidth, compassHeight))
                            deviceView.toolbarId = toolbarId

                            // In a split workspace the pen color follows the tool recorded for
                            // this region, and a region with no record throws at the !!. Otherwise
                            // it follows currentTool. Both paths go through getInstance, which
                            // after reset() is a different manager from this one.
                            val toolType = if (ApplicationPreferences.getInstance().getWorkspaceType() ==
                                WorkspaceType.Split
                            ) (getInstance() as ToolsManager).getToolTypeFor(
                                toolbarId
                            )!!
                            else (getInstance() as ToolsManager).currentTool
                            deviceView.setPenColor(
                                MathToolUtility.getToolColor(toolbarId, toolType)
                            )
                        }

                        placeMeasureDevice(deviceView, toolbarId)
                        val drawCircleCallback =
                            CompassDrawStartCallback(deviceView, 18)

                        val actionMap =
                            linkedMapOf<ShapeDrawMode, ICreateShapeData>(
                                ShapeDrawMode.DrawPieMode to CreateShapePieData(
                                    deviceView,
                                    allowedArea,
                                    drawCircleCallback
                                ),
                                ShapeDrawMode.DrawArcMode to CreateShapeArcData(
                                    deviceView,
                                    allowedArea,
                                    drawCircleCallback
                                )

                            )
                        // The shape manipulator and the toolbar handler are both passed to the
                        // device observable, and the arc shape button is then marked as on.
                        val shapeDataManipulator = ShapeDataManipulator(actionMap)
                        deviceView.observable.onNotify(shapeDataManipulator)
                        deviceView.observable.onNotify(handler)
                        deviceView.observable.notifyButtonStateChanged(
                            CompassButtonType.ARC_SHAPE_BUTTON,
                            true
                        )

                        val edgeDetector =
                            MeasureDeviceEdgeTouchDetector(
                                deviceView,
                                allowedArea
                            )
                        val genericDetector =
                            MeasureDeviceTouchDetector(deviceView, padding)
                        // The compass map puts its toolbar operation first and has no multi-finger
                        // entry, unlike the ruler and the set square.
                        val deviceActionsMap = linkedMapOf(
                            MeasureDeviceOperationType.OperationToolbar to
                                    CompassToolbarOperation(deviceView, padding),
                            MeasureDeviceOperationType.OperationClose to
                                    MeasureDeviceCloseOperation(deviceView, padding),
                            MeasureDeviceOperationType.OperationMove to
                                    MeasureDeviceMoveOperation(deviceView, padding),
                            MeasureDeviceOperationType.OperationScale to
                                    CompassScaleOperation(deviceView, padding),
                            MeasureDeviceOperationType.OperationRotate to
                                    MeasureDeviceRotateOperation(deviceView, padding)
                        )

                        val deviceManipulator =
                            MeasureDeviceManipulator(deviceView, deviceActionsMap)

                        val toolbarAdapter = MeasureDeviceToolbarAdapter(
                            adapter,
                            assignListener,
                            closeListener,
                            deviceView,
                            0
                        )

                        val contextMenuPositioner = MathToolsContextMenuPositioner(
                            deviceView,
                            deviceListener
                        )
                        deviceController =
                            CompassMeasureDeviceController(
                                deviceView,
                                edgeDetector,
                                genericDetector,
                                deviceManipulator,
                                shapeDataManipulator,
                                deviceSwitchListener,
                                toolbarAdapter,
                                measureDeviceToolbarCallback,
                                closeListener,
                                contextMenuPositioner
                            )

                        controller.adjustManager.addRegions(deviceView.adjustableRegions)
                    }

                    else -> {
                        val deviceListener = MeasureDeviceCallback(controller, 3)
                        val deviceSwitchListener = MeasureDeviceSwitchCallback(controller, 8)
                        val adjustCallback = MeasureAdjusterEventCallback(controller, 3)
                        val adapter = ProtractorAdjusterEventsAdapter(
                            controller.toolsSwitchHelper, adjustCallback
                        )
                        val measureDeviceToolbarCallback =
                            MeasureDeviceToolbarCallback(controller, toolbarId, 1)

                        val closeListener = MeasureDeviceActiveCallback(controller, 9)
                        val assignListener = MeasureDeviceAssignCallback(controller, 4)
                        val analytics = ProtractorAnalytics()

                        val deviceView = ProtractorView(activity)

                        if (activity != null) {
                            val maxSize =
                                Math.max(max!!.mWidth, max.mHeight).toFloat()
                            val defaultWidth =
                                (maxSize * (if (!DeviceUtility.isTablet()) 0.4f else 0.3f) + activity.resources.getDimensionPixelSize(
                                    com.talsarex.R.dimen.protractorMargin
                                ) * 2).roundToInt()
                            deviceView.initialWidth = defaultWidth
                            deviceView.maxWidth =
                                (maxSize * 1.1f + activity.resources.getDimensionPixelSize(com.talsarex.R.dimen.protractorMargin) * 2).roundToInt()
                            deviceView.minWidth =
                                (maxSize * 0.25f + activity.resources.getDimensionPixelSize(com.talsarex.R.dimen.protractorMargin) * 2).roundToInt()
                            deviceView.setViewSize(Point(defaultWidth, defaultWidth))
                            deviceView.toolbarId = toolbarId
                        }

                        placeMeasureDevice(deviceView, toolbarId)

                        val drawCircleListener = ProtractorDrawStartCallback(10)

                        val hashMap = linkedMapOf<ShapeDrawMode, ICreateShapeData>(
                            ShapeDrawMode.DrawPieMode to CreateShapePieData(
                                deviceView,
                                allowedArea,
                                drawCircleListener
                            ),
                            ShapeDrawMode.DrawArcMode to CreateShapeArcData(
                                deviceView,
                                allowedArea,
                                drawCircleListener
                            ),
                            ShapeDrawMode.DrawLineMode to CreateShapeLineData(
                                deviceView,
                                allowedArea,
                                drawCircleListener
                            ),
                        )
                        // The protractor offers pie, arc and line drawing. The observable is then
                        // set to pie mode and half-circle type.
                        val shapeDataManipulator = ShapeDataManipulator(hashMap)
                        deviceView.observable.onNotify(shapeDataManipulator)
                        deviceView.observable.onNotify(analytics)
                        deviceView.observable.notifyDrawModeChanged(
                            ShapeDrawMode.DrawPieMode
                        )
                        deviceView.observable.notifyCircleTypeChanged(DrawCircleType.HalfCircleType)
                        val edgeDetector =
                            MeasureDeviceEdgeTouchDetector(
                                deviceView,
                                allowedArea
                            )
                        val genericDetector =
                            MeasureDeviceTouchDetector(deviceView, padding)
                        val deviceActionsMap = linkedMapOf(
                            MeasureDeviceOperationType.OperationToolbar to
                                    ProtractorToolbarOperation(deviceView, padding),
                            MeasureDeviceOperationType.OperationClose to
                                    MeasureDeviceCloseOperation(deviceView, padding),
                            MeasureDeviceOperationType.OperationMove to
                                    MeasureDeviceMoveOperation(deviceView, padding),
                            MeasureDeviceOperationType.OperationScale to
                                    ProtractorScaleOperation(deviceView, padding),
                            MeasureDeviceOperationType.OperationRotate to
                                    MeasureDeviceRotateOperation(deviceView, padding),
                            MeasureDeviceOperationType.OperationMultiFinger to
                                    MeasureDeviceMultiFingerOperation(deviceView, padding)
                        )
                        val deviceManipulator =
                            MeasureDeviceManipulator(deviceView, deviceActionsMap)
                        val toolbarAdapter = MeasureDeviceToolbarAdapter(
                            adapter,
                            assignListener,
                            closeListener,
                            deviceView,
                            1
                        )

                        val contextMenuPositioner = MathToolsContextMenuPositioner(
                            deviceView,
                            deviceListener
                        )
                        deviceController = ProtractorMeasureDeviceController(
                            deviceView,
                            edgeDetector,
                            genericDetector,
                            deviceManipulator,
                            shapeDataManipulator,
                            deviceSwitchListener,
                            toolbarAdapter,
                            measureDeviceToolbarCallback,
                            closeListener,
                            contextMenuPositioner
                        )

                        // The protractor registers its circle adjustable regions, not the generic
                        // adjustableRegions used by the other devices.
                        controller.adjustManager.addRegions(deviceView.circleProtractorAdjustableRegions)
                    }
                }

                // The view is attached only if the math controller has a tool view. The device
                // controller goes in at index 0, so updateMeasureDevices visits the newest device
                // first.
                controller.toolView?.addView(deviceController.measureView)
                controller.measureControllers.add(0, deviceController)
            }

            // The apps controller is created once and reused. Each activation builds one view of
            // the requested type and positions it from the stored placement. posX and posY are
            // fractions of the screen; for example, 0.25 and 0.5 on a 2000 by 1200 screen give
            // (500, 600).
            ToolType.EngagementApps -> {
                if (engagementAppsToolController == null) {
                    val activity = ActivityInterfaceProvider.getInstance().context
                    engagementAppsToolController = EngagementAppsToolController(activity)
                    engagementAppsToolController!!.activate()
                }

                val appsToolController = engagementAppsToolController!!
                val engagementAppsParams = params as EngagementAppsParams?
                val type = engagementAppsParams!!.appType

                val context = appsToolController.context!!
                val setInternal =
                    EngagementAppCallback(
                        appsToolController, 22
                    )
                val timerAppPadding = pointerManager
                // These when expressions have no else branch, so adding an EngagementAppType
                // requires new branches both here and in the placement lookup.
                val engagementView: EngagementAppBaseView = when (type) {
                    EngagementAppType.Timer -> TimerAppView(context, engagementAppsParams)
                    EngagementAppType.Spinner -> SpinnerAppView(
                        context,
                        engagementAppsParams
                    )

                    EngagementAppType.Polling -> PollingAppView(
                        context,
                        engagementAppsParams
                    )
                }

                val placement =
                    when (type) {
                        EngagementAppType.Timer -> EngagementAppsPreferencesHelper.getTimerPlacement(context)
                        EngagementAppType.Spinner -> EngagementAppsPreferencesHelper.getSpinnerPlacement(context)
                        EngagementAppType.Polling -> EngagementAppsPreferencesHelper.getPollingPlacement(
                            engagementView.moveRestrictedRect
                        )
                    }

                val max = DeviceUtility.getScreenSize()
                val x = (max!!.mWidth * placement.posX).toFloat()
                val y = (max.mHeight * placement.posY).toFloat()
                engagementView.viewTranslation = PointF(x, y)

                val width: Int
                val height: Int
                // Polling sizes are fractions of the view's move-restricted rectangle; for
                // example, sizeX 0.5 on a rectangle 1600 wide gives 800. Timer and spinner sizes
                // are used directly as pixels after rounding.
                when (type) {
                    EngagementAppType.Polling -> {
                        val moveRect = engagementView.moveRestrictedRect
                        width = (placement.sizeX * moveRect.width()).roundToInt()
                        height = (placement.sizeY * moveRect.height()).roundToInt()
                    }

                    else -> {
                        width = placement.sizeX.roundToInt()
                        height = placement.sizeY.roundToInt()
                    }
                }

                engagementView.viewSize = Point(width, height)
                val touchDetectionHandler =
                    EngagementAppTouchDetector(
                        engagementView,
                        timerAppPadding
                    )
                // The insertion order close, zoom, resize and drag is kept by linkedMapOf.
                val handlersMap = linkedMapOf(
                    EngagementAppOperationType.OperationClose to
                            EngagementAppCloseOperation(engagementView),
                    EngagementAppOperationType.OperationZoom to
                            EngagementAppZoomOperation(engagementView, timerAppPadding),
                    EngagementAppOperationType.OperationResize to
                            EngagementAppResizeOperation(
                                context,
                                engagementView,
                                type,
                                timerAppPadding
                            ),
                    EngagementAppOperationType.OperationDrag to EngagementAppDragOperation(
                        context,
                        engagementView,
                        type,
                        timerAppPadding
                    )
                )

                val manipulator = EngagementAppManipulator(engagementView, handlersMap)
                val engagementAppController = EngagementAppController(
                    engagementAppsParams.appType, engagementView, touchDetectionHandler, manipulator, setInternal
                )
                appsToolController.toolView?.addView(engagementView)
                appsToolController.controllers.add(0, engagementAppController)
                for (controller in appsToolController.controllers) {
                    controller.view.close()
                }
            }

            else -> {}
        }
        // Listeners hear toolType, not currentTool, so a branch that fell back to another tool
        // still reports the requested one.
        showTool(toolType, true)
    }

    /**
     * Uses the same playback guard as performUndo, but leaves the list handling to
     * UndoRedoManager.redo.
     */
    fun performRedo() {
        val isSlideInAnimationPlaying =
            (ActivityInterfaceProvider.getInstance().slide as Slide).recordingService.animationMode ==
                    IAnimationDeviceManager.AnimationModeType.AnimationModePlaying
        if (!isSlideInAnimationPlaying) {
            val undoRedoManager = UndoRedoManager.getInstance()
            undoRedoManager.redo()
        }
    }

    /**
     * The color comes from MathToolUtility. The line width is the region's highlighter width for
     * the highlighter and its drawing width otherwise, scaled by density times 2.5; for example,
     * density 2 and width 3 give 15. Outside split workspaces only toolbar 0 updates devices, and
     * then it updates all of them. In split workspaces only devices whose view reports a matching
     * toolbarId are updated.
     */
    fun updateMeasureDevices(measureToolbarId: Int, measurePointType: ToolType) {
        if (mathToolsController != null) {
            val toolColor: Int
            val layerLineWidth: Float
            toolColor = MathToolUtility.getToolColor(measureToolbarId, measurePointType)
            when (measurePointType) {
                ToolType.HighlighterTool -> {
                    layerLineWidth = SplitRegionManager.getHighlighterLineWidth(measureToolbarId)
                }

                else -> layerLineWidth = SplitRegionManager.getDrawingLineWidth(measureToolbarId)
            }

            val finalLineWidth = ScreenUtility.getDensity() * 2.5f * layerLineWidth
            for (controller in mathToolsController!!.measureControllers) {
                val exampleDeviceView = controller.getMeasureView()
                val deviceView: IDeviceViewDraw? = if (exampleDeviceView is IDeviceViewDraw)
                    exampleDeviceView else null

                if (WorkspaceProvider().workspaceType != WorkspaceType.Split && measureToolbarId == 0 ||
                    WorkspaceProvider().workspaceType == WorkspaceType.Split && deviceView != null &&
                    deviceView.toolbarId == measureToolbarId
                ) {
                    // Only shape-capable controllers get the new width and color, and only compass
                    // views get the pen color; other devices are left untouched.
                    val shapeController: IShapeMeasureDevicesController? =
                        if (controller is IShapeMeasureDevicesController) controller else null
                    shapeController?.updateShape(finalLineWidth, toolColor)
                    val compassView = controller.getMeasureView() as? ICompassDeviceView
                    compassView?.setPenColor(toolColor)
                }
            }
        }
    }

    /**
     * The third argument to applySelectionMode is always false here. The call does nothing until
     * the select controller exists.
     */
    fun updateSelectionMode(isDrawingSelectionMode: Boolean, updateSelection: Boolean) {
        selectToolController?.applySelectionMode(
            isDrawingSelectionMode, updateSelection,
            false
        )
    }

    /**
     * Null and already-registered listeners are ignored, so each listener is notified once per
     * showTool call.
     */
    fun addToolListener(toolsListener: IOnToolTurnOnAndOffListener?) {
        if (toolsListener != null && !toolListeners.contains(toolsListener)) {
            toolListeners.add(toolsListener)
        }
    }

    /**
     * Deactivates and drops every controller and removes the select controller's registrations. It
     * clears the global split regions and empties the tools view group, then clears the singleton.
     * Colors, toolsByIndex, disabledTools and currentTool stay on this object, so code still
     * holding it sees them, while getInstance returns a fresh manager.
     */
    fun reset() {
        if (toolController != null) {
            toolController!!.deactivate()
            toolController = null
        }

        if (handToolController != null) {
            handToolController!!.deactivate()
            handToolController = null
        }

        mathToolsController?.let {
            it.deactivate()
            mathToolsController = null
        }

        if (alwaysOnStylusToolController != null) {
            alwaysOnStylusToolController!!.deactivate()
            alwaysOnStylusToolController = null
        }

        if (engagementAppsToolController != null) {
            engagementAppsToolController!!.deactivate()
            engagementAppsToolController = null
        }

        if (selectToolController != null) {
            val aip = ActivityInterfaceProvider.getInstance()
            val observer = aip?.activityServices
            val puppetObservers = observer?.timelineController
            puppetObservers?.removeScrollListener(selectToolController)
            removeToolListener(selectToolController)
            selectToolController!!.deactivate()
            selectToolController = null
        }

        // The split regions live outside this manager, so clearing them here affects every other
        // user of SplitRegionManager too.
        SplitRegionManager.regions.clear()
        onDragAndDropController = null
        endPipetteTool()

        toolsViewGroup?.removeAllViews()
        autoRotateToolView = null
        cutOutToolView = null
        laserToolView = null

        instance = null
    }

    /**
     * The text tool's params are cast to TextToolParams and the hand tool's to HandToolParams, so
     * other non-null params under those types throw ClassCastException. The refresh is made with
     * all three flags false.
     */
    fun updateSelectionForTool(toolType: ToolType, initialParams: IToolParams?) {
        if (this.selectToolController != null) {
            val isTextTool = toolType == ToolType.TextTool
            val shouldCacheSelection = isTextTool &&
                    initialParams != null && (initialParams as TextToolParams?)!!.getPuppet() == null
            val shouldCacheSelectionForHandTool = toolType == ToolType.HandTool &&
                    initialParams != null && (initialParams as HandToolParams?)!!.isEnabled
            val shouldUpdateSelection = initialParams == null || shouldCacheSelection ||
                    shouldCacheSelectionForHandTool ||
                    !shouldCacheSelection &&
                    !shouldCacheSelectionForHandTool
            if (shouldUpdateSelection) {
                selectToolController!!.refreshSelection(false, false, false)
            }
        }
    }

    /**
     * Does nothing until the select controller exists.
     */
    override fun deselectAll() {
        selectToolController?.resetSelection()
    }

    fun refreshSelection() {
        if (selectToolController != null) {
            selectToolController!!.refreshSelection(false, false, false)
        }
    }

    /**
     * On first show, laser pointer puppets already on the slide are cleared before the view is
     * added, and the view starts with no active puppets. Later calls only bring the existing view
     * to the front. The slide must be a Slide for clearPuppets.
     */
    fun showLaserTool() {
        if (laserToolView == null) {
            val slide = ActivityInterfaceProvider.getInstance().slide
            val activity = ActivityInterfaceProvider.getInstance().context
            (slide as Slide).clearPuppets(ILaserPointerPuppet::class.java)
            laserToolView = LaserToolView(activity, slide)
            toolsViewGroup!!.addView(laserToolView)
            laserToolView!!.activePuppets.clear()
        } else {
            laserToolView!!.bringToFront()
        }
    }

    /**
     * The flag is inverted because the controller exposes isActive. The call does nothing until
     * the hand controller exists.
     */
    fun setHandToolBlocked(isBlocked: Boolean) {
        handToolController?.isActive = !isBlocked
    }

    /**
     * Canvas touches are left to the hand tool only while enabled; the timeline turns them off
     * while a finger is down on it.
     */
    fun setTouchesEnabled(enabled: Boolean) {
        setHandToolBlocked(!enabled)
    }

    /**
     * Shows or hides the tool views over the canvas; when they are shown again after the current
     * tool's view was detached, that view is attached again.
     */
    fun setToolsActive(isActive: Boolean, wasDetached: Boolean) {
        // INVISIBLE keeps the views in layout while they are hidden. The controller is attached
        // again only on the transition back to visible after a detach.
        toolsViewGroup?.visibility = if (isActive) View.VISIBLE else View.INVISIBLE
        if (isActive && wasDetached) {
            toolController?.attachToView()
        }
    }

    /** The tool in use when playback started; restoreTool puts it back. */
    @JvmField
    var toolBeforePlayback: ToolType? = null
    /**
     * Captured together with toolBeforePlayback and cleared with it in restoreTool.
     */
    @JvmField
    var paramsBeforePlayback: IToolParams? = null

    /**
     * Playback runs on the hand tool with manipulation blocked; the laser tool stays so the
     * presenter can point. Only the first start saves the tool, so a playback that moves on to the
     * next slide keeps the original one.
     */
    fun onPlaybackStart() {
        if (toolBeforePlayback == null) {
            toolBeforePlayback = currentTool
            // getToolParams falls back to savedParams, so a web tool's params are kept even
            // without a controller.
            paramsBeforePlayback = getToolParams()
        }
        if (currentTool != ToolType.LaserTool && currentTool != ToolType.HandTool) {
            resetTool()
        }
        setHandToolBlocked(true)
    }

    /**
     * This only unblocks the hand tool. Putting back the tool from before playback is the separate
     * restoreTool call.
     */
    fun onPlaybackStop() {
        setHandToolBlocked(false)
    }

    /**
     * Activates the tool saved by onPlaybackStart again, unless it is already the current one.
     */
    fun restoreTool() {
        // Both saved values are cleared before activation, so the next onPlaybackStart records
        // afresh. For example, playback started on TextTool is reset to the hand tool, and this
        // call then activates TextTool with the saved params.
        val toolType = toolBeforePlayback ?: return
        val params = paramsBeforePlayback
        toolBeforePlayback = null
        paramsBeforePlayback = null
        if (toolType != currentTool && toolType != ToolType.Undefined) {
            activateTool(toolType, params)
        }
    }

    /**
     * Removing a tool that is absent is harmless, and adding is guarded, so the list holds each
     * type at most once.
     */
    fun setToolEnabled(deviceType: ToolType, isEnabled: Boolean) {
        if (isEnabled) {
            disabledTools.remove(deviceType)
        } else if (!disabledTools.contains(deviceType)) {
            disabledTools.add(deviceType)
        }
    }

    override fun onSlideChanged(
        loadedSlideIndex: Int, object4Set: Int, slide1Time: MCTime?, mcType: Int
    ) {
        // The selection is cleared, refreshed and stripped of object views, so nothing selected on
        // the old slide carries over.
        if (selectToolController != null) {
            selectToolController!!.resetSelection()
            selectToolController!!.refreshSelection(false, false, false)
            selectToolController!!.resetObjectViews()
        }
        if (handToolController != null) {
            val handTool = handToolController!!.handTool

            // Any hand tool operations still in progress on the previous slide are cancelled.
            if (handTool.operationHelper != null) {
                val projectRenderer = handTool.operationHelper
                projectRenderer?.cancelAll()
            }
        }
    }

    /**
     * Reads secondaryColors, the map written by putFillColor, and falls back to black through
     * getActiveColorData.
     */
    fun getDrawingColor(index: Int, toolType: ToolType): Int {
        val color = getActiveColorData(index, toolType, secondaryColors).color
        return color.mColor
    }

    /**
     * Reads colorsByIndex, the map written by putActiveColor, for the given index.
     */
    fun getEraserColor(index: Int, toolType: ToolType): Int {
        val color = getActiveColorData(index, toolType, colorsByIndex).color
        return color.mColor
    }

    /**
     * Always uses index 0 of colorsByIndex, whatever region is active.
     */
    fun getColor(toolType: ToolType): Int {
        val color = getActiveColorData(0, toolType, colorsByIndex).color
        return color.mColor
    }

    /**
     * Returns null for an index never recorded; index 0 gives Undefined until a drawing tool is
     * started there.
     */
    fun getToolTypeFor(id: Int): ToolType? {
        if (toolsByIndex[id] != null) {
            return toolsByIndex[id]
        }
        return null
    }

    /**
     * Prefers the live controller's params and uses savedParams only when there is no controller
     * or it returns null.
     */
    fun getToolParams(): IToolParams? {
        val initialParams = if (toolController != null) toolController!!.getToolParams() else null
        return initialParams ?: savedParams
    }

    /**
     * Returns 0 when there is no apps controller or no apps, and otherwise counts the controllers
     * whose type equals appType. A null appType counts controllers whose type is null.
     */
    fun getEngagementAppCount(appType: EngagementAppType?): Int {
        val toolController = engagementAppsToolController ?: return 0
        val appControllers = toolController.controllers
        if (appControllers.isEmpty()) {
            return 0
        }

        var count = 0
        for (appController in toolController.controllers) {
            if (appController.type == appType) {
                count++
                if (count < 0) {
                    throw ArithmeticException("Count overflow has happened.")
                }
            }
        }
        return count
    }

    fun getHandTool(): IHandTool? {
        return if (handToolController != null) handToolController!!.handTool else null
    }

    /**
     * The zoom view model is scoped to this activity, and the camera-mode observer is tied to the
     * activity as its lifecycle owner.
     */
    fun observeActivity(activity: MainActivity) {
        ViewModelProvider(activity, ViewModelFactory.getInstance())[ZoomViewModel::class.java].cameraModeEvent
            .observe(activity, CameraModeObserver(this, 18))
    }

    /**
     * Acts only in the laser state. The view is created again if it was removed and then brought
     * above the other tool views.
     */
    fun showLaserIfNeeded() {
        if (currentTool == ToolType.LaserTool) {
            if (laserToolView == null) {
                showLaserTool()
            }
            laserToolView!!.bringToFront()
        }
    }

    /**
     * From the first ColorPickerDialog listener met while pipetteToolController is non-null, the
     * reported type becomes PipetteTool. toolType is not set back for the listeners after it in
     * the list.
     */
    fun showTool(tool: ToolType?, enabled: Boolean) {
        var toolType = tool
        for (l in toolListeners) {
            if (pipetteToolController != null && l is ColorPickerDialog) {
                toolType = ToolType.PipetteTool
            }
            if (enabled) {
                l.onToolTurnedOn(toolType)
            } else {
                l.onToolTurnedOff(toolType)
            }
        }
    }

    /**
     * Used by resetTool's LaserTool branch; it does nothing if no laser view exists.
     */
    fun removeLaserTool() {
        if (laserToolView != null) {
            toolsViewGroup!!.removeView(laserToolView)
            laserToolView = null
        }
    }

    /**
     * Null and unknown listeners are ignored.
     */
    fun removeToolListener(toolsListener: IOnToolTurnOnAndOffListener?) {
        if (toolsListener != null && toolListeners.contains(toolsListener)) {
            toolListeners.remove(toolsListener)
        }
    }

    /**
     * Mirrors putActiveColor on secondaryColors: the entry for toolType is updated in place and
     * moved to the end. For example, [Shape blue] with a Drawing put gives [Shape blue, Drawing
     * new].
     */
    fun putFillColor(index: Int, color: Int, toolType: ToolType) {
        val mcColor = MCColor(color)
        val activeColors = secondaryColors.getOrPut(index) { ArrayList() }

        val existingIndex =
            activeColors.indexOfFirst { it -> it.toolType == toolType }

        val activeColor: ActiveColorData

        if (existingIndex != -1) {
            activeColor = activeColors[existingIndex]
            activeColors.remove(activeColor)
            activeColor.color = mcColor
        } else {
            activeColor = ActiveColorData(toolType, mcColor)
        }

        activeColors.add(activeColor)
        secondaryColors[index] = activeColors
    }
}
