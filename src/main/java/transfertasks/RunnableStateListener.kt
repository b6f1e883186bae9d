package transfertasks

import com.evnenor.collaboration.connection.IDataChannel

/**
 * Runs the given task each time the data channel opens.
 */
class RunnableStateListener(private val task: Runnable) : IDataChannel.IStateListener {
    override fun onStateChanged(open: Boolean) {
        if (open) {
            task.run()
        }
    }
}
