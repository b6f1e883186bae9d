package callbackdispatch

import callbacks.JoinCallback

/**
 * Runs a pending join callback with the join result; a null callback does nothing.
 */
class JoinCallbackRunnable(private val callback: JoinCallback?, private val success: Boolean) : Runnable {
    override fun run() {
        callback?.onJoinFinished(success)
    }
}
