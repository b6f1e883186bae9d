package duplication;

import com.evnenor.gui.puppets.rendering.IAsyncRenderableView;

import java.util.List;

/**
 * Render-finished listener of a puppet view. Index 18: the fill tool renders every puppet view
 * before it fills; each view that finishes leaves the list of views still rendering, and the view
 * that empties it starts the fill task.
 */
public class FillRenderFinishListener implements IAsyncRenderableView.IRenderFinishListener
{
    private final IAsyncRenderableView view;
    private final List<IAsyncRenderableView> pendingViews;
    private final Runnable task;
    private final int index;

    public FillRenderFinishListener(IAsyncRenderableView view, List<IAsyncRenderableView> pendingViews, Runnable task, int index)
    {
        this.view = view;
        this.pendingViews = pendingViews;
        this.task = task;
        this.index = index;
    }

    @Override
    public void onRenderFinished()
    {
        switch (index)
        {
            case 18:
            {
                boolean allRendered;
                // Views may finish on different threads; the list is shared by all of them.
                synchronized (pendingViews)
                {
                    allRendered = pendingViews.remove(view) && pendingViews.isEmpty();
                }
                if (allRendered)
                {
                    task.run();
                }
                break;
            }
            default:
                throw new IllegalStateException("no render listener of index " + index);
        }
    }
}
