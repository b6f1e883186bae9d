package com.evnenor.gui.views;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that manages resize events and notifies the registered listeners of the new size.
 * It should be integrated into a ViewGroup or View object; add the listeners you want and
 * report layouts by calling the {@link #notifySizeChanged(boolean, int, int, int, int, Handler)} method.
 */
public class ResizeEventFeatureManager {
    /**
     * Listeners are stored in insertion order without duplicates; there is no way to remove one.
     */
    public List listeners = new ArrayList();
    public int width = 0;
    public int height = 0;

    public ResizeEventFeatureManager() {
    }

    public void addListener(OnLayoutChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);    // add the listener if not already registered
        }
    }

    /**
     * Indicate the dimension measured for the object where this is integrated using the same props received in the onLayout method.
     *
     * When the size changed, the listeners are notified through the handler, after the current layout pass.
     */
    public void notifySizeChanged(boolean changed, int left, int top, int right, int bottom, Handler handler) {
        // The size is taken from the layout bounds, e.g. left 10, right 110 gives a width of 100.
        int newWidth = right - left;
        int newHeight = bottom - top;

        // if changed
        if (changed) {
            // only check the width and height changes
            if (this.width != newWidth || this.height != newHeight) {
                // store new width and height
                this.width = newWidth;
                // The stored size is updated right away, so a layout before the runnable runs
                // replaces the size the listeners will see.
                this.height = newHeight;

                // posted so that listeners do not run inside the ongoing onLayout call
                handler.post(layoutRunnable);
            }
        }
    }

    /**
     * Listeners receive the size stored when the runnable runs, not when it was posted.
     */
    public final Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            // report the size change
            for (Object listener : listeners) {
                ((OnLayoutChangedListener) listener).onSizeChanged(width, height);
            }
        }
    };
}
