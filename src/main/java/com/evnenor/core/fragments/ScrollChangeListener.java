package com.evnenor.core.fragments;

/**
 * Receives each scroll change of an ObservableScrollView: the new (x, y) and the previous
 * (oldX, oldY) scroll positions.
 */
public interface ScrollChangeListener {
    void onScrollChanged(ObservableScrollView view, int x, int y, int oldX, int oldY);
}
