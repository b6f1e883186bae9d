/*
 * Drives the global eraser tool from touch input. On the first pointer down, it builds the list of
 * puppets that may be erased. If the service holds no eraser puppet yet, it creates one and an
 * EraseOperation through ErasingService, then starts a line. Moves add points to that line, and
 * up, pointer-up, cancel, recording stop or undo all end in finishErase. Only one pointer is
 * followed at a time, tracked by activePointerId. The touch handler and finishErase share
 * enableTouches, isOtherEraserOnScreen and gesturesStatus, and finishErase resets them for the
 * next gesture. The observers added in init are removed in detach, so the two must stay paired.
 */
package com.evnenor.tools.globalerasertool

import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.core.IMCObject
import com.evnenor.core.interfaces.IActivityServices
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.puppets.EraserTarget
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.PuppetFactory
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.puppets.interfaces.IImagePuppet
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IEraserVisibilityTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IonNextFrameVisibilityListener
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.enums.Visibility
import com.evnenor.operations.EraseOperation
import com.evnenor.operations.IOperationCreateObserver
import com.evnenor.operations.IOperationStateObserver
import com.evnenor.operations.Operation
import com.evnenor.operations.OperationType
import com.evnenor.operations.enums.EraseOperationExecuteType
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.ToolController
import com.evnenor.tools.ToolView
import com.evnenor.tools.globalerasertool.enums.EraserMode
import com.evnenor.tools.globalerasertool.services.ErasingService
import com.evnenor.tools.globalerasertool.views.EraserToolView
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.ScreenTransformUtility
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility

import listeners.RenderStateListener

import java.util.ArrayList
import java.util.UUID

import kotlin.math.roundToInt

class EraserToolController(
    context: Context,
    private val project: IProject,
    eraseToolService: ErasingService,
    preferences: ApplicationPreferences,
    private val activityServices: IActivityServices?) : ToolController<ToolView>(context, true),
    IOperationCreateObserver, IOperationStateObserver {

    /**
     * Records how the last down event was handled. ACTION_MOVE reports an exception when the
     * status is neither StartExecutedAndOperationCreated nor
     * StartExecutedButOperationNotCreatedDueToFlagsState, and finishErase sets it back to Unknown.
     */
    enum class GesturesStatusInfo {
        Unknown,
        StartExecutedAndOperationCreated,
        StartExecutedButNoOperationCreated,
        StartExecutedButOperationNotCreatedDueToFlagsState
    }

    private companion object {
        /**
         * Marks activePointerId as holding no pointer. MotionEvent pointer ids are never negative,
         * so -1 cannot match a real pointer.
         */
        const val INITIAL_VALUE = -1
    }

    /**
     * Set in init from the constructor argument of the same name, before any other member reads
     * it.
     */
    private lateinit var eraseToolService: ErasingService
    /**
     * True from a down that starts a line until finishErase runs. onRecordStateChanged and
     * onOperationUndone use it to close a line that is still open.
     */
    private var hasStartedErasing = false
    private var isOtherEraserOnScreen: Boolean = false
    /**
     * Set false on a down that could not start an operation, so the rest of that gesture only
     * moves the tool view's marker. finishErase sets it back to true.
     */
    private var enableTouches: Boolean = true
    /**
     * Last position of the followed pointer, used to close the line when recording stops or an
     * erase is undone mid-gesture.
     */
    private val touchPoint: PointF = PointF()

    private val projectObserver = RenderStateListener(this)
    private var gesturesStatus = GesturesStatusInfo.Unknown
    private var activePointerId = INITIAL_VALUE

    override fun createToolView(context: Context): ToolView {
        return EraserToolView(context)
    }

    init {
        this.eraseToolService = eraseToolService
        project.currentSlide.mainCanvas.run {
            // Every eraser puppet on the main canvas except this service's own gets an empty
            // IonNextFrameVisibilityListener on its visibility manager. The !! throws if the
            // canvas map has no eraser entry.
            this.allGraphicPuppets[IEraserPuppet::class.java]!!.forEach {
                if (it != eraseToolService.eraserPuppet) {
                    ((it.trackManager as IMCGraphicTrackManager)
                        .visibilityManager as IEraserVisibilityTrackManager).setPlayingListener(object :
                        IonNextFrameVisibilityListener {})
                }
            }
        }
        // Both registrations are undone in detach.
        project.addRecordStateListener(projectObserver)
        Operation.addCreateObserver(this)
    }

    fun finishErase(x: Float, y: Float) {
        touchPoint.set(x, y)

        // Cleared before the enabled check, so a refused gesture also counts as ended.
        hasStartedErasing = false
        // Only a gesture that was allowed sends the finish point and leaves recording state. A
        // refused one just has its flags reset below.
        if (enableTouches && !isOtherEraserOnScreen) {
            eraseToolService.eraseOperation?.let {
                val point = eraseToolService.createLinePoint(x, y)
                it.executeWithPayload(
                    EraseOperation.Payload(null,
                        null,
                        null,
                        EraseOperationExecuteType.MCEraseOperationExecuteTypeFinishLineAtPoint, point, null))
            }
            activityServices?.setRecordingState(false, false)
        }
        (toolView as EraserToolView).blockedView.visibility = View.GONE
        // Re-enabling here means a refused gesture blocks input only until its pointer lifts or is
        // cancelled.
        enableTouches = true
        gesturesStatus = GesturesStatusInfo.Unknown
    }

    /**
     * Recording stopped while a line is open: the line is closed where the finger last was.
     */
    fun onRecordStateChanged(started: Boolean) {
        if (!started && hasStartedErasing) finishErase(touchPoint.x, touchPoint.y)
    }

    override fun detach() {
        super.detach()
        // reset runs only when an eraser puppet exists, so detaching a tool that never erased
        // leaves the service untouched.
        if (eraseToolService.eraserPuppet != null) {
            eraseToolService.reset()
        }
        Operation.removeCreateObserver(this)
        project.removeRecordStateListener(projectObserver)
    }

    override fun getSupportedToolTypes(): Set<Int> =
        pointerTypes

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Events the base controller rejects are neither handled nor consumed.
        if (!super.onTouchEvent(event)) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_DOWN -> {
                // Only the first pointer is followed. A second pointer down while one is active,
                // or any down while touches are disabled or another eraser is on screen, lands in
                // the final else branch and only updates gesturesStatus.
                if (activePointerId == INITIAL_VALUE && enableTouches && !isOtherEraserOnScreen) {
                    activePointerId = event.getPointerId(event.actionIndex)
                    val x: Float = event.getX(event.actionIndex)
                    val y: Float = event.getY(event.actionIndex)
                    val eraseRadius = EraserUtility.getEraseRadius(event, 0)
                    touchPoint.set(x, y)
                    eraseToolService.run {
                        val slide = eraseToolService.slide
                        // Modes other than GlobalDrawings and GlobalAll give an empty list, which
                        // leaves nothing erasable and disables touches for this gesture.
                        var erasableList = when (eraserMode) {
                            EraserMode.GlobalDrawings -> {
                                ErasingService.collectErasablePuppets(slide)
                            }
                            EraserMode.GlobalAll -> {
                                ErasingService.collectErasablePuppets(slide).apply {
                                    addAll(slide.getCanvasPuppets(IImagePuppet::class.java))
                                }
                            }
                            else -> arrayListOf<IGraphicPuppet<*>>()
                        }
                        // Canvas puppets that are not in slide.puppetList, and background-layer
                        // puppets, are dropped from the candidates. Locked ones are filtered out
                        // next.
                        val allObjectsOnSlide = slide.canvasPuppets.toMutableList()
                        allObjectsOnSlide.removeAll(slide.puppetList)
                        erasableList.removeAll(allObjectsOnSlide)
                        erasableList.removeAll(slide.canvas.backgroundLayerPuppets)
                        val erasablePuppets = erasableList.filterNot { it.isLocked } as ArrayList<IGraphicPuppet<*>>
                        this.erasablePuppets = erasablePuppets

                        val erasedUids = erasablePuppets.map { it.canonicalUniqueID }
                        // One random UUID per erasable puppet, in the same order, so index i of
                        // erasedUids and forcedUuidsToUse describe the same puppet in the prepare
                        // payload and in the EraserTarget list.
                        val forcedUuidsToUse = (1..erasablePuppets.size).map { UUID.randomUUID().toString() }

                        // The first visible eraser on the mask canvas decides the result. It is
                        // true if that eraser is this service's puppet, false if it is another,
                        // and true when no eraser is visible.
                        val isEraserOnForeground = slide.maskCanvas.allGraphicPuppets[IEraserPuppet::class.java]!!.toList()
                            .find { puppet -> puppet.getVisibilityState() === Visibility.Visible }
                            ?.let { visibleEraser -> visibleEraser == eraseToolService.eraserPuppet }
                            ?: true

                        if (erasablePuppets.isNotEmpty() && isEraserOnForeground) {
                            // A new eraser puppet and operation are built only when none is held.
                            // Otherwise the existing eraseOperation just starts another line.
                            if (eraserPuppet == null) {
                                erasablePuppets.forEach {
                                    it.refresh()
                                }
                                val screenSize = DeviceUtility.getScreenSize()
                                // The eraser point is the screen size rounded to whole pixels, for
                                // example 1080.4 by 1920.6 becomes 1080 by 1921.
                                val initialPoint = PointF(screenSize.mWidth, screenSize.mHeight)

                                val sx: Int = initialPoint.x.roundToInt()
                                val sy: Int = initialPoint.y.roundToInt()
                                val point = Point(sx, sy)
                                eraserPuppet =
                                    PuppetFactory.createEraserPuppet(point.x, point.y, false)?.apply {
                                        val screenRect = DeviceUtility.getScreenSize()
                                            .let { RectF(0f, 0f, it.mWidth, it.mHeight) }
                                        // Fits the point into the screen rectangle, then applies
                                        // the canvas camera zoom for a valid slide or the plain
                                        // zoom matrix otherwise.
                                        transformMatrix =
                                            MatrixUtility.createFitMatrix(PointF(point), screenRect, 1f, true)
                                                .apply {
                                                    if (slide.isValid()) {
                                                        postConcat(
                                                            EE4AMatrix(
                                                                slide.canvas
                                                                    .cameraZoomMatrix
                                                            )
                                                        )
                                                    } else {
                                                        postConcat(
                                                            EE4AMatrix(
                                                                slide.canvas
                                                                    .zoomMatrix
                                                            )
                                                        )
                                                    }
                                                }
                                        val list = ArrayList<EraserTarget>()
                                        // Every foreground puppet becomes a target, walked in
                                        // reverse layer order. Erasable ones are flagged true and
                                        // carry their matching UUID; the rest are flagged false
                                        // with no UUID. For erasable [A, B] and foreground [A, B,
                                        // C], the list is C (false), B (true,
                                        // forcedUuidsToUse[1]), A (true, forcedUuidsToUse[0]).
                                        slide.canvas.foregroundLayerPuppets
                                            .reversed()
                                            .forEach {
                                                val index = erasablePuppets.indexOf(it)
                                                list.add(
                                                    if (index > -1) {
                                                        val uniqueID = it.uniqueID
                                                        val uuid = UUID.fromString(forcedUuidsToUse[index])
                                                        val screenMatrix = ScreenTransformUtility.getScreenMatrix()
                                                        EraserTarget(
                                                            uniqueID,
                                                            true,
                                                            uuid,
                                                            MCAffineTransform(
                                                                EE4AMatrix(it.prsMatrix).apply {
                                                                    // Each target's transform is its prsMatrix followed
                                                                    // by the current screen matrix.
                                                                    postConcat(screenMatrix)
                                                                }))
                                                    } else {
                                                        val uniqueID = it.uniqueID
                                                        val screenMatrix = ScreenTransformUtility.getScreenMatrix()
                                                        EraserTarget(
                                                            uniqueID,
                                                            false,
                                                            null,
                                                            MCAffineTransform(
                                                                EE4AMatrix(it.prsMatrix).apply {
                                                                    postConcat(screenMatrix)
                                                                }))
                                                    }
                                                )
                                            }

                                        eraseTargets(list)
                                    }

                                eraseOperation =
                                    eraserPuppet?.let {
                                        EraseOperation(listOf(it), true)
                                            .run {
                                                // The mask canvas is the target, and the eraser and
                                                // each erasable puppet are registered before
                                                // prepare.
                                                setTargetObject(slide.maskCanvas)
                                                registerObject(it)
                                                erasablePuppets.forEach { registerObject(it as IMCObject) }
                                                val preparePayload = EraseOperation.Payload(
                                                    it.canonicalUniqueID,
                                                    ArrayList<String?>(erasedUids),
                                                    ArrayList<String?>(forcedUuidsToUse),
                                                    null,
                                                    null,
                                                    null)
                                                val startPayload = EraseOperation.Payload(null, null, null, null, null, null)
                                                // Start runs only if prepare succeeded. On either
                                                // failure the operation is finished and
                                                // eraseOperation stays null, so the reset below runs
                                                // and touches are disabled.
                                                if (!prepareWithPayload(preparePayload) || !startWithPayload(startPayload)) {
                                                    finish()
                                                    null
                                                } else {
                                                    this
                                                }
                                            }
                                    }
                            }

                            val operation = eraseOperation
                            if (operation != null) {
                                // Each accepted down opens a new line at the touch point with the
                                // radius from EraserUtility.
                                operation.executeWithPayload(
                                    EraseOperation.Payload(null,
                                        null,
                                        null,
                                        EraseOperationExecuteType.MCEraseOperationExecuteTypeStartLineAtPoint,
                                        createLinePoint(x, y),
                                        eraseRadius))
                            } else {
                                reset()
                            }
                        }
                        // Touches stay on only when there was something to erase, this eraser was
                        // in front and an operation exists.
                        enableTouches = erasablePuppets.isNotEmpty() && isEraserOnForeground && eraseOperation != null
                    }
                    if (enableTouches) {
                        hasStartedErasing = true
                        (toolView as EraserToolView).blockedView.visibility = View.GONE
                        activityServices?.setRecordingState(true, false)

                        gesturesStatus = GesturesStatusInfo.StartExecutedAndOperationCreated

                    } else {
                        (toolView as EraserToolView).showAt(x, y)
                        // A refused down shows the tool view at the touch point instead of
                        // erasing.
                        gesturesStatus = GesturesStatusInfo.StartExecutedButNoOperationCreated
                    }

                } else {
                    // Also reached by a second pointer during an active gesture. This is why
                    // ACTION_MOVE accepts this status without reporting.
                    gesturesStatus = GesturesStatusInfo.StartExecutedButOperationNotCreatedDueToFlagsState
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                // On ACTION_UP only one pointer remains, at index 0.
                finishErase(event.getX(0), event.getY(0))
                activePointerId = INITIAL_VALUE
                return true
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Only the pointer that started erasing ends it
                if (activePointerId == event.getPointerId(event.actionIndex)) {
                    finishErase(
                        event.getX(event.findPointerIndex(activePointerId)),
                        event.getY(event.findPointerIndex(activePointerId)))
                    // After this, moves are ignored until a new down claims a pointer, even while
                    // other pointers stay down.
                    activePointerId = INITIAL_VALUE
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                // Cancel ends the line like a lift, at the first pointer's position.
                finishErase(event.getX(0), event.getY(0))
                activePointerId = INITIAL_VALUE
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves are ignored while no pointer is followed.
                if (activePointerId == INITIAL_VALUE) return true
                val x: Float = event.getX(event.findPointerIndex(activePointerId))
                val y: Float = event.getY(event.findPointerIndex(activePointerId))
                // While touches are disabled the marker follows the pointer. This branch falls
                // through to the final return true.
                if (!enableTouches || isOtherEraserOnScreen) {
                    (toolView as EraserToolView).showAt(x, y)
                } else {
                    // Reports, but does not stop, a move that reaches erasing without a down that
                    // created an operation.
                    if (gesturesStatus != GesturesStatusInfo.StartExecutedAndOperationCreated
                        && gesturesStatus != GesturesStatusInfo.StartExecutedButOperationNotCreatedDueToFlagsState) {
                        DebugExceptionsUtility.reportException("", Exception("eraseOperationCreated $gesturesStatus, enableTouches: $enableTouches, isOtherEraserOnScreen: $isOtherEraserOnScreen"))
                    }

                    touchPoint.set(x, y)
                    // Moves add single points to the open line. Nothing is sent if the service
                    // holds no operation.
                    eraseToolService.eraseOperation?.let {
                        it.executeWithPayload(
                            EraseOperation.Payload(null,
                                null,
                                null,
                                EraseOperationExecuteType.MCEraseOperationExecuteTypeOnlyPoint,
                                eraseToolService.createLinePoint(x, y),
                                null))
                    }
                    return true
                }
            }
            else -> {}
        }
        return true
    }

    override fun onOperationRestored(payload: Operation.Payload?, operation: Operation<*>, isRestored: Boolean) {
    }

    override fun onOperationCreated(operation: Operation<*>) {
        // Each erase operation reported here gets this controller as a state observer, so its undo
        // reaches onOperationUndone.
        if (operation.type != OperationType.Erase) return
        operation.addStateObserver(this)
    }

    override fun onOperationExecuted(operation: Operation<*>, payload: Operation.Payload?) {
    }

    override fun onOperationUndone(operation: Operation<*>, payload: Operation.Payload?) {
        // Acts only on a finished erase operation while the current slide's isLocked2 is true.
        // Otherwise the observer stays attached.
        if (operation.type != OperationType.Erase || !operation.isFinished
            || !project.currentSlide.isLocked2) return
        // An open line is closed at the last touch point before the service is reset.
        if (hasStartedErasing) {
            finishErase(touchPoint.x, touchPoint.y)
        }
        eraseToolService.reset()
        isOtherEraserOnScreen = false
        operation.removeStateObserver(this)
    }

    /**
     * Tool types returned by getSupportedToolTypes. The raw value 100 is included alongside the
     * MotionEvent constants.
     */
    private val pointerTypes = setOf(
        MotionEvent.TOOL_TYPE_FINGER,
        MotionEvent.TOOL_TYPE_STYLUS,
        MotionEvent.TOOL_TYPE_MOUSE,
        MotionEvent.TOOL_TYPE_ERASER,
        MotionEvent.TOOL_TYPE_UNKNOWN,
        100
    )
}
