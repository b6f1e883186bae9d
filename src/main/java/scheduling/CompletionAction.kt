package scheduling

import com.evnenor.collab.dataTransfer.MessageSendManager

/**
 * Index 25: the periodic flush of the message send queue; runs every waiting message task in the
 * order they were queued.
 */
class CompletionAction(private val manager: MessageSendManager, private val index: Int) : Runnable {
    override fun run() {
        when (index) {
            25 -> {
                var task = manager.pendingMessages.poll()
                while (task != null) {
                    task()
                    task = manager.pendingMessages.poll()
                }
            }
        }
    }
}
