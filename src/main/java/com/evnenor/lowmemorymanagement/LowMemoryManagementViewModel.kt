package com.evnenor.lowmemorymanagement

import android.content.ComponentCallbacks2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnenor.gui.activities.LiveEvent

class LowMemoryManagementViewModel : ViewModel() {
    /**
     * Stores the app's current memory level used for the adjustment of memory usage.
     */
    val memoryLevel = MutableLiveData(1)

    /**
     * A triggered event signalizing that the low-memory render manager has finished its operations.
     */
    val finishedEvent = LiveEvent<Unit?>()

    /** Used for scaling down the cache size. */
    var renderManager: LowMemoryRenderManager? = null
        set(value) {
            field = value
            if (value != null) {
                pendingTrim?.invoke()
                pendingTrim = null
            }
        }

    /** Holds a trim requested before [renderManager] has been set. */
    private var pendingTrim: (() -> Unit)? = null

    /** Adjusts the scale levels based on the memory pressure.
     *
     * Only -1, [ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW] and
     * [ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL] trigger a trim. It runs at once if
     * [renderManager] is set, otherwise it is kept in [pendingTrim].
     */
    fun trimMemory(level: Int) {
        // Each accepted level is written to memoryLevel as is, so -1 can also become the stored
        // value.
        val runnable: () -> Unit = { memoryLevel.value = level }
        // Any other level is ignored and leaves memoryLevel unchanged.
        when (level) {
            -1,
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW,
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> {
                if (renderManager != null) {
                    runnable()
                } else {
                    // Only the latest request is kept; a second call before renderManager is set
                    // replaces the earlier one.
                    pendingTrim = runnable
                }
            }
        }
    }

    companion object {
        const val INITIAL_LEVEL = 0
    }
}
