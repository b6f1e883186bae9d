/*
 * Routes touch and generic motion events for the hand tool. Each touch must pass the base
 * controller's check, and the tool steps aside for a mouse on ChromeOS tablets and in the split
 * workspace. On ACTION_DOWN it decides whether the gesture targets the camera and, when
 * zoom-and-pan is enabled, installs a two-finger scroll listener. Events then go to the active
 * zoom controller, the camera zoom controller, or the hand tool itself, in that priority. Touchpad
 * scrolling builds a fresh ZoomToolController for each scroll. Both paths share
 * activeZoomController, and detach releases views, listeners and the context.
 */
package com.evnenor.tools.handtool

import MapValueLookup.WorkspaceManager
import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.evnenor.R as AppResources
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.ObjectInspectorViewModel
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.IToolsViewModel
import com.evnenor.tools.ToolController
import com.evnenor.tools.ToolView
import com.evnenor.tools.handtool.interfaces.IHandToolController
import com.evnenor.tools.twofingerscrolltool.FingersScrollDetector
import com.evnenor.tools.twofingerscrolltool.IFingersScrollListener
import com.evnenor.tools.twofingerscrolltool.TwoFingersScrollingToolController
import com.evnenor.tools.view.ToolsViewGroup
import com.evnenor.tools.zoomtool.CameraMode
import com.evnenor.tools.zoomtool.ZoomCameraToolController
import com.evnenor.tools.zoomtool.ZoomToolController
import com.evnenor.tools.zoomtool.utils.ZoomUtils
import com.evnenor.tools.zoomtool.viewmodels.ZoomViewModel
import com.evnenor.touchpadscrolltool.ITouchpadScrollListener
import com.evnenor.touchpadscrolltool.TouchpadScrollDetector
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.MotionEventUtility
import com.evnenor.workspaces.WorkspaceType

class HandToolController(
    val handTool: HandTool, context: Context, private val project: IProject?,
    val zoomViewModel: ZoomViewModel?,
    val toolsViewModel: IToolsViewModel,
    val objectInspectorViewModel: ObjectInspectorViewModel
) : ToolController<ToolView?>(context, true), IHandToolController {
    companion object{
        const val DEFAULT_FLAGS= 0
    }
    /**
     * Non-null only while a two-finger or touchpad scroll runs; while set, it takes priority over
     * camera and hand-tool handling in onTouchEvent.
     */
    var activeZoomController: ZoomToolController? = null
    /**
     * Computed only on ACTION_DOWN and kept for the rest of the gesture.
     */
    var isCameraTouch = false
    private val fingersScrollDetector = FingersScrollDetector()
    private val touchpadScrollDetector = TouchpadScrollDetector()
    var isActive = true
    private var cameraModeLayoutContainer: View? = null
    private var cameraBasicLayout: View? = null
    private var cameraFullLayout: View? = null
    private var zoomCameraToolController: ZoomCameraToolController? = null
    /**
     * Cleared the first time the hand tool handles an event, so trackHandTool is sent once per
     * controller instance.
     */
    var shouldReportUsage = true
    /**
     * Set false after the first scroll event is forwarded; after that, analyticsPending is cleared
     * on the active controller before each forward.
     */
    var isFirstScroll = true

    // No-op for the hand tool.
    fun resetState() {
    }

    override fun createToolView(context: Context): ToolView? {
        return (context as Activity).findViewById<ToolsViewGroup>( AppResources.id.tools_view_group)?.handToolView
    }

    /**
     * The context must be an Activity, or the cast throws; the camera zoom controller exists only
     * when a project was given.
     */
    init {
        cameraModeLayoutContainer = (context as Activity).findViewById(AppResources.id.camera_mode_layout_container)
        cameraBasicLayout = context.findViewById(AppResources.id.camera_basic_layout)
        cameraFullLayout = context.findViewById(AppResources.id.camera_full_layout)
        project?.let {
            zoomCameraToolController = ZoomCameraToolController(context, it, it.getMetadata())
        }

        // Gives the hand tool a state holder that keeps a reference back to this controller.
        handTool.stateHolder = HandPuppetStateHolder(this)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // A false result from the base controller rejects the event outright.
        if (!super<ToolController>.onTouchEvent(ev)) {
            return false
        }
        if (MotionEventUtility.isMouseOnTablet(ev) && DeviceUtility.isChromeOs()) {
            return false
        }
        if (WorkspaceManager.getCurrentWorkspaceType() == WorkspaceType.Split) {
            return false
        }
        // When inactive, the event is consumed without any action.
        if (!isActive) {
            return true
        }
        // In Full camera mode, the touch counts as a camera touch only when the current slide is
        // not a camera slide; a null project or slide gives false. Otherwise it counts when a
        // camera layout is visible and the touch point lies on the camera border, or when the
        // event falls inside the camera mode container.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            isCameraTouch = if (zoomViewModel?.cameraZoomService?.cameraMode == CameraMode.Full) {
                project?.getCurrentSlide()?.isCameraSlide == false
            } else {
                zoomViewModel?.cameraUpdateEvent?.value?.let {  updateCameraData ->
                    (cameraBasicLayout?.visibility == View.VISIBLE || cameraFullLayout?.visibility == View.VISIBLE) &&
                            ZoomUtils.isPointInCameraBorder(updateCameraData.detachedToGuides, ev.getX(ev.getActionIndex()), ev.getY(ev.getActionIndex()))
                } == true || ZoomUtils.isMotionEventInView(cameraModeLayoutContainer, ev)
            }

        }
        when(ev.actionMasked){
            MotionEvent.ACTION_DOWN ->{
                // The listener is replaced on every ACTION_DOWN; it is null when the zoom-and-pan
                // preference is off, so two-finger scrolling then does nothing.
                fingersScrollDetector.listener = (
                    if (ApplicationPreferences.getInstance().isZoomAndPanInHandToolEnabled())
                    object : IFingersScrollListener {
                    // Returns true as soon as any pointer lies inside any graphic puppet on the
                    // main canvas; a mouse on a tablet never counts as over an object.
                    private fun scrolledOverObject(event: MotionEvent): Boolean {
                        if (MotionEventUtility.isMouseOnTablet(event)) return false

                        for (i in 0 until event.pointerCount) {
                            val puppets = handTool.project?.currentSlide?.mainCanvas?.getAllGraphicPuppets()
                                ?.get(IGraphicPuppet::class.java) as List<IGraphicPuppet<*>>?
                            if (puppets != null) {
                                for (puppet in puppets) {
                                    if (puppet.containsPoint(
                                            event.getX(i),
                                            event.getY(i)
                                        )
                                    ) {
                                        return true
                                    }
                                }
                            }
                        }
                        return false
                    }

                    // If the scroll starts over an object, the listener is removed for the rest of
                    // the gesture, so the hand tool keeps it. Otherwise pending hand-tool
                    // operations are cancelled and any previous zoom controller is detached before
                    // a new one is attached.
                    override fun onScrollStarted(event: MotionEvent) {
                        val handTool = this@HandToolController.handTool
                        if (scrolledOverObject(event)) {
                            fingersScrollDetector.listener = null
                            return
                        }

                        handTool.operationHelper?.cancelAll()
                        activeZoomController?.detach()
                        project?.let{
                            activeZoomController =
                                TwoFingersScrollingToolController(context, project, it.metadata)
                        }
                        activeZoomController?.attachToView()
                    }

                    // The ending event is forwarded before detaching, so the controller sees the
                    // final pointer state.
                    override fun onScrollEnded(event: MotionEvent) {
                        activeZoomController?.onTouchEvent(event)
                        activeZoomController?.detach()
                        activeZoomController = null
                    }

                    override fun onScrollEvent(event: MotionEvent) {
                        if (!isFirstScroll) {
                            activeZoomController?.analyticsPending = false
                        }
                        activeZoomController?.onTouchEvent(event)
                        isFirstScroll = false
                    }
                } else {
                    null
                })}
        }
        // The detector is fed every event, after the listener for this gesture has been set on
        // ACTION_DOWN.
        fingersScrollDetector.onTouch(null, ev)
        if (activeZoomController != null) {

            when(ev.getActionMasked()){
                // On ACTION_UP only the reference is dropped, and the event still returns true.
                MotionEvent.ACTION_UP -> activeZoomController = null

            }
        } else if (isCameraTouch) {
            zoomCameraToolController?.onTouchEvent(ev)
        } else {
            // The usage flag is checked before tracking, so every analytics manager is notified
            // once, not on each event.
            if (shouldReportUsage) {
                shouldReportUsage = false
                for (analyticsManager in AnalyticsUtility.managers) {
                    analyticsManager.trackHandTool()
                }
            }
            // Only in this branch does the result depend on the hand tool; the scroll and camera
            // paths always return true.
            return handTool.handleTouch(ev)
        }
        return true
    }

    override fun detach() {
        // The base detach runs first; the context is nulled only after the hand-tool and camera
        // cleanup.
        super.detach()
        handTool.selectedPuppets.clear()
        handTool.clearPuppetCache()
        zoomCameraToolController?.detach()
        // Removes any queued callbacks so no scroll notification fires after detach.
        touchpadScrollDetector.handler.removeCallbacksAndMessages(null)
        touchpadScrollDetector.setListener(null)
        context = null
        cameraModeLayoutContainer = null
        cameraBasicLayout = null
        cameraFullLayout = null
    }

    /**
     * Only ACTION_SCROLL events are handled, and only while the hand tool is enabled; the listener
     * is set again on each such event.
     */
    override fun onGenericMotionEvent(ev: MotionEvent) {
        if (ev.actionMasked == MotionEvent.ACTION_SCROLL) {
            if (handTool.enabled) {
                touchpadScrollDetector.setListener(object : ITouchpadScrollListener {
                    override fun onScrollStart(event: MotionEvent) {
                        // Pending hand-tool operations are cancelled before a new zoom controller
                        // takes over the scroll.
                        handTool.operationHelper?.cancelAll()
                        project?.let{
                            activeZoomController = ZoomToolController(context, it, it.metadata, true)
                        }
                        activeZoomController?.attachToView()

                    }

                    override fun onScrollEnd(ev: MotionEvent) {
                        activeZoomController?.detach()
                        activeZoomController = null
                    }

                    override fun onScrollUpdate(event: MotionEvent) {
                        activeZoomController?.onGenericMotionEvent(event)
                    }
                })
                touchpadScrollDetector.onGenericMotion(null, ev)
            }
        }
    }

    /**
     * Stylus and eraser tool types are not in this set.
     */
    override fun getSupportedToolTypes(): Set<Int?> = setOf(
            MotionEvent.TOOL_TYPE_FINGER,
            MotionEvent.TOOL_TYPE_MOUSE,
            MotionEvent.TOOL_TYPE_UNKNOWN
        )
}
