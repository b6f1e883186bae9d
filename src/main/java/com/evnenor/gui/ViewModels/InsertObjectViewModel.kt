/*
 * Holds the events an insert-object screen observes: the chosen object, and the mode to show,
 * which is one of the six Mode values.
 */
package com.evnenor.gui.ViewModels

import androidx.lifecycle.ViewModel
import com.evnenor.gui.activities.LiveEvent

class InsertObjectViewModel : ViewModel() {
    @JvmField
    val objectChoiceEvent: LiveEvent<Any> = LiveEvent()

    @JvmField
    val modeEvent: LiveEvent<Mode> = LiveEvent()

    enum class Mode {
        ObjectChoice,
        Cliparts,
        OneClipartOnly,
        Placeholders,
        ExternalMediaChoice,
        ExternalMediaContent
    }
}
