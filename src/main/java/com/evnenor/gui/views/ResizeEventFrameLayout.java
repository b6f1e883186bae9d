package com.evnenor.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A FrameLayout that notifies registered listeners after a layout that changed its size.
 */
public class ResizeEventFrameLayout extends FrameLayout {
    public ResizeEventFeatureManager resizeManager;

    public ResizeEventFrameLayout(@NonNull Context context) {
        super(context);

        resizeManager = new ResizeEventFeatureManager();
    }

    public ResizeEventFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        resizeManager = new ResizeEventFeatureManager();
    }

    public ResizeEventFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        resizeManager = new ResizeEventFeatureManager();
    }

    public void addLayoutChangedListener(OnLayoutChangedListener listener) {
        resizeManager.addListener(listener);    // add the listener if not already registered
    }

    /**
     * Passes every layout of this view to the resize manager, which notifies the listeners
     * through the handler when the size changed.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The handler is null until the view is attached to a window.
        resizeManager.notifySizeChanged(changed, left, top, right, bottom, getHandler());
    }
}
