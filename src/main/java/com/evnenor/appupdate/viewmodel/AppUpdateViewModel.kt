/*
 * Exposes one untyped update event as a LiveEvent, implementing IAppUpdateViewModel.
 */
package com.evnenor.appupdate.viewmodel

import androidx.lifecycle.ViewModel
import com.evnenor.gui.activities.LiveEvent

class AppUpdateViewModel : ViewModel(), IAppUpdateViewModel {
    override val updateEvent = LiveEvent<Any?>()
}
