/*
 * Routes touch, mouse and wheel-scroll events to a zoom operation wrapper that is rebuilt at the
 * start of every gesture. At gesture start, handleTouchDown finds any hit resize handle and lets
 * updateZoomMode pick a ZoomToolMode from the camera mode, slide validity, animation state and
 * current tool. It then creates the matching wrapper and gives it the fixed corner; later move,
 * up, pointer and cancel events go to that wrapper. Wheel events imitate a gesture: the first
 * starts it, later ones move it, and a 50 ms debounce ends it through scrollFinishedListener.
 * Camera views are rebound on every camera mode event, and detach drops the wrapper and that
 * observer.
 */
package com.evnenor.tools.zoomtool

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.PointerIcon
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCMetadata
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.tools.ToolController
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolView
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.operationwrappers.DoNothingToolOperationWrapped
import com.evnenor.tools.selecttool.views.SelectToolView
import com.evnenor.tools.zoomtool.interfaces.IZoomToolController
import com.evnenor.tools.zoomtool.interfaces.OnZoomScrollFinishedListener
import com.evnenor.tools.zoomtool.model.ZoomToolMode
import com.evnenor.tools.zoomtool.utils.ZoomUtils
import com.evnenor.tools.zoomtool.viewmodels.IZoomViewModel
import com.evnenor.tools.zoomtool.viewmodels.ZoomViewModel
import com.weltaren.animationscreen.cameraframe.views.CameraLayout
import com.evnenor.tools.zoomtool.wrappers.CameraDetachedResizeZoomOperationWrapper
import com.evnenor.tools.zoomtool.wrappers.CameraDetachedWithAutomaticZoomOperationWrapper
import com.evnenor.tools.zoomtool.wrappers.CameraDetachedZoomOperationWrapper
import com.evnenor.tools.zoomtool.wrappers.CameraZoomOperationWrapper
import com.evnenor.tools.zoomtool.wrappers.ZoomNotSendableOperationWrapper
import com.evnenor.utility.MotionEventUtility
import com.evnenor.utility.ViewUtility

@SuppressLint("ClickableViewAccessibility")
open class ZoomToolController
    (
    context: Context?,
    protected val project: IProject,
    val metadata: MCMetadata,
    enabled: Boolean
) : ToolController<ToolView>(context, enabled), IZoomToolController
{
    // Returned by getSupportedToolTypes; stylus and eraser tool types are not in this set.
    private val supportedToolTypes = setOf(
        MotionEvent.TOOL_TYPE_FINGER,
        MotionEvent.TOOL_TYPE_MOUSE,
        MotionEvent.TOOL_TYPE_UNKNOWN
    )

    // Last wheel event, handed to scrollFinishedListener when pointerResetTask runs; only
    // onScrollEvent sets it.
    var lastMotionEvent: MotionEvent? = null
    // True once a wheel gesture has started; pointerResetTask clears it so the next wheel event
    // after a pause starts a new gesture.
    private var initialized = false
    // Set to the current wrapper at every gesture start in handleTouchDown.
    var scrollFinishedListener: OnZoomScrollFinishedListener? = null
    // Read once at construction, so wrappers keep using this slide even if the project's current
    // slide changes later.
    internal val slide = project.currentSlide

    // True from the first wheel event until the debounce fires; while set, touch events are not
    // passed to the wrapper.
    private var isScrolling = false
    // Set by a handled ACTION_DOWN and cleared by ACTION_UP; moves reach the wrapper only while it
    // is set.
    private var isTouchActive = false
    private var cameraModeContainer: View? = null

    // The four resize handles are looked up in the current camera layout and stay null if that
    // layout lacks them.
    private var resizeLeftTopView: View? = null
    private var resizeRightTopView: View? = null
    private var resizeRightBottomView: View? = null
    private var resizeLeftBottomView: View? = null
    // Holds the corner opposite the grabbed handle; it is None when no handle was hit and null
    // before the first gesture.
    private var activeResizeCorner: ResizeReferenceCorner? = null
    private var cameraFeaturesView: View? = null
    private var cameraLayout: CameraLayout? = null
    // Replaced at each gesture start according to zoomMode.
    protected var operationWrapper: CameraZoomOperationWrapper? = null
    protected var zoomEnabled = true
    // Recomputed by updateZoomMode at every gesture start.
    internal var zoomMode: ZoomToolMode = ZoomToolMode.ZOOM_NON_SENDABLE
    protected var viewModel: IZoomViewModel? = null
    // 1000 / 20 = 50 ms without wheel events ends a wheel gesture.
    private val scrollFinishDelay: Long = (1000 / 20).toLong()
    // Cleared when a mouse primary button or special touch is seen, which makes onScrollEvent
    // ignore wheel events; ACTION_UP sets it again.
    private var isSingleTouch = true
    // zoomEnabled is reported to every analytics manager once, on the first touch event the base
    // controller accepts.
    internal var analyticsPending = true

    // Runs the delayed pointer-icon reset and the scroll debounce on the main thread.
    private val mainHandler = Handler(Looper.getMainLooper())

    private lateinit var switchViewsObserver: Observer<CameraMode?>

    init {
        // Only reported; with a null slide, the modes that need it create no wrapper.
        if (slide == null) {
            DebugExceptionsUtility.reportException("", Exception("Slide is null"))
        }
        if (context != null) {
            // The context must be a FragmentActivity; the view model is scoped to that activity.
            viewModel = ViewModelProvider(context as FragmentActivity, ViewModelFactory.getInstance())
                .get(ZoomViewModel::class.java)
        }
        // Binds the basic layout before any camera mode event arrives.
        bindCameraViews(context, CameraMode.Basic)
        switchViewsObserver = Observer<CameraMode?> { mode ->
            bindCameraViews(context, mode)
        }
        if (context != null) {
            // Tied to the activity lifecycle; detach removes this observer explicitly.
            viewModel?.cameraModeEvent?.observe(context as FragmentActivity, switchViewsObserver)
        }
    }

    // Ends the scroll gesture once no further scroll events arrived within the delay
    private val pointerResetTask = Runnable {
        lastMotionEvent?.let { scrollFinishedListener?.onScrollFinished(it) }
        isScrolling = false
        // With initialized reset, the next wheel event goes through handleTouchDown again.
        initialized = false
    }

    override fun createToolView(context: Context): ToolView {
        return ToolView(context)
    }

    // A point inside the detached camera border counts only while the layout is visible; a point
    // in the mode container always counts; with no camera update, only the container is checked.
    fun isPointInCamera(x: Float, y: Float): Boolean {
        val isInCamera = viewModel?.cameraUpdateEvent?.value?.let {
            ZoomUtils.isPointInCameraBorder(it.detachedToGuides, x, y) &&
                    cameraLayout?.visibility == View.VISIBLE
        } ?: false
        val isInModeView = ZoomUtils.isPointInVisibleView(cameraModeContainer, x, y)
        return isInCamera || isInModeView
    }

    override fun onZoomAt(x: Float, y: Float) {
        viewModel?.zoomToPuppetAt(x, y) {}
    }

    // Every mode except Basic, including None and null, binds the full layout; all child views are
    // looked up again so old handles are dropped.
    private fun bindCameraViews(context: Context?, cameraMode: CameraMode?) {
        cameraLayout = if (cameraMode == CameraMode.Basic) {
            (context as FragmentActivity?)?.findViewById(R.id.camera_basic_layout)
        } else {
            (context as FragmentActivity?)?.findViewById(R.id.camera_full_layout)
        }

        cameraModeContainer = cameraLayout?.findViewById(R.id.camera_mode_layout_container)

        resizeLeftTopView = cameraLayout?.findViewById(R.id.resize_left_top)
        resizeRightTopView = cameraLayout?.findViewById(R.id.resize_right_top)
        resizeRightBottomView = cameraLayout?.findViewById(R.id.resize_right_bottom)
        resizeLeftBottomView = cameraLayout?.findViewById(R.id.resize_left_bottom)
        cameraFeaturesView = cameraLayout?.findViewById(R.id.camera_features_buttons)
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean
    {
        // Events the base controller rejects are not handled here and return false.
        if (!super.onTouchEvent(motionEvent)) {
            return false
        }
        if (analyticsPending) {
            val enabled = zoomEnabled
            for (analyticsManager in AnalyticsUtility.managers) {
                analyticsManager.onZoomEnabledChanged(enabled)
            }
            analyticsPending = false
        }

        val actionMasked = motionEvent.actionMasked
        // Only the first pointer's tool type decides whether this is a mouse.
        val mouseTool = motionEvent.getToolType(ZERO_INDEX) == MotionEvent.TOOL_TYPE_MOUSE
        val mouseButton1Pressed = mouseTool && motionEvent.isButtonPressed(MotionEvent.BUTTON_PRIMARY)
        val isSpecialTouch = MotionEventUtility.isSpecialTouch(motionEvent)

        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A mouse press with the primary button or a special touch clears isSingleTouch,
                // which turns off wheel zoom until the next up.
                if (mouseTool && (mouseButton1Pressed || isSpecialTouch)) isSingleTouch =
                    false
                // Touches are ignored while a wheel gesture is running, so the two never drive the
                // wrapper at once.
                if (!isScrolling) {
                    handleTouchDown(motionEvent)
                    isTouchActive = true
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!isScrolling && isTouchActive) {
                    if (motionEvent.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE) {
                        // The zoom pointer icon is cleared 200 ms after a mouse release.
                        cameraLayout?.let { layout ->
                            mainHandler.postDelayed(
                                {
                                    layout.pointerIcon = null
                                },
                                200
                            )
                        }
                    }
                    operationWrapper?.onTouchUp(motionEvent)
                    isSingleTouch = true
                    isTouchActive = false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (mouseTool && mouseButton1Pressed) {
                    isSingleTouch = false
                }
                if (!isScrolling) {
                    if (isTouchActive) {
                        updatePointerIcon(motionEvent)
                        // Before each move, the fixed corner is read again from the latest camera
                        // rectangle, so the wrapper resizes from its current position.
                        val originPoint = getCornerPoint(activeResizeCorner)
                        if (originPoint != null && activeResizeCorner != ResizeReferenceCorner.None) {
                            operationWrapper?.apply {
                                lastPoint = originPoint
                                corner = activeResizeCorner
                            }
                        }
                        operationWrapper?.onTouchMove(motionEvent)
                    }
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (!isScrolling) {
                    operationWrapper?.onPointerDown(motionEvent)
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                if (!isScrolling) {
                    operationWrapper?.onPointerUp(motionEvent)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                if (!isScrolling) {
                    operationWrapper?.onTouchCancel(motionEvent)
                }
            }
            MotionEvent.ACTION_BUTTON_PRESS -> {
                // A button press during the gesture also ends single-touch mode.
                if ((mouseButton1Pressed || isSpecialTouch) && isSingleTouch) isSingleTouch = false
            }
        }
        return true
    }

    // In Basic mode, a tap on the visible camera or its mode container switches to Full; any tap
    // in Full switches back to Basic; None ignores taps.
    override fun onTapAt(x: Float, y: Float) {

        if (viewModel?.cameraMode == CameraMode.Basic) {
            cameraLayout?.let {
                if (it.visibility == View.VISIBLE) {
                    val detachedCameraView = viewModel?.cameraUpdateEvent?.value
                    val isOnCameraPoint =
                        ZoomUtils.isPointInCameraBorder(detachedCameraView?.detachedToGuides, x, y) ||
                                ZoomUtils.isPointInVisibleView(cameraModeContainer, x, y)

                    if (isOnCameraPoint) {
                        viewModel?.setCameraMode(CameraMode.Full)
                    }
                }
            }
        } else {
            if (viewModel?.cameraMode == CameraMode.Full) {
                viewModel?.setCameraMode(CameraMode.Basic)
            }
        }
    }

    // Maps a corner to that point of the detached camera rect, e.g. RightBottom gives (rect.right,
    // rect.bottom); returns null without a camera update or for None and null.
    private fun getCornerPoint(activeResizeCorner: ResizeReferenceCorner?): PointF? {
        val cameraRect = viewModel?.cameraUpdateEvent?.value?.detachedToGuides ?: return null

        return when (activeResizeCorner) {
            ResizeReferenceCorner.LeftTop -> PointF(
                cameraRect.rect.left,
                cameraRect.rect.top
            )
            ResizeReferenceCorner.RightTop -> PointF(
                cameraRect.rect.right,
                cameraRect.rect.top
            )
            ResizeReferenceCorner.RightBottom -> PointF(
                cameraRect.rect.right,
                cameraRect.rect.bottom
            )
            ResizeReferenceCorner.LeftBottom -> PointF(
                cameraRect.rect.left,
                cameraRect.rect.bottom
            )
            else -> null
        }
    }

    // The wrapper is reset before it is dropped, and the mode observer is removed so layouts are
    // no longer rebound.
    override fun detach() {
        super.detach()
        operationWrapper?.reset()
        operationWrapper = null
        viewModel?.cameraModeEvent
            ?.removeObserver(switchViewsObserver)
    }

    // Only ACTION_SCROLL events count, and only while isSingleTouch holds.
    override fun onScrollEvent(motionEvent: MotionEvent?) {
        if (motionEvent?.actionMasked != MotionEvent.ACTION_SCROLL) {
            return
        }

        if (isSingleTouch) {
            isScrolling = true

            // The first wheel event acts as a touch-down and picks the mode and wrapper.
            if (!initialized) {
                initialized = true
                handleTouchDown(motionEvent)
            } else {
                updatePointerIcon(motionEvent)
                val originPoint = getCornerPoint(activeResizeCorner)
                if (originPoint != null && activeResizeCorner != ResizeReferenceCorner.None) {
                    operationWrapper?.apply {
                        lastPoint = originPoint
                        corner = activeResizeCorner
                    }
                }
                operationWrapper?.onTouchMove(motionEvent)
            }
            lastMotionEvent = motionEvent
            // Every wheel event reschedules the task, so it fires 50 ms after the last one.
            mainHandler.removeCallbacks(pointerResetTask)
            mainHandler.postDelayed(pointerResetTask, scrollFinishDelay)
        }
    }

    // Starts a gesture for a touch or the first wheel event: it finds the fixed corner, picks the
    // mode and wrapper, sets up the corner and forwards the down event.
    private fun handleTouchDown(event: MotionEvent) {
        updatePointerIcon(event)

        // Dragging a resize handle keeps the opposite corner fixed
        activeResizeCorner = when {
            // Handles are checked in order, and the first visible one hit wins; e.g. grabbing the
            // left-top handle fixes RightBottom.
            isTouchInsideView(resizeLeftTopView, event) -> ResizeReferenceCorner.RightBottom
            isTouchInsideView(resizeRightTopView, event) -> ResizeReferenceCorner.LeftBottom
            isTouchInsideView(resizeRightBottomView, event) -> ResizeReferenceCorner.LeftTop
            isTouchInsideView(resizeLeftBottomView, event) -> ResizeReferenceCorner.RightTop
            else -> ResizeReferenceCorner.None
        }

        updateZoomMode(event, activeResizeCorner)
        // Modes that need a slide skip creation when it is null, so the previous wrapper remains.
        when (zoomMode) {
            ZoomToolMode.DETACHED_CAMERA_ZOOM -> {
                slide?.let {
                    operationWrapper = CameraDetachedZoomOperationWrapper(it)
                }
            }

            ZoomToolMode.CAMERA_ZOOM -> {
                slide?.let {
                    operationWrapper = CameraZoomOperationWrapper(it)
                }
            }

            ZoomToolMode.DETACHED_CAMERA_WITH_AUTOMATIC_ZOOM -> {
                viewModel?.let {
                    operationWrapper =
                        CameraDetachedWithAutomaticZoomOperationWrapper(
                            project,
                            it
                        )
                }
            }

            ZoomToolMode.RESIZE_CAMERA -> {
                slide?.let {
                    operationWrapper = CameraDetachedResizeZoomOperationWrapper(it, metadata)
                }
            }

            ZoomToolMode.ZOOM_NON_SENDABLE -> {
                slide?.let {
                    operationWrapper = ZoomNotSendableOperationWrapper(it)
                }
            }
            // NONE still installs a wrapper, so later events have a target that does nothing.
            ZoomToolMode.NONE -> operationWrapper = DoNothingToolOperationWrapped(null)
        }

        // The corner point must be set after the new wrapper exists, because it is set on that
        // wrapper.
        val originPoint = getCornerPoint(activeResizeCorner)
        if (originPoint != null && activeResizeCorner != ResizeReferenceCorner.None) {
            operationWrapper?.apply {
                lastPoint = originPoint
                corner = activeResizeCorner
            }
        }
        operationWrapper?.onTouchDown(event)

        scrollFinishedListener = operationWrapper as OnZoomScrollFinishedListener
    }

    @SuppressLint("WrongConstant")
    private fun updatePointerIcon(event: MotionEvent?) {
        if (event?.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE) {
            cameraLayout?.apply {
                PointerIcon.getSystemIcon(
                    context,
                    if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) >= 0) {
                        PointerIcon.TYPE_ZOOM_IN
                    } else {
                        PointerIcon.TYPE_ZOOM_OUT
                    }
                ).also {
                    pointerIcon = it
                }
            }
        }
    }

    // Order of checks: a touch on the features buttons in Full mode gives NONE, a handle gives
    // RESIZE_CAMERA, then a valid slide gives CAMERA_ZOOM, or ZOOM_NON_SENDABLE while animating.
    // Next, a touch on the camera, the mode view or in Full mode gives the automatic detached
    // zoom. Finally, zoom or hand tool gives ZOOM_NON_SENDABLE, otherwise NONE.
    open fun updateZoomMode(
        event: MotionEvent,
        corner: ResizeReferenceCorner?,
    ) {
        val currentCameraMode = viewModel?.cameraMode
        val isFullMode = currentCameraMode == CameraMode.Full
        if (isFullMode) {
            if (ZoomUtils.isMotionEventInView(cameraFeaturesView, event)) {
                zoomMode = ZoomToolMode.NONE
                return
            }
        }

        zoomMode = when {
            // Any value other than None selects resize, including null.
            corner != ResizeReferenceCorner.None -> {
                ZoomToolMode.RESIZE_CAMERA
            }

            else -> {
                val isPointInCameraBorder =
                    viewModel?.cameraUpdateEvent?.value?.let {
                        ZoomUtils.isPointInCameraBorder(
                            it.detachedToGuides,
                            event.getX(event.actionIndex),
                            event.getY(event.actionIndex),
                        )
                    } ?: false
                val isMotionEventInModeView = ZoomUtils.isMotionEventInView(cameraModeContainer, event)
                when {
                    // A valid slide takes priority over camera hits, so the camera border matters
                    // only when the slide is not valid.
                    slide?.isValid == true -> {
                        if (viewModel?.isAnimating == true) {
                            ZoomToolMode.ZOOM_NON_SENDABLE
                        } else {
                            ZoomToolMode.CAMERA_ZOOM
                        }
                    }

                    // In Full mode, every touch outside the feature buttons reaches this branch.
                    isPointInCameraBorder || isMotionEventInModeView || isFullMode -> {
                        ZoomToolMode.DETACHED_CAMERA_WITH_AUTOMATIC_ZOOM
                    }

                    (ToolsManager.getInstance() as ToolsManager).currentTool == ToolType.ZoomTool ||
                            (ToolsManager.getInstance() as ToolsManager).currentTool == ToolType.HandTool
                    -> {
                        // Zoom and hand tools still zoom without a camera hit.
                        ZoomToolMode.ZOOM_NON_SENDABLE
                    }

                    else -> {
                        ZoomToolMode.NONE
                    }
                }
            }
        }
    }

    // Inserts at the index of the last SelectToolView child, which places the tool view just below
    // it; e.g. [A, Select, B] becomes [A, tool, Select, B]. With no SelectToolView, index -1
    // appends at the end.
    override fun addToolView(toolView: ToolView) {
        var insertIndex = -1
        val viewGroup = viewGroup
        if (viewGroup != null) {
            for (i in 0 until viewGroup.childCount) {
                val v = viewGroup.getChildAt(i)
                if (v is SelectToolView) {
                    insertIndex = i
                }
            }
        }

        val toolViewGroup = viewGroup
        toolViewGroup?.addView(toolView, insertIndex)
    }

    override fun getSupportedToolTypes(): Set<Int> {
        return supportedToolTypes
    }

    companion object {
        const val ZERO_INDEX = 0

        /**
         * Hidden or null views never match; the pointer at actionIndex is tested using the view's
         * own transform matrix.
         */
        fun isTouchInsideView(view: View?, motionEvent: MotionEvent): Boolean {
            if (view != null && view.visibility == View.VISIBLE) {
                val index = motionEvent.actionIndex
                return ViewUtility.isPointInView(view, EE4AMatrix(view.matrix), motionEvent.getX(index), motionEvent.getY(index), true)
            }
            return false
        }
    }
}
