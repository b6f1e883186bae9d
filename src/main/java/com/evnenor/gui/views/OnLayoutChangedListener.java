/*
 * Callback that receives a view's new width and height after a resize.
 */
package com.evnenor.gui.views;

public interface OnLayoutChangedListener {
    void onSizeChanged(int newWidth, int newHeight);
}
