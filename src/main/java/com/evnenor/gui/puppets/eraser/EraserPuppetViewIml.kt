/*
 * Displays an eraser puppet on top of the shared drawing puppet view and keeps a rectangular hole
 * in a covering overlay lined up with the render source. After each accepted source change or
 * update, and after every finished render, the hole is moved to the source's local position.
 * Applying or restoring a state first runs the parent logic, then empties the hole or opens it to
 * the full view, then runs the caller's callback.
 */
package com.evnenor.gui.puppets.eraser

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

import com.evnenor.gui.puppets.drawing.DrawingPuppetView
import com.evnenor.gui.views.RectHoleView

import drawingsupport.AnchorPointTransform
import drawingsupport.PointTransform

import puppetstate.PuppetState

import com.evnenor.core.puppets.EraserPuppet

import com.evnenor.gui.puppets.rendering.renderSource.RenderSource

import com.evnenor.gui.puppets.rendering.scheduling.RenderScheduler
import scheduling.SimpleRenderScheduler

import drawables.CoverDrawable

@SuppressLint("ViewConstructor")
class EraserPuppetViewIml(context: Context) : DrawingPuppetView<EraserPuppet, Any>(context) {
    /**
     * Template paint, never drawn with directly; each erasing view receives its own copy.
     */
    private val xorPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
    }
    /**
     * DST_IN keeps destination pixels only where the source is drawn; the region view gets a copy
     * in init.
     */
    private val dstInPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    private val holeView = RectHoleView(context).apply {
        setCoverDrawable(CoverDrawable())
    }

    init {
        this.addView(holeView)
        regionView.setPaint(Paint(dstInPaint))
    }

    override fun createPointTransform(anchor: Point?): PointTransform {
        return AnchorPointTransform(anchor)
    }

    override fun onSourceChanged(d: RenderSource?, rectF: RectF?): Boolean {
        val result = super.onSourceChanged(d, rectF)
        // The hole moves only when the parent accepted the change.
        if (result) setHoleRect(localRenderSourcePosition)
        return result
    }

    override fun onSourceUpdated(d: RenderSource?, rectF: RectF?): Boolean {
        val result = super.onSourceUpdated(d, rectF)
        if (result) setHoleRect(localRenderSourcePosition)
        return result
    }

    override fun onRenderFinished(runnable: Runnable?) {
        super.onRenderFinished(runnable)
        // Unlike the source callbacks, this runs after every render, whatever the outcome.
        setHoleRect(localRenderSourcePosition)
    }

    override fun reset() {
        clearDrawing()
        clearRegion()
        // An all-zero RectF gives a hole of zero size.
        setHoleRect(RectF())
    }

    /**
     * A null position leaves the previous hole in place.
     */
    private fun setHoleRect(rect: RectF?) {
        if(null != rect) {
            holeView.setHole(rect)
        }
    }

    // The given scheduler is replaced by the eraser's own one.
    override fun setRenderScheduler(scheduler: RenderScheduler) {
        super.setRenderScheduler(SimpleRenderScheduler())
    }

    
    override fun onRelease() {
        // Intentionally does not call super.
    }

    override fun applyStateWithHole(state: PuppetState, runnable: Runnable?) {
        // The hole is settled before the caller's callback runs, so the callback sees the final
        // hole.
        super.applyStateWithHole(state, Runnable {
            if(state.hasEmptyHole()) {
                clearHole()
            } else {
                resetHole()
            }
            if(null != runnable) runnable.run()
        })
    }

    override fun restoreStateWithHole(state: PuppetState, runnable: Runnable) {
        super.restoreStateWithHole(state, Runnable {
            if(state.hasEmptyHole()) {
                clearHole()
            } else {
                resetHole()
            }
            runnable.run()
        })
    }

    private fun clearHole() {
        setHoleRect(RectF())
    }

    private fun resetHole() {
        // Uses the current size, so before layout, when width and height are zero, the hole is
        // empty.
        holeView.setHole(Rect(0, 0, width, height))
    }

    override fun onHide() {
        super.onHide()
    }

    override fun createErasingView(context: Context): ErasingDrawingView? {
        // A new view and a new paint copy are made on every call.
        val view = OpenGLErasingDrawingView(context)
        view.setErasingPaint(Paint(xorPaint))
        return view
    }
}
