/*
 * Turns touch and stylus events into drawing strokes on the slide. Each pointer gets a
 * PointDataFactory at touch-down. The factory fixes the stroke's line type, radius, colour and
 * options and converts each event sample into force, altitude and normal values. The first point
 * creates or reuses an edited drawing puppet, paired with a DrawingSplitterWithAssetsGeneration,
 * and starts one DrawOperation. Moves append points to that operation, and the last pointer's up
 * finishes it. flushAndReport commits any pending points and reports line counts. When the puppet
 * leaves edit mode, it is removed, or split and auto-grouped, depending on the callback argument
 * and the preferences, and the puppet and splitter are then dropped.
 */
package com.evnenor.tools.drawingtool

import com.weltaren.whiteboard.sdk.wrappers.MCLineType
import callbacks.ActionCallback
import android.graphics.Color
import android.view.MotionEvent
import androidx.annotation.UiThread
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.drawingpuppet.DrawingType
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.puppets.observers.ITurnOffEditModeObserver
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.PwbEraserFlags
import com.evnenor.operations.DrawOperation
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.globalerasertool.EraserUtility
import com.evnenor.tools.operationwrappers.AddDrawingObjectOperationWrapper
import com.evnenor.tools.operationwrappers.AddGraphicObjectWrapper
import com.evnenor.tools.operationwrappers.RemoveGraphicObjectOperationWrapper
import com.evnenor.tools.splitdrawing.DrawingSplitter
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.MotionEventUtility
import com.evnenor.utility.ScreenUtility
import com.evnenor.utility.Timer
import com.evnenor.utility.getCameraMatrix
import com.evnenor.workspaces.SplitRegionManager
import com.weltaren.whiteboard.sdk.wrappers.DrawingModule
import com.weltaren.whiteboard.sdk.wrappers.DrawingModuleJNI
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingPoint
import com.weltaren.whiteboard.sdk.wrappers.MCDrawingLineOptions
import java.util.UUID
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import com.evnenor.utility.ScreenTransformUtility

/**
 * Exhaustive when: a new DrawingPuppetType value stops compilation here until it is mapped.
 */
fun DrawingPuppetType.toLineType() : MCLineType {
    return when(this) {
        DrawingPuppetType.Drawing -> MCLineType.MCLineTypePen
        DrawingPuppetType.Highlighter -> MCLineType.MCLineTypeHighlighter
        DrawingPuppetType.Pencil -> MCLineType.MCLineTypePencil
    }
}

open class DrawingToolBase(private val slide: ISlide) :
    DrawingToolControllerBase.IDrawingToolImpl {

    /**
     * Invoked only when auto-grouping puts the finished drawings into a family; set through
     * setCompletionCallback.
     */
    var editCallback: (() -> Unit)? = null
    override var puppetType: DrawingPuppetType? = null
        set(value) {
            // Changing the type commits the current stroke and closes the splitter, so the next
            // point starts a new puppet. Setting the same value again changes nothing. Setting
            // null leaves lineType null, so startPointer then ignores non-eraser touches.
            if (field != value) {
                flushAndReport()
                currentPuppet = null
                splitter?.close()
                splitter = null
                lineType = value?.toLineType()
            }
            field = value
        }

    /**
     * Temporarily switched to eraser by useEraserLineType; syncLineType restores it from
     * puppetType.
     */
    var lineType: MCLineType? = null
    /**
     * Shared by all pointers. Each pointer down replaces it through drawPoint, and from then on
     * the moves of every pointer go to the newest operation.
     */
    var continuousOperation: DrawOperation? = null
    var currentPuppet: IDrawingPuppetBase<*>? = null

    /**
     * Created with each new edited puppet and closed whenever the puppet is replaced or leaves
     * edit mode.
     */
    private var splitter: DrawingSplitter? = null
    var splitListener: ActionCallback? = null

    /**
     * Keyed by pointer id, not pointer index. Insertion order decides which entry ACTION_UP
     * finishes.
     */
    val pointDataFactories = mutableMapOf<Int, PointDataFactory>()

    override fun initialize() = syncLineType()

    override fun refresh() = syncLineType()

    override fun cancel() = endContinuousOperation()

    override fun suspend() = flushAndReport()

    @UiThread
    fun syncLineType() {
        lineType = puppetType?.toLineType()
    }

    @UiThread
    override fun setCompletionCallback(c: () -> Unit) {
        editCallback = c
    }

    @UiThread
    fun useEraserLineType() {
        lineType = MCLineType.MCLineTypeEraser
    }

    @UiThread
    override fun getPuppet(): IDrawingPuppetBase<*>? = currentPuppet

    @UiThread
    fun endContinuousOperation() {
        // A finished operation is left as it is, reference included. A running or failed one is
        // cancelled and dropped.
        if (continuousOperation?.isFinished != true) {
            continuousOperation?.cancel(false)
            continuousOperation = null
        }
    }

    @UiThread
    override fun handleEvent(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new gesture drops factories left over from a gesture that never delivered
                // ACTION_UP.
                pointDataFactories.clear()
                startPointer(
                    event,
                    0
                ) { pointData, lineProperties ->
                    drawPoint(
                        pointData,
                        lineProperties,
                        PwbEraserFlags.NO_FLAGS()
                    )
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val eventPointerIndex: Int
                // When no operation is running, for example after the first pointer failed to
                // start one, stale factories are discarded before the new pointer is tracked.
                if (continuousOperation == null && pointDataFactories.isNotEmpty()) {
                    pointDataFactories.clear()
                }
                eventPointerIndex = event.actionIndex
                startPointer(
                    event,
                    eventPointerIndex
                ) { pointData, lineProperties ->
                    drawPoint(
                        pointData,
                        lineProperties,
                        PwbEraserFlags.NO_FLAGS()
                    )
                }
            }
            MotionEvent.ACTION_MOVE -> {
                pointDataFactories.forEach { map ->
                    val eventPointerIndex = event.findPointerIndex(map.key)
                    // findPointerIndex returns -1 for an id absent from this event; the point is
                    // skipped and reported instead.
                    if (eventPointerIndex > -1) {
                        appendPoint(
                            map.value.createPointData(
                                event,
                                eventPointerIndex
                            ), map.value.lineProperties, false
                        )
                    } else {
                        DebugExceptionsUtility.reportException(
                            "",
                            IllegalStateException(
                                "pointerId ${map.key} not found in event: $event, "
                            )
                        )
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Only the first tracked entry, the oldest pointer still down, is finished, and
                // its point is read at pointer index 0. CANCEL commits the stroke like UP rather
                // than discarding it.
                pointDataFactories.entries.firstOrNull()?.also { (_, pointDataFactory) ->
                    finishPoint(pointDataFactory.createPointData(event, 0), pointDataFactory)
                }
                pointDataFactories.clear()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val eventPointerIndex: Int = event.actionIndex
                val id: Int = MotionEventUtility.pointerIdOf(event)
                val pointDataFactory: PointDataFactory? = pointDataFactories[id]
                if (pointDataFactory != null) {
                    // While other pointers stay down, the shared operation gets a point marked as
                    // last instead of being finished. The lifted pointer's entry is removed below
                    // in either case.
                    if (pointDataFactories.size > 1) {
                        appendPoint(
                            pointDataFactory.createPointData(event, eventPointerIndex),
                            pointDataFactory.lineProperties, true
                        )
                    } else {
                        finishPoint(
                            pointDataFactory.createPointData(event, eventPointerIndex),
                            pointDataFactory
                        )
                        pointDataFactories.clear()
                    }
                } else {
                    DebugExceptionsUtility.reportException(
                        "",
                        IllegalStateException(
                            "pointDataFactory not found for pointerIndex: " + eventPointerIndex +
                                    " and id: " + id + " in event: " + event + ", pointerIdToPointDataFactoryMap: " +
                                    pointDataFactories.keys
                        )
                    )
                }
                pointDataFactories.remove(id)
            }
            else -> {}
        }
    }

    /**
     * Clearing lastPointData stops flushAndReport from sending this point a second time.
     */
    fun finishPoint(pointData: PointData, pointDataFactory: PointDataFactory) {
        continuousOperation?.finishWithPayload(
            DrawOperation.Payload(
                DrawOperation.LinePoint(
                    EEDrawingPoint.Make(
                        toPuppetSpace(pointData.x, pointData.y)[0].toDouble(),
                        toPuppetSpace(pointData.x, pointData.y)[1].toDouble(),
                        pointData.force.toDouble(),
                        pointData.altitudeAngle.toDouble(),
                        com.weltaren.whiteboard.sdk.wrappers.MCPoint.Make(
                            pointData.normalVector.mX,
                            pointData.normalVector.mY
                        )
                    ), pointDataFactory.lineProperties.lineOptions
                ),
                pointDataFactory.lineProperties, false
            )
        )
        continuousOperation = null
        pointDataFactory.lastPointData = null
    }

    private fun drawPoint(
        pointData: PointData,
        lineProperties: LineProperties,
        boxDrawingFlags: PwbEraserFlags
    ) {
        val slideToAddDrawing: ISlide = slide
        // The current puppet is kept only while isLocked3 is true; otherwise pending points are
        // committed and a new puppet and splitter are made.
        if (currentPuppet == null || !currentPuppet!!.isLocked3) {
            flushAndReport()
            currentPuppet = createNewEditedPuppet(boxDrawingFlags)?.also { puppet ->
                val drawingSplitterWithAssetsGeneration = DrawingSplitterWithAssetsGeneration(
                    puppet, slideToAddDrawing,
                    ActivityInterfaceProvider.getInstance().project,
                    ActivityInterfaceProvider.getInstance().puppetsViewsProvider
                )
                splitter?.close()
                splitter = drawingSplitterWithAssetsGeneration
                puppet.canonicalUniqueID
            }
        }
        // No puppet when puppetType is null or the add wrapper cannot apply; the point is then
        // dropped.
        val puppet: IDrawingPuppetBase<*> = currentPuppet ?: return
        continuousOperation =
            DrawOperation(puppet, true).takeIf { operation ->
                operation.prepareWithPayload(DrawOperation.Payload(lineProperties)) &&
                        operation.start()
            }
        // If preparing or starting the operation fails, a brand-new puppet is tried once; a second
        // failure leaves continuousOperation null, so later points are ignored.
        if (continuousOperation == null) {
            flushAndReport()
            currentPuppet = createNewEditedPuppet(boxDrawingFlags)
            val newPuppet: IDrawingPuppetBase<*> = currentPuppet ?: return
            val drawingSplitterWithAssetsGeneration = DrawingSplitterWithAssetsGeneration(
                newPuppet, slideToAddDrawing,
                ActivityInterfaceProvider.getInstance().project,
                ActivityInterfaceProvider.getInstance().puppetsViewsProvider
            )
            splitter?.close()
            splitter = drawingSplitterWithAssetsGeneration
            newPuppet.canonicalUniqueID
            continuousOperation =
                DrawOperation(newPuppet, true).takeIf { operation ->
                    operation.prepareWithPayload(
                        DrawOperation.Payload(
                            lineProperties
                        )
                    ) && operation.start()
                }
        }
        continuousOperation?.executeWithPayload(
            DrawOperation.Payload(
                DrawOperation.LinePoint(
                    EEDrawingPoint.Make(
                        toPuppetSpace(pointData.x, pointData.y)[0].toDouble(),
                        toPuppetSpace(pointData.x, pointData.y)[1].toDouble(),
                        pointData.force.toDouble(),
                        pointData.altitudeAngle.toDouble(),
                        com.weltaren.whiteboard.sdk.wrappers.MCPoint.Make(
                            pointData.normalVector.mX,
                            pointData.normalVector.mY
                        )
                    ), lineProperties.lineOptions
                ), lineProperties, false
            )
        )
    }

    private fun appendPoint(
        pointData: PointData,
        lineProperties: LineProperties,
        isLast: Boolean
    ) {
        // A no-op when no operation is running, for example after the last pointer finished it.
        continuousOperation?.executeWithPayload(
            DrawOperation.Payload(
                DrawOperation.LinePoint(
                    EEDrawingPoint.Make(
                        toPuppetSpace(pointData.x, pointData.y)[0].toDouble(),
                        toPuppetSpace(pointData.x, pointData.y)[1].toDouble(),
                        pointData.force.toDouble(),
                        pointData.altitudeAngle.toDouble(),
                        com.weltaren.whiteboard.sdk.wrappers.MCPoint.Make(
                            pointData.normalVector.mX,
                            pointData.normalVector.mY
                        )
                    ), lineProperties.lineOptions
                ), lineProperties, isLast
            )
        )
    }

    private fun startPointer(
        event: MotionEvent,
        pointerIndex: Int,
        onStart: (PointData, LineProperties) -> Unit
    ) {
        // The eraser end of a stylus erases whatever lineType is set to.
        val activeLineType = if (MotionEventUtility.isEraserPointer(event, pointerIndex)) {
            MCLineType.MCLineTypeEraser
        } else {
            lineType
        } ?: run {
            DebugExceptionsUtility.reportException(
                "",
                IllegalStateException(
                    "drawing touch down without line type, pointer index: $pointerIndex"
                )
            )
            return
        }
        val stylusEvent: Boolean = MotionEventUtility.isStylusPointer(event, pointerIndex)
        // The region under the pointer selects the radius, colour and pencil force used for the
        // whole stroke.
        val regionIndex =
            SplitRegionManager.regionIndexAt(event.getX(pointerIndex), event.getY(pointerIndex))

        var radius = when (activeLineType) {
            MCLineType.MCLineTypePen -> SplitRegionManager.penRadiusAt(regionIndex) * DeviceUtility.getDisplayScale()

            // Off interactive displays, the pencil radius is also multiplied by the larger scale
            // factor of the transform that fits a 1024×768 area to the screen size.
            MCLineType.MCLineTypePencil -> SplitRegionManager.penRadiusAt(regionIndex) *
                    (if (DeviceUtility.isInteractiveDisplay()) 1f else {
                        DeviceUtility.getScreenSize().let { ScreenTransformUtility.fitTransform(1024f, 768f, it.mWidth, it.mHeight, false) }
                            .let { MatrixUtility.decompose(MatrixUtility.toEE4AMatrix(it)) }
                            .let { maxOf(it.mScaleX, it.mScaleY) }
                    }) * DeviceUtility.getDisplayScale()

            MCLineType.MCLineTypeHighlighter -> SplitRegionManager.highlighterRadiusAt(regionIndex) * DeviceUtility.getDisplayScale()

            // A hardware eraser takes its radius from EraserUtility with no display scale; the
            // eraser line type chosen through useEraserLineType uses the region radius times the
            // display scale.
            MCLineType.MCLineTypeEraser -> SplitRegionManager.eraserRadiusAt(regionIndex).let { radius ->
                if (MotionEventUtility.isEraserPointer(event, pointerIndex)) {
                    EraserUtility.getEraseRadius(event, pointerIndex)
                } else radius * DeviceUtility.getDisplayScale()
            }

            else -> throw IllegalStateException("$activeLineType not supported yet")
        }

        val argbColor = (ToolsManager.getInstance() as ToolsManager).let {
            ToolsManager.getActiveColorData(
                regionIndex,
                if (activeLineType == MCLineType.MCLineTypeHighlighter) ToolType.HighlighterTool else ToolType.DrawingTool,
                it.colorsByIndex
            )
        }.color.mColor

        val properties = PointDataFactory(
            event, stylusEvent, activeLineType, radius,
            if (activeLineType == MCLineType.MCLineTypeHighlighter) {
                // The highlighter's own alpha is replaced: with a hypothetical HighlighterAlpha of
                // 0.5 the alpha is (0.5 × 255).toInt() = 127, while RGB stays as chosen.
                Color.argb(
                    (DrawingModuleJNI.EEDrawingLine_HighlighterAlpha_get() * 255.0).toInt(),
                    Color.red(argbColor),
                    Color.green(argbColor),
                    Color.blue(argbColor)
                )
            } else {
                argbColor
            }
        )
        val pointData = properties.createPointData(event, pointerIndex)
        // Registered under the id from pointerIdOf, so move and pointer-up events find the factory
        // by id.
        pointDataFactories[MotionEventUtility.pointerIdOf(event)] = properties
        onStart(pointData, properties.lineProperties)
    }

    @UiThread
    fun flushAndReport() {
        // save last points
        pointDataFactories.forEach { entry ->
            entry.value.lastPointData?.let { pointData ->
                finishPoint(pointData, entry.value)
            }
        }
        // With several factories holding points, only the first reaches an operation, because
        // finishPoint then sets continuousOperation to null.
        currentPuppet?.apply {
            tryEdit(true)
            // Counts only the four known line types; lines of any other type count toward the
            // total but toward no single type.
            drawing.lines?.takeIf { !it.isEmpty() }?.let { lines ->
                val linesCount = lines.size

                var normalLinesCount = 0
                var pencilLinesCount = 0
                var highlighterLinesCount = 0
                var eraserLinesCount = 0

                for (line in lines) {
                    when (line.type) {
                        MCLineType.MCLineTypePen -> normalLinesCount++
                        MCLineType.MCLineTypePencil -> pencilLinesCount++
                        MCLineType.MCLineTypeHighlighter -> highlighterLinesCount++
                        MCLineType.MCLineTypeEraser -> eraserLinesCount++
                        else -> {}
                    }
                }

                AnalyticsUtility.notifyLineCounts(
                        linesCount,
                        normalLinesCount,
                        pencilLinesCount,
                        highlighterLinesCount,
                        eraserLinesCount
                    )
            }
        }
    }

    /**
     * Runs the point through the puppet's prsMatrix followed by the slide's camera matrix. Without
     * a current puppet the screen point is returned unchanged.
     */
    protected fun toPuppetSpace(x: Float, y: Float): FloatArray =
        floatArrayOf(x, y).also { points ->
            currentPuppet?.prsMatrix?.let {
                EE4AMatrix(it).also { matrix ->
                    matrix.postConcat(
                        slide.getCameraMatrix()
                    )
                }
            }?.let { matrix ->
                MatrixUtility.toAndroidMatrix(matrix).mapPoints(points)
            }
        }

    protected fun createNewEditedPuppet(boxDrawingFlags: PwbEraserFlags): IDrawingPuppetBase<*>? {
        // Drawing and highlighter puppets are both created as Pen drawings; the highlighter look
        // comes from its line type and alpha.
        val drawingType = when (puppetType ?: return null) {
            DrawingPuppetType.Drawing, DrawingPuppetType.Highlighter -> DrawingType.Pen
            DrawingPuppetType.Pencil -> DrawingType.Pencil
        }
        val wrapper: AddGraphicObjectWrapper = AddDrawingObjectOperationWrapper(
            ActivityInterfaceProvider.getInstance().activityServices,
            slide,
            EE4AMatrix(),
            drawingType
        )
        // A puppet is used only when canApply succeeds and the result is an IDrawingPuppetBase;
        // otherwise null is returned.
        val puppet = if (wrapper.canApply()) wrapper.puppet as? IDrawingPuppetBase<*> else null
        puppet?.apply {
            setEraserFlags(boxDrawingFlags)
            beginEditing()
            addTurnOffEditModeObserver(object : ITurnOffEditModeObserver {
                override fun onEditModeChanged(editMode: Boolean) {
                    onEditModeTurnedOff(this@apply, editMode)
                }
            })
        }
        return puppet
    }

    open fun onEditModeTurnedOff(
        puppet: IDrawingPuppetBase<*>,
        removeOnEmptyDrawing: Boolean
    ) {
        // The edit-mode flag is passed in as removeOnEmptyDrawing. When true the puppet is
        // removed; when false it may be split and grouped.
        if (!puppet.isDeleted()) {
            if (removeOnEmptyDrawing) {
                RemoveGraphicObjectOperationWrapper(slide, puppet).canApply()
            } else {
                val splitDrawings: ArrayList<IDrawingPuppetBase<*>>? =
                    if (ApplicationPreferences.getInstance().isDrawingSplittingEnabled) {
                        Timer()
                        System.currentTimeMillis()
                        // When the split yields pieces, they replace the original puppet on the
                        // slide, and auto-grouping then works on the pieces.
                        val result = splitter?.let { drawingSplitter ->
                            drawingSplitter.splitDrawing()?.also { drawingSplitter.replaceWithPuppets(it) }
                        }
                        System.currentTimeMillis()
                        result?.let { ArrayList<IDrawingPuppetBase<*>>(it) }
                    } else {
                        null
                    }
                // Without a split, or when splitting is disabled, only the original puppet is
                // grouped.
                val drawings: ArrayList<IDrawingPuppetBase<*>> = splitDrawings ?: arrayListOf(puppet)
                if (ApplicationPreferences.getInstance().isDrawingAutoGroupingEnabled) {
                    // groups the drawings with enclosing, overlapping and related drawings on the slide
                    val autogroup = DrawingAutogroup(ActivityInterfaceProvider.getInstance().project, slide)
                    if (autogroup.group(drawings)) {
                        editCallback?.invoke()
                    }
                }
                if (splitDrawings != null) {
                    splitListener?.run()
                }
            }
        }
        // Runs even for a deleted puppet, so the next stroke always starts a new puppet and
        // splitter.
        currentPuppet = null
        splitter?.close()
        splitter = null
    }

    /**
     * Built once per pointer at touch-down. It fixes the stroke's line properties and region, and
     * records the latest point for flushAndReport.
     */
    class PointDataFactory(
        event: MotionEvent, private val isStylus: Boolean,
        type: MCLineType, radius: Float, argbColor: Int
    ) {
        var lineProperties: LineProperties
            private set
        val regionIndex: Int
        var lastPointData: PointData? = null

        init {
            val color = DrawOperation.LineColor(argbColor)
            // Vertical means no tilt and an orientation of 0 or with magnitude of at least π/2 −
            // 1e-6. An orientation of 1.0 is not vertical (π/2 − 1.0 ≈ 0.57); 2.0 is (π/2 − 2.0 <
            // 0).
            val isVertical = event.getAxisValue(MotionEvent.AXIS_TILT) == 0f &&
                    (event.orientation == 0f || (HALF_PI.toFloat() - abs(event.orientation)) <= 1e-6f)
            val lineOptions = when {
                // Erase mode Enabled : if you draw using Stylus with erase mode use MCDrawingLineOptionUseAltitudeAngle
                isStylus && type == MCLineType.MCLineTypeEraser -> {
                    when {
                        // Clear erase mode
                        isVertical -> {
                            MCDrawingLineOptions.MCDrawingLineOptionNone
                        }
                        // Pencil erase mode
                        type == MCLineType.MCLineTypePencil -> {
                            MCDrawingLineOptions.MCDrawingLineOptionUseAltitudeAngleAndNormal
                        }
                        // Stylus erase mode
                        else -> {
                            MCDrawingLineOptions.MCDrawingLineOptionUseAltitudeAngle
                        }
                    }
                }
                // Outside stylus erasing, force is used only for a stylus with pressure enabled in
                // the preferences.
                isStylus && ApplicationPreferences.getInstance().isStylusPressureEnabled -> {
                    MCDrawingLineOptions.MCDrawingLineOptionUseForce
                }
                else -> {
                    MCDrawingLineOptions.MCDrawingLineOptionNone
                }
            }.let {
                // Pencil overrides the options above. A tilted stylus uses force, altitude and
                // normal; a vertical stylus or a finger uses force only.
                if (type == MCLineType.MCLineTypePencil) {
                    when {
                        isStylus -> {
                            if (!isVertical) {
                                // Pencil mode
                                // force and altitude angle are used
                                MCDrawingLineOptions.MCDrawingLineOptionUseForceAltitudeAngleAndNormal
                            } else {
                                // Clear mode
                                // force is used
                                MCDrawingLineOptions.MCDrawingLineOptionUseForce
                            }
                        }
                        else -> {
                            MCDrawingLineOptions.MCDrawingLineOptionUseForce
                        }
                    }
                } else {
                    it
                }
            }
            // Each stroke gets a fresh random UUID as its identifier.
            lineProperties =
                LineProperties(type, radius, color, lineOptions, UUID.randomUUID().toString())
            // Read at event.actionIndex, the pointer that went down.
            regionIndex = SplitRegionManager.regionIndexAt(
                event.getX(
                    event.actionIndex
                ), event.getY(event.actionIndex)
            )
        }

        fun createPointData(event: MotionEvent, pointerIndex: Int): PointData {
            // Raw pressure p below 1 maps to 2p − 1, so 0.75 becomes 0.5; p of 1 or more becomes
            // −1.
            val normalValue: Float = event.getPressure(pointerIndex)
            PointData(
                event.getX(pointerIndex),
                event.getY(
                    pointerIndex
                ),
                when {
                    lineProperties.lineType == MCLineType.MCLineTypePencil -> {
                        // Pencil without stylus pressure uses −0.9. The final force is never below
                        // the region's pencil force, because of the max below.
                        val normalForce: Float =
                            if (!isStylus || !ApplicationPreferences.getInstance().isStylusPressureEnabled) {
                                -0.9f
                            } else if (DrawingModule.MCDrawingLineOptionsIsForceSupported(lineProperties.lineOptions)) {
                                if (normalValue < 1.0) {
                                    (2 * normalValue) - 1
                                } else {
                                    -1f
                                }
                            } else {
                                -1f
                            }
                        val pencilForce: Float =
                            SplitRegionManager.regionForceAt(regionIndex).force.toFloat()
                        kotlin.math.max(pencilForce, normalForce)
                    }
                    // A stylus with pressure disabled always gets −1 on non-pencil lines.
                    isStylus && !ApplicationPreferences.getInstance().isStylusPressureEnabled -> {
                        -1f
                    }
                    DrawingModule.MCDrawingLineOptionsIsForceSupported(lineProperties.lineOptions) -> {
                        if (normalValue < 1) {
                            (normalValue * 2) - 1
                        } else {
                            -1f
                        }
                    }
                    else -> {
                        -1f
                    }
                },
                if (DrawingModule.MCDrawingLineOptionsIsAltitudeAngleSupported(lineProperties.lineOptions)) {
                    (HALF_PI - event.getAxisValue(MotionEvent.AXIS_TILT)).toFloat()
                } else {
                    // Altitude is π/2 minus the tilt, so a tilt of 0.3 gives about 1.271. The SDK
                    // default is used when the options carry no altitude.
                    EEDrawingPoint.DefaultAltitudeAngle().toFloat()
                },
                if (DrawingModule.MCDrawingLineOptionsIsNormalSupported(lineProperties.lineOptions)) {
                    (HALF_PI + event.orientation).let { angle ->
                        abs(cos(angle)).toFloat() to
                                abs(sin(angle)).toFloat()
                    }.let { (x, y) ->
                        MCPoint(x, y)
                    }
                } else {
                    // The normal uses the absolute cosine and sine of π/2 + orientation: an
                    // orientation of 0 gives about (0, 1).
                    MCPoint()
                }
            ).let {
                // Kept so that flushAndReport can commit the stroke with its most recent point.
                lastPointData = it
                return it
            }
        }
    }

    data class PointData(
        val x: Float, val y: Float, val force: Float,
        val altitudeAngle: Float, val normalVector: MCPoint
    )

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Used both for the vertical-pen check and for turning tilt into an altitude angle.
         */
        private const val HALF_PI = PI / 2
    }
}
