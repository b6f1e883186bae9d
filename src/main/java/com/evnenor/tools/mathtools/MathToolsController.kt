/*
 * Hosts the measuring devices inside a MathToolsView and routes touches to them. Each touch first
 * passes the base ToolController check, then a rotation-button gesture detector, and only then the
 * registered IMeasureDeviceControllers. The rotation gesture listener shares the same controllers
 * list. Removing the last controller ends the math tool through the tools manager. The controller
 * also listens for slide changes so the Bezier shape creator always draws onto the current slide.
 * The pointer managers it prunes and clears are shared top-level objects declared alongside
 * placeMeasureDevice.
 */
package com.evnenor.tools.mathtools

import android.app.Activity
import android.content.Context
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.evnenor.core.interfaces.IProject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.interfaces.ISlideChangedListener
import com.evnenor.core.types.MCSize
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.tools.IToolsViewModel
import com.evnenor.tools.ToolController
import com.evnenor.tools.ToolView
import com.evnenor.tools.ToolsViewModel
import com.evnenor.tools.mathtools.interfaces.IMathToolsController
import com.evnenor.tools.mathtools.shapecreator.BezierShapesCreator
import com.evnenor.tools.mathtools.views.MathToolsView
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility
import com.talsarex.common.adjuster.MathToolsAdjustManager
import com.talsarex.common.interfaces.IMeasureDeviceController

import java.util.concurrent.CopyOnWriteArrayList

import mathtoolcallbacks.MeasureDeviceSwitchCallback
import com.talsarex.common.view.MeasureDeviceView

class MathToolsController(
    context: Context,
    private val project: IProject?,
    internal val toolsSwitchHelper: ToolsSwitchHelper,
    internal val adjustManager: MathToolsAdjustManager,
    internal val bezierShapesCreator: BezierShapesCreator
) : ToolController<ToolView?>(context, true), IMathToolsController, ISlideChangedListener {

    /**
     * Taken from the activity-scoped ViewModelProvider, so it is the same ToolsViewModel instance
     * that other users of that activity and factory get.
     */
    internal val toolsViewModel: IToolsViewModel
    /**
     * A copy-on-write list lets removeMeasureController run during onTouchEvent's loop. The loop
     * keeps iterating its snapshot, with no ConcurrentModificationException.
     */
    internal val measureControllers = CopyOnWriteArrayList<IMeasureDeviceController>()
    private val rotationGestureDetector: RotationButtonGestureDetector

    init {
        project?.addSlideChangedListener(this)
        val activity: FragmentActivity? = context as FragmentActivity?
        val viewModelFactory: ViewModelFactory = ViewModelFactory.getInstance()
        // The context must be a FragmentActivity; otherwise the cast throws.
        toolsViewModel = ViewModelProvider(activity!!, viewModelFactory)[ToolsViewModel::class.java]
        val rotationButtonGestureListener: RotationButtonGestureListener =
            RotationButtonGestureListener(
                measureControllers,
                MeasureDeviceSwitchCallback(
                    this,
                    5
                )
            )
        rotationGestureDetector = RotationButtonGestureDetector(context, rotationButtonGestureListener)
    }

    override fun createToolView(context: Context): ToolView? {
        return MathToolsView(context)
    }

    /**
     * The order matters here: reset the device, drop its adjustable regions from the adjust
     * manager, then remove it from the list and its view from the tool view. Ending the math tool
     * only when the list becomes empty keeps the tool alive while any device remains.
     */
    fun removeMeasureController(controller: IMeasureDeviceController) {
        controller.reset()
        val regions = (controller.getMeasureView() as MeasureDeviceView).adjustableRegions
        adjustManager.regions.removeAll(regions)
        measureControllers.remove(controller)

        toolView?.removeView(controller.getMeasureView() as View)

        if (measureControllers.isEmpty()) {
            toolsSwitchHelper.getToolsManager().endMathTool()
        }
    }

    /**
     * The screen is inset on every side by the width of the scroll-and-undo container. For
     * example, 1920x1080 with a 200px panel gives (200, 200, 1720, 880); without that container
     * the bounds cover the full screen.
     */
    fun getDrawableBounds() = RectF().apply {
        val screenSize: MCSize = DeviceUtility.getScreenSize()
        val panelSize: Float =
            (context as Activity).findViewById<View?>(R.id.scroll_and_undo_container)?.width?.toFloat() ?: 0f
        set(
            panelSize,
            panelSize,
            screenSize.mWidth - panelSize,
            screenSize.mHeight - panelSize
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!super<ToolController>.onTouchEvent(event)) {
            return false
        }
        // A gesture taken by the rotation detector never reaches the measure controllers.
        if (rotationGestureDetector.onTouchEvent(event)) {
            return true
        }
        var result = false
        for (measureController in measureControllers) {
            // On ACTION_DOWN, the first controller that accepts the touch wins and the rest are
            // skipped.
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                if (measureController.handleTouchDown(event)) {
                    return true
                }
                continue
            }
            // On a pointer-up, pointers tracked for views that no current controller owns are
            // dropped from both shared managers.
            if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
                val views = measureControllers.map {
                    it.getMeasureView()
                }.toSet()
                primaryPointerManager.pointersByView.keys.retainAll(views)
                secondaryPointerManager.pointersByView.keys.retainAll(views)
            }
            // Every other action goes to every controller, and the result is true if any of them
            // accepts it.
            if (measureController.handleTouchDown(event)) {
                result = true
            }
        }
        return result
    }

    fun refresh() {
        // Intentionally empty
    }

    override fun attachToView() {
        super.attachToView()
        toolView?.visibility = View.VISIBLE
    }

    override fun detach() {
        super.detach()
        toolView?.visibility = View.GONE
        // Pointer tracking is cleared on detach, so a later attach starts with no stale pointers.
        primaryPointerManager.pointersByView.clear()
        secondaryPointerManager.pointersByView.clear()
        project?.setMathTools(this)
        adjustManager.regionsByPointId.size
    }

    /**
     * Unlike the laser tool's filter, stylus and eraser are accepted here.
     */
    override fun getSupportedToolTypes() = setOf(
        MotionEvent.TOOL_TYPE_FINGER,
        MotionEvent.TOOL_TYPE_MOUSE,
        MotionEvent.TOOL_TYPE_STYLUS,
        MotionEvent.TOOL_TYPE_ERASER,
        MotionEvent.TOOL_TYPE_UNKNOWN
    )

    /**
     * Only the new slide is used; the previous one is ignored.
     */
    override fun onSlideChanged(slide: ISlide?, currSlide: ISlide) {
        bezierShapesCreator.slide = currSlide
    }

    fun processEvent(event: MotionEvent?) {
        // Intentionally empty
    }

    fun onBoundsChanged(maxX: Float, maxY: Float) {
        // Intentionally empty
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
