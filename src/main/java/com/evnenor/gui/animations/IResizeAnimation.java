/*
 * Shared contract for resize animations: a finish callback that receives the resized view, the
 * size the animation reports, and whether it shrinks its view to collapse.
 */
package com.evnenor.gui.animations;

import android.view.View;

public interface IResizeAnimation
{
    public void setOnFinish(OnResizeAnimationFinish onFinish);

    public int getSize();

    public boolean isCollapsed();

    public OnResizeAnimationFinish getOnFinish();

    public interface OnResizeAnimationFinish {
        public void onFinished(View view);
    }
}
