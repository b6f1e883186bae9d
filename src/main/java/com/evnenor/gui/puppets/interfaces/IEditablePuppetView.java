/*
 * Declares one method that takes a MotionEvent and returns a boolean.
 */
package com.evnenor.gui.puppets.interfaces;

import android.view.MotionEvent;

public interface IEditablePuppetView {

    public boolean handleTouchEvent(MotionEvent event);
}
