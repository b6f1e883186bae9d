/*
 * ViewGroup with an empty onLayout, so it never positions its children; each child stays wherever
 * its own layout() call puts it.
 */
package com.evnenor.tools.timelinetool.views;

import android.content.Context;
import android.view.ViewGroup;

public class TimelineSubtrackViewsContainer extends ViewGroup {

    public TimelineSubtrackViewsContainer(Context context) {
        super(context);
    }

    @Override
    public final void onLayout(boolean changed, int initLeft, int initTop, int initRight, int initBottom) {}
}
