/*
 * Holds one WebSocket at a time and drives it. connect builds the upgrade request with Host and
 * user-token headers. reconnect replaces the socket with a new one built from the old request and
 * settings. sendMessage writes text only while the current socket reports that it is connected.
 * Every listener is wrapped so that any socket event clears the reconnecting flag before it
 * reaches the caller's listener.
 */
package com.evnenor.collaboration

import java.net.URI
import java.util.concurrent.atomic.AtomicBoolean


open class WebSocketClient {

    private var socket: WebSocket? = null
    val webSocket: WebSocket? get() = socket
    private val reconnecting = AtomicBoolean(false)


    /**
     * socketUrl must parse as a URI, and the Host header takes its host part; the socket opens
     * with a 20-second timeout and 5-second pings, and a second call replaces the held socket
     * without closing it.
     */
    fun connect(socketUrl: String, userToken: String, listener: WebSocket.ISocketStateListener) {
        val uri = URI.create(socketUrl)

        val request = okhttp3.Request.Builder()
            .addHeader("Host", uri.host)
            .addHeader("X-UserAuth", userToken)
            .url(socketUrl)

        socket = WebSocket(request.build())
        socket!!.connect(20L, 5, CompositeListener(listener))
    }

    /**
     * Does nothing before a first connect. The old socket is closed only if it reports connected,
     * and the new one copies its request, timeout and ping interval but not its signalingManager.
     */
    fun reconnect(listener: WebSocket.ISocketStateListener) {
        val sock = socket ?: return

        reconnecting.getAndSet(true)

        val compositeListener = CompositeListener(listener)
        if (sock.connected.get()) {
            sock.close("Reconnecting")
        }

        val newSocket = WebSocket(sock.request)
        newSocket.connect(
            sock.timeoutSeconds,
            sock.pingInterval,
            compositeListener
        )
        socket = newSocket
    }

    fun sendMessage(message: String) {
        val sock = socket ?: return

        val real = sock.realSocket
        // The message is dropped with no error when the socket has not opened yet, was closed, or
        // failed.
        if (!sock.connected.get() || real == null) {
            return
        }

        // OkHttp queues the text frame, or closes the socket with 1001 when the queue would pass
        // 16 MiB; nothing is sent once the socket is closing or failed.
        real.send(message)
    }

    /**
     * Declared inner so that every event can clear the enclosing client's reconnecting flag.
     */
    private inner class CompositeListener(private val listener: WebSocket.ISocketStateListener) :
        WebSocket.ISocketStateListener {

        override fun onClosing(code: Int, reason : String) {
            reconnecting.getAndSet(false)
            listener.onClosing(code, reason)
        }

        override fun onOpen() {
            reconnecting.getAndSet(false)
            listener.onOpen()
        }

        override fun onFailure(code: Int, exception: Exception) {
            reconnecting.getAndSet(false)
            listener.onFailure(code, exception)
        }

        override fun onClosed(code: Int, reason : String) {
            reconnecting.getAndSet(false)
            listener.onClosed(code, reason)
        }
    }
}
