/*
 * Relays two Boolean flags to observers of primaryToggle and secondaryToggle through postValue.
 */
package com.evnenor.preferences

import androidx.lifecycle.ViewModel
import com.evnenor.gui.activities.LiveEvent

class PreferencesViewModel: ViewModel() {
    val primaryToggle = LiveEvent<Boolean>()
    val secondaryToggle = LiveEvent<Boolean>()

    fun postPrimaryToggle(flipped: Boolean) {
        primaryToggle.postValue(flipped)
    }

    fun postSecondaryToggle(flipped: Boolean) {
        secondaryToggle.postValue(flipped)
    }
}
