package x3

import com.evnenor.remoteconfig.RemoteConfigViewModel
import com.valteTra.dialogs.DebugInfoDialog
import kotlin.system.exitProcess

/**
 * Index 0: "delete remote config" in the debug dialog, run on its own thread; clears the cached
 * remote config and ends the app, so the next start fetches it again.
 */
class RemoteConfigResetRunnable(
    private val dialog: DebugInfoDialog,
    private val viewModel: RemoteConfigViewModel,
    private val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                viewModel.clearCache()
                dialog.activity?.finish()
                exitProcess(0)
            }
        }
    }
}
