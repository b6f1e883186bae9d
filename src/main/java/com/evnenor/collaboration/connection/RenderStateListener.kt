package com.evnenor.collaboration.connection

/**
 * Hands one data channel's open state to its connection's watcher, which reports Connected once
 * ICE and every registered channel are ready.
 */
internal class RenderStateListener(
    private val watcher: Connection.ConnectionStateWatcher,
    private val channel: DataChannel
) : IDataChannel.IStateListener {
    override fun onStateChanged(open: Boolean) {
        watcher.iceStates[channel] = open
        watcher.notifyIfConnected()
    }
}
