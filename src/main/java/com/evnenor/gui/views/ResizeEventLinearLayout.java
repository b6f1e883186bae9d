/*
 * A LinearLayout that hands each layout pass to resizeManager, which notifies its listeners when
 * the pass changed and the width or height differs.
 */
package com.evnenor.gui.views;

import android.widget.LinearLayout;

public class ResizeEventLinearLayout extends LinearLayout
{
    public ResizeEventFeatureManager resizeManager;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        resizeManager.notifySizeChanged(changed, l, t, r, b, getHandler());
    }

    protected ResizeEventLinearLayout()
    {
        super(null);
    }
}
