/*
 * A ViewModel exposing one LiveEvent of type Any and nothing else.
 */
package com.weltaren.animationscreen.tools.shapetool.viewmodel

import androidx.lifecycle.ViewModel
import com.evnenor.gui.activities.LiveEvent

class ShapeToolViewModel : ViewModel(), IShapeToolViewModel {
    val liveEvent = LiveEvent<Any>()

}
