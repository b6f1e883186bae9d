/*
 * Reports a current position as a Rect, notifies one listener of position changes, and is released
 * through destroy.
 */
package com.evnenor.gui;

import android.graphics.Rect;

public interface IAnchorPositioner
{
    public Rect getCurrentPosition();

    public void setOnPositionChangeListener(AnchorPositioner.IOnPositionChangeListener onPositionChangeListener);

    public void destroy();
}
