/*
 * Callback pair reporting when a tap on a view starts and ends.
 */
package com.weltaren.animationscreen.timeline.interfaces;

import android.view.View;

public interface OnTapListener {
    void onTapStarted(View v);
    void onTapEnded(View v);
}
