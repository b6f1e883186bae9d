/*
 * A do-nothing IViewObserver: subclasses may override the layout and transform callbacks, while
 * the draw and visibility callbacks are final and stay empty.
 */
package com.evnenor.gui.views.observableView;

public class SimpleViewObserver implements IViewObserver
{
    @Override
    public void onLayoutChanged(final IObservableView view)
    {
    }

    @Override
    public void onTransformChanged(final IObservableView view)
    {
    }

    @Override
    public final void onDraw(final IObservableView view)
    {
    }

    @Override
    public final void onVisibilityChanged(final IObservableView view)
    {
    }
}
