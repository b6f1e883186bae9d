/*
 * A view model that exposes one LiveEvent carrying values of any type.
 */
package com.evnenor.tools.timelinetool

import androidx.lifecycle.ViewModel

import com.evnenor.gui.activities.LiveEvent

class TimelineViewModel : ViewModel() {
    val liveEvent = LiveEvent<Any>()
}
