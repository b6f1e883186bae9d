/*
 * Adapts an org.webrtc.DataChannel to IDataChannel by registering itself as that channel's
 * observer. Outgoing byte arrays are sent as binary buffers, received bytes go to the message
 * listener, and WebRTC state changes become open or closed notifications for every state listener.
 */
package com.evnenor.collaboration.connection

import com.evnenor.collab.dataTransfer.AbstractTransferManager
import java.nio.ByteBuffer
import splitToolbarController.SendCallback as BufferedAmountListener

class DataChannel(val rtcChannel: org.webrtc.DataChannel, private val mId: String) :
    org.webrtc.DataChannel.Observer, IDataChannel {
    var messageListener: AbstractTransferManager.MessageListener? = null
    private var bufferListener: BufferedAmountListener? = null

    private var open: Boolean = false
    // The id of the peer this channel leads to; the transfer managers key their channels by it.
    val id: String get() = mId
    val stateListeners = mutableSetOf<IDataChannel.IStateListener>()


    init {
        rtcChannel.registerObserver(this)
    }

    override fun send(msg: ByteArray, bufferedAmountListener: BufferedAmountListener) {
        // Throws unless the underlying channel is OPEN.
        if (rtcChannel.state() != org.webrtc.DataChannel.State.OPEN) {
            throw java.lang.IllegalStateException("sending message to non-open channel: ${rtcChannel.label()} ($mId)")
        }
        // Only the listener passed to the most recent send gets buffer-full callbacks.
        bufferListener = bufferedAmountListener
        val buffer = ByteBuffer.wrap(msg)
        rtcChannel.send(org.webrtc.DataChannel.Buffer(buffer, true))
    }

    /**
     * Listeners are added to a set rather than replaced, so several can listen and the same one is
     * added only once.
     */
    override fun setStateListener(listener: IDataChannel.IStateListener) {
        this.stateListeners.add(listener)
    }

    override fun onBufferedAmountChange(bufferedAmount: Long) {
        // Uses two thresholds. Full is reported above the upper one and not-full below the lower
        // one, while amounts between them report nothing, so the flag does not flicker near a
        // single limit.
        if (bufferedAmount > 13421773) {
            bufferListener?.onBufferFullChanged(true)
        } else if (bufferedAmount < 8388608) {
            bufferListener?.onBufferFullChanged(false)
        }
    }

    override fun onMessage(buffer: org.webrtc.DataChannel.Buffer) {
        val bytes = ByteArray(buffer.data.limit())
        buffer.data.get(bytes)
        messageListener?.handleData(bytes)
    }

    override fun onStateChange() {
        val state = rtcChannel.state()
        val opened = state == org.webrtc.DataChannel.State.OPEN
        val closed = state == org.webrtc.DataChannel.State.CLOSING ||
                state == org.webrtc.DataChannel.State.CLOSED
        // Notifies only on real transitions. CLOSING and CLOSED both count as closed, so a channel
        // going CLOSING and then CLOSED sends a single closed notification.
        if ((opened && !open) || (closed && open)) {
            if (opened) {
                open = true
            }
            if (closed) {
                open = false
            }
            stateListeners.forEach {
                it.onStateChanged(open)
            }
        }
    }
}
