/*
 * Action that, when executed, picks the pencil line type for the pencil tool and the pen line type
 * for any other tool. It then queues a StartLineTask carrying the view, callback and line type on
 * the view's render thread.
 */
package com.evnenor.gui.puppets.drawing;

import b6.StartLineTask;

import com.evnenor.gui.opengl.GLTextureView;

import hr.Unit;

import tr.Action;

import com.evnenor.utility.Lambda;

import z6.LineType;
import z6.ToolType;

public final class DrawingStartTask extends Lambda implements Action<Unit>
{
    private final ToolType toolType;
    private final OpenGLDrawingView view;
    private final Action<Unit> callback;

    public DrawingStartTask(ToolType toolType, OpenGLDrawingView view, Action<Unit> callback)
    {
        super(0);
        this.toolType = toolType;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public Unit execute()
    {
        LineType lineType = toolType == ToolType.Pencil ? LineType.MCLineTypePencil : LineType.MCLineTypePen;
        StartLineTask task = new StartLineTask(view, callback, lineType, 3);
        GLTextureView.RenderThread thread = view.renderThread;
        // With no render thread yet, the task is dropped and its callback is never reached through
        // this path.
        if (thread != null) {
            thread.queueEvent(task);
        }
        return Unit.INSTANCE;
    }
}
