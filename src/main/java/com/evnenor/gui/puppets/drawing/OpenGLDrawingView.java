/*
 * GL view that draws strokes through a native line renderer wrapper, with a LineRenderer around it
 * that reports render completion and pending tasks back to this view. Stroke input arrives as
 * startLine, then any number of moveLine calls, then endLine. Each point is divided by the stored
 * scale before it reaches the native wrapper. startPoint and currentPoint track whether the stroke
 * moved at all. Visibility is expressed through the view's X/Y scale, with hidden meaning 0. Start
 * work from runWhenReady runs at once when isReady is set, and is parked in pendingAction
 * otherwise.
 */
package com.evnenor.gui.puppets.drawing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import b9.LineRenderer;

import c2.ClearDrawingTask;

import com.evnenor.core.nativewrappers.LineRendererNativeWrapper;
import com.evnenor.gui.opengl.GLTextureView;

import e9.LineBuffer;
import e9.LineRendererView;
import e9.LineStartTask;
import e9.NormalLineBuffer;
import e9.StrokeColor;

import hr.Unit;

import j5.DetachTask;

import java.util.Objects;

import tr.Action;

import z3.StartRenderTask;

import z6.LineOption;
import z6.LineType;
import z6.StrokePoint;
import z6.ToolType;

@SuppressLint("ViewConstructor")
public class OpenGLDrawingView extends GLTextureView implements LineRendererView, LineRenderer.RenderListener
{
    public static final int DEFAULT_STATE = 0;
    /**
     * Built in the constructor around the current lineRenderer; setNativeLinesRenderer swaps its
     * nativeWrapper so both always refer to the same wrapper.
     */
    public final LineRenderer renderer2;
    /**
     * The user-chosen scale, kept even while hidden so setDrawingVisible(true) can restore it;
     * toViewScale divides by this, not by the view's current X scale.
     */
    public float scale = 1;
    public boolean isVisible = true;
    /**
     * Holds the DrawingStartTask deferred by runWhenReady while isReady is false; each deferred
     * call overwrites the previous one.
     */
    public Action<Unit> pendingAction;
    public boolean isReady;

    public LineRendererNativeWrapper lineRenderer = new LineRendererNativeWrapper();

    public OpenGLDrawingView(Context c)
    {
        super(c);

        // The listener forwards to this view's own virtual methods, so a subclass overriding
        // onRenderComplete or runPendingTask receives the calls.
        renderer2 = new LineRenderer(lineRenderer,new LineRenderer.RenderListener()
        {
            @Override
            public void onRenderComplete()
            {
                OpenGLDrawingView.this.onRenderComplete();
            }

            @Override
            public void runPendingTask()
            {
                OpenGLDrawingView.this.runPendingTask();
            }
        });

        // Pivot at the top-left corner so scaling grows from the origin, matching toViewScale,
        // which divides coordinates with no offset.
        setPivotX(0);
        setPivotY(0);
    }

    public static final void replaceNativeLinesRenderer(OpenGLDrawingView view, LineRendererNativeWrapper wrapper)
    {
        view.setNativeLinesRenderer(wrapper);
    }

    private void setNativeLinesRenderer(LineRendererNativeWrapper wrapper)
    {
        // The old wrapper is closed before it is replaced, and the renderer is repointed so
        // nothing keeps using the closed one.
        lineRenderer.close();
        lineRenderer = wrapper;
        renderer2.nativeWrapper = wrapper;
        // Options already set on the renderer are applied to the new wrapper as well
        LineRenderer.RenderingOptions options = renderer2.renderingOptions;
        if (options != null) {
            wrapper.setupRenderingOptions(options.first, options.second, options.third, options.fourth);
        }
    }


    @Override
    public void removeFromParent()
    {
        // Only a ViewGroup parent can remove the view; any other parent, or none, leaves it in
        // place.
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup)
            ((ViewGroup)getParent()).removeView(this);
    }


    @Override
    public void setDrawingVisible(boolean visible)
    {
        this.isVisible = visible;

        // Hiding sets the view scale to 0 but leaves the scale field untouched. For example, with
        // scale 2: hide gives 0,0, and showing again gives 2,2.
        float scale = visible ? getScale() : 0;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void attachToGroup(ViewGroup group, int position)
    {
        group.addView(this, position);
    }

    @Override
    public void clear()
    {
        runWithEglContext(new ClearDrawingTask(this, 4));
    }


    @Override
    public LineBuffer createStrokeBuffer(Point size)
    {
        return new NormalLineBuffer(size);
    }

    @Override
    public void startLine(@NonNull StrokePoint point, int color, float width, @NonNull LineType lineType, @NonNull LineOption lineOption)
    {
        // Both fields hold the same scaled copy, so a stroke that gets no moveLine still compares
        // equal in endLine.
        currentPoint = toViewScale(point);
        startPoint = currentPoint;
        StrokeColor c = new StrokeColor(color);

        runWithEglContext(new LineStartTask(this, lineType, width));

        lineRenderer.setColor(c.red, c.green, c.blue, c.alpha);
        // The eraser flag is true only for MCLineTypeEraser; pressure and tilt support come from
        // the line option.
        lineRenderer.lineStarted(lineType == LineType.MCLineTypeEraser, lineOption.isPressureSupported(), lineOption.isTiltSupported());
    }

    @Override
    public void moveLine(@NonNull StrokePoint point)
    {
        StrokePoint p = toViewScale(point);
        currentPoint = p;

        float[] normal = p.mNormal.toArray();
        lineRenderer.lineMoved(p.x, p.y, p.pressure, p.tilt, normal);
    }

    public StrokePoint startPoint;
    public StrokePoint currentPoint;

    @Override
    public void endLine()
    {
        // Also true when both are null (endLine without startLine); the null check then skips the
        // extra points. For example, a tap at (10,10) becomes a stroke from (9,9) to (11,11).
        if (Objects.equals(startPoint, currentPoint)) {
            final StrokePoint p = startPoint;
            if (p != null) {
                float[] normal = p.mNormal.toArray();
                // A stroke of zero length is extended by 1 pixel in both directions
                lineRenderer.lineMoved(p.x - 1, p.y - 1, p.pressure, p.tilt, normal);
                lineRenderer.lineMoved(p.x + 1, p.y + 1, p.pressure, p.tilt, normal);
            }
        }
        lineRenderer.lineEnded();
        // Reset so the next stroke's equality test starts fresh.
        currentPoint = null;
        startPoint = null;
    }

    /**
     * Returns a scaled copy and leaves the input unchanged. For example, scale 2 and x=100 give
     * x=50.
     */
    public final StrokePoint toViewScale(StrokePoint point)
    {
        StrokePoint p = new StrokePoint(point);
        p.x = p.x / getScale();
        p.y = p.y / getScale();
        return p;
    }

    @Override
    public void setScale(float scale)
    {
        // Always stored, but applied to the view only while visible; otherwise it is applied when
        // setDrawingVisible(true) runs.
        this.scale = scale;
        if (isVisible) {
            setScaleX(scale);
            setScaleY(scale);
        }
    }

    @Override
    public float getScale()
    {
        return scale;
    }

    @Override
    public Point getSize()
    {
        return new Point(getWidth(), getHeight());
    }

    /**
     * Called when a {@link Runnable} is queued to be run on the thread used by this view.
     *
     * @param runnable the given Runnable
     */
    @Override
    public void runOnRenderingThread(Runnable runnable)
    {
        // Queues the given runnable on a started rendering thread.
        RenderThread thread = getRenderingThread();
        // The runnable is dropped when there is no rendering thread or it has not started.
        if (thread != null && thread.started)
        {
            runWithEglContext(runnable);
        }
    }


    @Override
    public void runWhenReady(ToolType toolType, Action<Unit> callback)
    {
        DrawingStartTask task = new DrawingStartTask(toolType, this, callback);
        // Runs the start task now, or parks it until the view becomes ready.
        if (isReady) {
            task.execute();
        } else {
            pendingAction = task;
        }
    }

    @Override
    public void readBitmap(Bitmap output)
    {
        getBitmap(output);
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        runWithEglContext(new DetachTask(this, 5));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
    {
        // The renderer is installed before the superclass handles the new surface, so that surface
        // is set up with renderer2.
        setRenderer(renderer2, true);
        super.onSurfaceTextureAvailable(surface, width, height);
    }

    @Override
    public void onRenderStart()
    {
        // Posted to the UI thread via View.post.
        post(new StartRenderTask(this, 8));
    }

    @Override
    public void onRenderComplete()
    {

    }

    @Override
    public void runPendingTask()
    {
        // Taken and cleared first so it is posted once. It is removed from queuedEvents before
        // being posted to the UI thread.
        Runnable runnable = postRenderTask;
        postRenderTask = null;
        if (runnable != null) {
            queuedEvents.remove(runnable);
            post(runnable);
        }
    }

}
