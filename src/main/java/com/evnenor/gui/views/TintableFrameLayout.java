/*
 * A FrameLayoutCS that re-applies background tint and alpha through tintHelper on each drawable
 * state change, skipping both while no helper is assigned.
 */
package com.evnenor.gui.views;

import com.evnenor.gui.FrameLayoutCS;

public class TintableFrameLayout extends FrameLayoutCS
{
    public TintableViewHelper tintHelper;

    @Override
    public void drawableStateChanged()
    {
        super.drawableStateChanged();

        if(tintHelper != null)
        {
            tintHelper.applyBackgroundTint(this);
            tintHelper.applyAlpha(this);
        }
    }

    protected TintableFrameLayout()
    {
        super(null);
    }
}
