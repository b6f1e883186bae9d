/*
 * DrawingPuppetView subclass that draws an eraser puppet with an erasing transfer mode and keeps a
 * RectHoleView cover over it. The drawing view's layer paint and the region view's paint both
 * carry the PorterDuff mode from ErasingDrawingView. The hole in the cover is reset to an empty
 * rect when the render state changes or the puppet stops being Visible. It is set to the rendered
 * rect when a frame finishes. Rendering uses a new SynchronousRenderScheduler, whatever scheduler
 * is passed in.
 */
package com.evnenor.gui.puppets.eraser

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.puppets.observers.IEraserPuppetObserver
import com.evnenor.core.types.enums.Visibility as PuppetVisibility
import com.evnenor.gui.puppets.AsyncRenderablePuppetView
import com.evnenor.gui.puppets.drawing.DrawingPuppetView
import com.evnenor.gui.puppets.drawing.IDrawingView
import com.evnenor.gui.puppets.rendering.IAsyncRenderableView
import com.evnenor.gui.puppets.rendering.IRenderedFrame
import com.evnenor.gui.puppets.rendering.scheduling.IRenderScheduler
import com.evnenor.gui.puppets.rendering.scheduling.SynchronousRenderScheduler
import com.evnenor.gui.views.RectHoleView
import com.evnenor.gui.views.masking.drawable.RectMaskDrawable
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange

internal class EraserPuppetViewImpl(context: Context) : DrawingPuppetView<IEraserPuppet, IEraserPuppetObserver>(context)
{
    private val erasePaint: Paint
    private val holeView: RectHoleView

    init
    {
        // erasePaint is a template; createDrawingView gives each drawing view its own Paint copy
        // of it.
        erasePaint = Paint().apply { xfermode = PorterDuffXfermode(ErasingDrawingView.mode) }

        val holeViewLayerPaint = Paint().apply { xfermode = PorterDuffXfermode(ErasingDrawingView.mode) }

        val hole = RectHoleView(context)
        hole.coverDrawable = RectMaskDrawable()
        holeView = hole

        addView(holeView)
        regionView.paint = Paint(holeViewLayerPaint)
    }

    override fun createDrawingView(context: Context): IDrawingView
    {
        val view = ErasingDrawingView(context)
        view.setLayerPaint(Paint(erasePaint))
        return view
    }

    /**
     * Model visibility notifications are deliberately ignored; visibility comes through
     * setVisibility instead.
     */
    override fun onVisibilityChanged2(visibility: PuppetVisibility) { }

    override fun redrawRange(range: EEDrawingRange, runnable: Runnable)
    {
        super.redrawRange(range, Runnable { runnable.run() })
    }

    fun updateRegionView() { }

    override fun onRenderStateChanged()
    {
        super.onRenderStateChanged()
        // The hole is emptied on every render-state change and stays empty until drawFrame sets it
        // again.
        holeView.hole = RectF()
    }

    override fun drawFrame(rendered: RectF?, frame: IRenderedFrame?, erase: Boolean, finishListener: IAsyncRenderableView.IRenderFinishListener?, preDrawListener: AsyncRenderablePuppetView.IPreDrawRenderListener?)
    {
        super.drawFrame(
            rendered,
            frame,
            erase,
            if ((rendered?.isEmpty() == true)) finishListener
            else IAsyncRenderableView.IRenderFinishListener {
                // Uncover the rendered area before reporting the frame as done
                holeView.hole = RectF(rendered)
                finishListener?.onRenderFinished()
            },
            preDrawListener
        )
    }

    override fun setRenderScheduler(scheduler: IRenderScheduler)
    {
        // The given scheduler is ignored, and a new SynchronousRenderScheduler is installed on
        // each call.
        super.setRenderScheduler(SynchronousRenderScheduler())
    }

    override fun setVisibility(visibility: PuppetVisibility?)
    {
        super.setVisibility(visibility)

        // Any value other than Visible, null included, empties the hole.
        if (visibility != PuppetVisibility.Visible)
        {
            holeView.hole = RectF()
        }
    }
}
