package x3

import kotlin.system.exitProcess

/**
 * Index 0: runs on its own thread after the storage switch was confirmed in the debug dialog and
 * ends the process, so the next start uses the new storage setting.
 */
class RestartRunnable(private val owner: Any, private val index: Int) : Runnable {
    override fun run() {
        when (index) {
            0 -> exitProcess(0)
        }
    }
}
