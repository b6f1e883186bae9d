/*
 * A view group with no layout of its own that consumes every touch and stops the current project
 * whenever a first or an extra finger goes down.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;

public class GoldenPlayView extends ViewGroup
{
    public static final int DEFAULT_INDEX = 0;

    public GoldenPlayView(final Context context)
    {
        super(context);
    }

    @Override
    public final void onLayout(final boolean changed, final int l, final int t, final int r, final int b)
    {
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent)
    {
        final int action = motionEvent.getAction();

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
        {
            ((Project) ActivityInterfaceProvider.getInstance().getProject()).stop();
        }

        // True is returned for every action, including moves and releases, so the whole gesture is
        // consumed here.
        return true;
    }
}
