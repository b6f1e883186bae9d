package com.evnenor.utility

class CancelableRunnable() : Runnable {
    /**
     * determines if command been canceled or not
     */
    private var cancelled = false

    /**
     * Runnable to which run() is delegated
     */
    private var delegate: Runnable? = null

    /**
     * Cancelling only prevents later run calls; it does not stop a delegate that is already
     * running.
     */
    override fun run() {
        if (!cancelled) {
            delegate?.run()
        }
    }

    constructor(delegate: Runnable?) : this() {
        this.delegate = delegate
    }

    fun setDelegate(delegate: Runnable?) {
        this.delegate = delegate
    }

    fun setCancelled(cancelled: Boolean) {
        this.cancelled = cancelled
    }
}
