/*
 * Attaches itself to the given monitor service when created and launches the service's polling
 * loop in viewModelScope, which ties polling to this view model's lifetime. The service then
 * pushes low-memory flags into lowMemoryEvent until onCleared detaches it, after which polls write
 * nothing.
 */
package com.evnenor.lowmemorymanagement

import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.weltaren.common.ExplainApplication
import com.evnenor.gui.activities.LiveEvent
import kotlinx.coroutines.launch

class MemoryMonitorViewModel(
    application: ExplainApplication,
    private val monitorService: MemoryMonitorService,
) : AndroidViewModel(application), IMemoryMonitorViewModel, IMemoryMonitorListener {
    override val lowMemoryEvent = LiveEvent<Boolean>()

    init {
        monitorService.viewModel = this

        viewModelScope.launch {
            monitorService.startMonitoringMemory()
        }
    }

    override fun onCleared() {
        monitorService.viewModel = null
    }

    companion object {
        /** True on Android 14 (API 34) and newer. */
        internal val isApi34OrNewer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
    }
}
