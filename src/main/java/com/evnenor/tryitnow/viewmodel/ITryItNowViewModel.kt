/*
 * Contract for the try-it-now screen's view model: the events the screen observes, an intro flag
 * that is persisted when set, and permission and dialog triggers.
 */
package com.evnenor.tryitnow.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evnenor.tryitnow.FreePlanDialogMode

interface ITryItNowViewModel {

    val cancelEvent: MutableLiveData<Any>
    val openProjectResultEvent: MutableLiveData<Any>

    val refreshEvent: MutableLiveData<Any>

    var isIntroShown: Boolean

    fun onStoragePermissionGrant(granted: Boolean, callback: () -> Unit)

    fun showFreePlanDialog(mode: FreePlanDialogMode)

    fun showWelcomeDialog()

    companion object
}
