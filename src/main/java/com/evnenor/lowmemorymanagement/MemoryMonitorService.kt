/*
 * Polls the system memory state every five seconds and writes its low-memory flag into the
 * lowMemoryEvent of whichever view model is attached, switching to the main dispatcher for each
 * write. The loop suspends at delay, so cancelling the scope that launched it ends the polling.
 */
package com.evnenor.lowmemorymanagement

import android.app.ActivityManager
import android.content.Context
import com.weltaren.common.ExplainApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class MemoryMonitorService : IMemoryMonitorService {
    internal var viewModel: MemoryMonitorViewModel? = null
    /**
     * Reused on every poll, because getMemoryInfo refills it in place.
     */
    private val memoryInfo = ActivityManager.MemoryInfo()

    suspend fun startMonitoringMemory() {
        repeat(Int.MAX_VALUE) {
            val activityManager: ActivityManager =
                ExplainApplication.instance
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.getMemoryInfo(memoryInfo)
            withContext(Dispatchers.Main.immediate) {
                viewModel?.lowMemoryEvent?.value = memoryInfo.lowMemory
            }
            delay(monitorIntervalMillis)
        }
    }

    companion object {
        private val monitorIntervalMillis: Duration = 5.seconds
    }
}
