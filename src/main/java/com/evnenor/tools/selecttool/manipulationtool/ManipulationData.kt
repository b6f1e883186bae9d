/*
 * Bundles one touch event with the object and handle type it targets.
 */
package com.evnenor.tools.selecttool.manipulationtool

import android.view.MotionEvent
import com.evnenor.core.IMCObject

class ManipulationData(
    val puppet: IMCObject,
    val event: MotionEvent,
    val viewType: ManipulationViewType,
) {

}
