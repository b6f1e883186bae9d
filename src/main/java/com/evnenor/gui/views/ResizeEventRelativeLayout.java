package com.evnenor.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that notifies resize listeners after a layout that changed its size.
 */
public class ResizeEventRelativeLayout extends RelativeLayout {
    public ResizeEventFeatureManager resizeManager;

    public ResizeEventRelativeLayout(Context context) {
        super(context);

        resizeManager = new ResizeEventFeatureManager();
    }

    public ResizeEventRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        resizeManager = new ResizeEventFeatureManager();
    }

    public ResizeEventRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        resizeManager = new ResizeEventFeatureManager();
    }

    /**
     * Passes every layout of this view to the resize manager, which notifies the listeners
     * through the handler when the size changed.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // getHandler() is null while detached, and notifySizeChanged posts to it.
        resizeManager.notifySizeChanged(changed, l, t, r, b, getHandler());
    }
}
