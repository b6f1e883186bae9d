/*
 * Routes drawing-tool calls to one of two controller strategies, picked once at construction by a
 * device check. Touch, activation, region, erase, attach/detach and tool-parameter calls go
 * straight to that strategy. Hover, fling, scale, scroll, size, pause and resume calls are
 * accepted and do nothing. Key events are never consumed.
 */
package com.evnenor.tools.drawingtool

import android.view.KeyEvent
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import com.evnenor.core.interfaces.ISlide
import com.evnenor.tools.IToolParams
import com.evnenor.tools.drawfilltool.DrawingToolParams
import com.evnenor.utility.DeviceUtility
import com.weltaren.common.featureaccess.DeviceContext

/**
 * Activity and slide are nullable here, but init force-unwraps both, so passing null for either
 * throws NullPointerException during construction.
 */
class DrawingToolController(activity: FragmentActivity?, slide: ISlide?,
                            drawingToolParams: DrawingToolParams) : IDrawingToolController {
    private val slide: ISlide?
    private val controller: DrawingToolControllerBase

    /** The strategy picked at construction, which holds the drawing implementations by region. */
    val base: DrawingToolControllerBase
        get() = controller

    init {
        // The check runs only here, so the strategy stays fixed for the life of this object.
        controller = if (DeviceContext.isAp9()) {
            DrawingToolControllerActivDraw(activity!!, slide!!, drawingToolParams)
        } else {
            DrawingToolControllerSingleFinger(activity!!, slide!!, drawingToolParams)
        }
        this.slide = slide
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return controller.onTouchEvent(ev)
    }

    override fun onActivate() {
        controller.onActivate()
    }

    override fun onDeactivate() {
        controller.onDeactivate()
    }

    /**
     * Left empty because touch handling goes entirely through onTouchEvent.
     */
    override fun onTouchEnd(ev: MotionEvent?) {
    }

    override fun onFlingStart(velocityX: Float, velocityY: Float) {
    }

    override fun activateRegion(regionIndex: Int) {
        controller.activateRegion(regionIndex)
    }

    override fun startErasing(regionIndex: Int) {
        controller.startErasing(regionIndex)
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int) {
    }

    override fun attachToView() {
        controller.attachToView()
    }

    override fun detach() {
        controller.detach()
    }

    override fun getToolParams(): IToolParams? {
        return controller.getToolParams()
    }

    override fun getActivePointers(): Set<*>? {
        // The safe cast returns null, rather than throwing, when the chosen strategy does not
        // implement IDrawingToolController.
        return (controller as? IDrawingToolController)?.getActivePointers()
    }

    override fun onHover(event: MotionEvent?) {
    }

    override fun dispatchKeyEvent(key: KeyEvent?): Boolean {
        // Returning false tells the caller that the key event was not handled here.
        return false
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onScale(x: Float, y: Float) {
    }

    override fun onScrollStart(x: Float, y: Float) {
    }

}
