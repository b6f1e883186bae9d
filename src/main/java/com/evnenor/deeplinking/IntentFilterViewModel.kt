/*
 * Deprecated view model exposing four untyped LiveEvent channels for URI, text, file and warning
 * events; it holds no logic.
 */
package com.evnenor.deeplinking

import androidx.lifecycle.ViewModel
import com.evnenor.gui.activities.LiveEvent

@Deprecated("")
class IntentFilterViewModel : ViewModel() {
    // LiveEvents
    val uriEvent = LiveEvent<Any>()
    val textEvent = LiveEvent<Any>()
    val filesEvent = LiveEvent<Any>()
    val warningEvent = LiveEvent<Any>()
}
