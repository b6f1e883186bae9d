/*
 * Contract for a view model that reverts project changes: callers invoke revertChanges and observe
 * three streams for errors, reloaded project parameters and completion.
 */
package com.weltaren.animationscreen.revertchanges.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evnenor.analytics.ErrorData
import com.weltaren.homescreen.loadproject.ILoadProjectBundleParams

interface IRevertChangesViewModel {
    val errorEvent: MutableLiveData<ErrorData>
    val projectParamsEvent: MutableLiveData<ILoadProjectBundleParams>
    val revertDoneEvent: MutableLiveData<Boolean>
    fun revertChanges()
}
