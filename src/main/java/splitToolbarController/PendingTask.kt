package splitToolbarController

/**
 * Work that waits while the signaling socket reconnects; it is dropped once the socket is open.
 */
interface PendingTask {
    fun cancel()
}
