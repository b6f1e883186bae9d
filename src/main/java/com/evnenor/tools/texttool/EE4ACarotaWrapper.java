/*
 * Wraps a Carota view, document and controller so that the methods shown, apart from those without
 * a lock, run under a single lock on the wrapper class. Getters turn viewports into RectF objects
 * and document values into floats, strings or an MCRange, and they return zero, null or a default
 * range when document is null. Setters forward to the document and do nothing while it is null.
 * The drag methods forward to the controller, then call update and swallow any Throwable. Most
 * methods also read the clock before and after the call into local variables.
 */
package com.evnenor.tools.texttool;

import android.graphics.RectF;

import com.evnenor.carotartf.CarotaContext;
import com.evnenor.carotartf.CarotaController;
import com.evnenor.carotartf.CarotaDocument;
import com.evnenor.carotartf.CarotaRange;
import com.evnenor.carotartf.CarotaView;
import com.evnenor.carotartf.CarotaViewport;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.tools.texttool.model.enums.AlignmentType;
import com.evnenor.tools.texttool.renderer.RtfRenderingData;

public class EE4ACarotaWrapper implements IEE4ACarotaWrapper
{
    /**
     * Set from outside; document and controller may stay null, but the viewport getters need view
     * set.
     */
    public CarotaView view;
    public CarotaDocument document;
    public CarotaController controller;

    /**
     * Static, so every wrapper instance shares one context.
     */
    public static CarotaContext carotaContext;

    /* Start synchronized Carota wrapper */
    //------------------------------------------------------------------------------------------------------------- Carota Get
    public final RectF getContentViewport()
    {
        // Locks the Class object, not this instance, so calls on different wrappers also exclude
        // each other; Java monitors are reentrant, so getRenderingData can call the getters from
        // inside the lock without deadlock.
        synchronized (EE4ACarotaWrapper.class)
        {
            long startTime = System.currentTimeMillis();

            CarotaViewport carotaViewport = view.getContentViewport();

            // A null viewport gives a RectF of all zeros.
            float x = carotaViewport != null ? (float)carotaViewport.getMinX() : 0;
            float y = carotaViewport != null ? (float)carotaViewport.getMinY() : 0;
            float w = carotaViewport != null ? (float)carotaViewport.getMaxX() : 0;
            float h = carotaViewport != null ? (float)carotaViewport.getMaxY() : 0;

            long endTime = System.currentTimeMillis();
            long pDuration = endTime - startTime;

            // RectF takes left, top, right and bottom, so w and h carry the max edges rather than
            // sizes: min (10,20) and max (110,70) give a rect 100 wide and 50 high.
            return new RectF(x, y, w, h);
        }
    }

    public final RectF getCanvasViewport()
    {
        synchronized (EE4ACarotaWrapper.class)
        {
            long startTime = System.currentTimeMillis();

            // Same conversion as getContentViewport, reading the canvas viewport.
            CarotaViewport carotaViewport = view.getCanvasViewport();

            float x = carotaViewport != null ? (float)carotaViewport.getMinX() : 0;
            float y = carotaViewport != null ? (float)carotaViewport.getMinY() : 0;
            float w = carotaViewport != null ? (float)carotaViewport.getMaxX() : 0;
            float h = carotaViewport != null ? (float)carotaViewport.getMaxY() : 0;

            long endTime = System.currentTimeMillis();
            long pDuration = endTime - startTime;

            return new RectF(x, y, w, h);
        }
    }

    public final RectF getTargetViewport()
    {
        synchronized (EE4ACarotaWrapper.class)
        {
            long startTime = System.currentTimeMillis();

            // Same conversion, reading the target viewport.
            CarotaViewport carotaViewport = view.getTargetViewport();

            float x = carotaViewport != null ? (float)carotaViewport.getMinX() : 0;
            float y = carotaViewport != null ? (float)carotaViewport.getMinY() : 0;
            float w = carotaViewport != null ? (float)carotaViewport.getMaxX() : 0;
            float h = carotaViewport != null ? (float)carotaViewport.getMaxY() : 0;

            long endTime = System.currentTimeMillis();
            long pDuration = endTime - startTime;

            return new RectF(x, y, w, h);
        }
    }

    public final RectF getUiCanvasViewport()
    {
        synchronized (EE4ACarotaWrapper.class)
        {
            long startTime = System.currentTimeMillis();

            CarotaViewport carotaViewport = view.getUiCanvasViewport();

            // Requires a non-null viewport from the view; a null one throws NullPointerException
            // here and in getRenderingData, which calls this.
            float x = (float)carotaViewport.getMinX();
            float y = (float)carotaViewport.getMinY();
            float w = (float)carotaViewport.getMaxX();
            float h = (float)carotaViewport.getMaxY();

            long endTime = System.currentTimeMillis();
            long pDuration = endTime - startTime;

            return new RectF(x, y, w, h);
        }
    }

    public final RtfRenderingData getRenderingData()
    {
        synchronized (EE4ACarotaWrapper.class)
        {
            long startTime = System.currentTimeMillis();

            // The bitmaps come from the view and are null when view is null. The four rects come
            // from the getters above under the same held lock, so no other wrapper call can change
            // the state between reads.
            RtfRenderingData renderingData = new RtfRenderingData();
            renderingData.canvasBitmap = view != null ? view.getCanvasBitmap() : null;
            renderingData.targetBitmap = view != null ? view.getUiCanvasBitmap() : null;
            renderingData.canvasViewportRect = getCanvasViewport();
            renderingData.targetViewportRect = getTargetViewport();
            renderingData.contentViewportRect = getContentViewport();
            renderingData.uiCanvasViewport = getUiCanvasViewport();

            long endTime = System.currentTimeMillis();
            long pDuration = endTime - startTime;

            return renderingData;
        }
    }

    public final String getText()
    {
        synchronized (EE4ACarotaWrapper.class)
        {
            long startTime = System.currentTimeMillis();
            // Unlike the size getters, there is no null check here, so document must be set.
            String text = document.getText();
            long endTime = System.currentTimeMillis();
            long pDuration = endTime - startTime;
            return text;
        }
    }

    public final float getWidth()
    {
        synchronized (EE4ACarotaWrapper.class)
        {
            long startTime = System.currentTimeMillis();

            // Without a document the width is reported as 0, not as an error.
            if (document == null)
            {
                long endTime = System.currentTimeMillis();
                long pDuration = endTime - startTime;
                return 0;
            }

            final float width = (float)(document.getWidth());

            long endTime = System.currentTimeMillis();
            long pDuration = endTime - startTime;

            return width;
        }
    }

    public final float getHeight()
    {
        synchronized (EE4ACarotaWrapper.class)
        {
            long startTime = System.currentTimeMillis();

            // As in getWidth, a missing document gives a height of 0.
            if (document == null)
            {
                long endTime = System.currentTimeMillis();
                long pDuration = endTime - startTime;
                return 0;
            }

            final float height = (float)(document.getHeight());

            long endTime = System.currentTimeMillis();
            long pDuration = endTime - startTime;


            return height;
        }
    }

    public final String getRtf()
    {
        synchronized (EE4ACarotaWrapper.class)
        {
            long startTime = System.currentTimeMillis();
            // Returns null, not an empty string, when there is no document, so callers must handle
            // null.
            if (document == null)
            {
                long endTime = System.currentTimeMillis();
                long pDuration = endTime - startTime;
                return null;
            }

            String rtf = document.getRtf();

            long endTime = System.currentTimeMillis();
            long pDuration = endTime - startTime;

            return rtf;
        }
    }

    public final MCRange getSelection()
    {
        synchronized (EE4ACarotaWrapper.class)
        {
            long startTime = System.currentTimeMillis();

            if (document == null)
            {
                long endTime = System.currentTimeMillis();
                long pDuration = endTime - startTime;
                // The default-constructed MCRange stands for the selection when there is no
                // document.
                return new MCRange();
            }

            CarotaRange selection = document.getSelection();
            // Offset and length are narrowed to int by casts.
            int offset = (int)(selection.getOffset());
            int length = (int)(selection.getLength());

            long endTime = System.currentTimeMillis();
            long pDuration = endTime - startTime;

            return new MCRange(offset, length);
        }
    }

    //------------------------------------------------------------------------------------------------------------- Carota Set


    public final void select(int from, int to)
    {
        synchronized (EE4ACarotaWrapper.class)
        {
            long startTime = System.currentTimeMillis();
            if (document != null)
            {
                // Both ends are forwarded unchanged; equal ends such as select(5, 5) give an empty
                // range, as selectAt uses.
                document.select(from, to);
            }
            long endTime = System.currentTimeMillis();
            long pDuration = endTime - startTime;
        }
    }

    /**
     * Puts the caret at the character under the point.
     */
    public final void selectAt(float x, float y)
    {
        synchronized (EE4ACarotaWrapper.class)
        {
            if (document != null)
            {
                // The casts truncate toward zero, so (12.9, 3.7) looks up the ordinal at (12, 3);
                // selecting from that ordinal to itself makes the empty range.
                int ordinal = document.getOrdinal((int) x, (int) y);
                document.select(ordinal, ordinal);
            }
        }
    }

    public final void selectAll()
    {
        synchronized (EE4ACarotaWrapper.class)
        {
            long startTime = System.currentTimeMillis();
            if (document != null)
            {
                document.selectAll();
            }
            long endTime = System.currentTimeMillis();
            long pDuration = endTime - startTime;
        }
    }

    /**
     * This setter and those that follow do nothing while document is null, so values set before a
     * document exists are lost.
     */
    public final void setRtf(String rtf)
    {
        synchronized (EE4ACarotaWrapper.class)
        {
            long startTime = System.currentTimeMillis();
            if (document != null)
            {
                document.setRtf(rtf);
            }
            long endTime = System.currentTimeMillis();
            long pDuration = endTime - startTime;
        }
    }

    public final void setSize(int fontSize, int fontSizeForMobile)
    {
        synchronized (EE4ACarotaWrapper.class)
        {
            long startTime = System.currentTimeMillis();

            if (document != null)
            {
                document.setSize(fontSize, fontSizeForMobile);
            }

            long endTime = System.currentTimeMillis();
            long pDuration = endTime - startTime;
        }
    }

    public final void setColor(int color)
    {
        synchronized (EE4ACarotaWrapper.class)
        {
            long startTime = System.currentTimeMillis();

            if (document != null)
            {
                document.setColor(color);
            }

            long endTime = System.currentTimeMillis();
            long pDuration = endTime - startTime;
        }
    }

    public final void setAlignment(AlignmentType alignment)
    {
        synchronized (EE4ACarotaWrapper.class)
        {
            long startTime = System.currentTimeMillis();
            if (document != null)
            {
                // alignment is only dereferenced when a document exists, so a null alignment
                // throws only then.
                document.setAlign(alignment.getValue());
            }
            long endTime = System.currentTimeMillis();
            long pDuration = endTime - startTime;
        }
    }

    public final void update()
    {
        synchronized (EE4ACarotaWrapper.class)
        {
            long startTime = System.currentTimeMillis();
            if (document != null)
            {
                // Also called by the three drag methods after each controller step, inside the
                // lock they already hold.
                document.update();
            }
            long endTime = System.currentTimeMillis();
            long pDuration = endTime - startTime;
        }
    }

    public final void startDrag(double x, double y)
    {
        synchronized (EE4ACarotaWrapper.class)
        {
            // Throwable also covers Errors and anything thrown by update, and the caller gets no
            // signal that the step failed.
            try
            {
                long startTime = System.currentTimeMillis();
                if (controller != null)
                {
                    controller.startDrag(x, y);
                    // Runs document.update after the controller step; this re-enters the class
                    // lock already held here.
                    update();
                }
                long endTime = System.currentTimeMillis();
                long pDuration = endTime - startTime;
            }
            catch (Throwable e)
            {
                // errors raised by the script engine are ignored
            }
        }
    }

    public final void drag(double x, double y)
    {
        synchronized (EE4ACarotaWrapper.class)
        {
            try
            {
                long startTime = System.currentTimeMillis();
                if (controller != null)
                {
                    // Same sequence as startDrag: a controller step, then update.
                    controller.drag(x, y);
                    update();
                }
                long endTime = System.currentTimeMillis();
                long pDuration = endTime - startTime;
            }
            catch (Throwable e)
            {
                // errors raised by the script engine are ignored
            }
        }
    }

    public final void finishDrag(double x, double y)
    {
        synchronized (EE4ACarotaWrapper.class)
        {
            try
            {
                long startTime = System.currentTimeMillis();
                if (controller != null)
                {
                    // Ends the drag with the same controller-then-update sequence.
                    controller.finishDrag(x, y);
                    update();
                }
                long endTime = System.currentTimeMillis();
                long pDuration = endTime - startTime;
            }
            catch (Throwable e)
            {
                // errors raised by the script engine are ignored
            }
        }
    }
}
