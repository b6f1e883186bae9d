/*
 * Callback interface that receives the SubtrackView that was tapped or held.
 */
package com.evnenor.tools.timelinetool.interfaces;

import com.evnenor.tools.timelinetool.views.SubtrackView;

public interface OnTapListener {

    void onSubtrackTapped(SubtrackView subtrackView);
    void onSubtrackHeld(SubtrackView subtrackView);
}
