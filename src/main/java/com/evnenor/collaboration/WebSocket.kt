/*
 * Wraps an OkHttp web socket. connect builds a client with logging, timeouts and pings from its
 * arguments, opens the socket with this object as its listener, and keeps the result in
 * realSocket. The open, closing, closed and failure callbacks from OkHttp set the connected flag
 * and pass each event on to the state listener given to connect, while text frames go to
 * signalingManager. close drops the socket, the client, the listener and the signaling manager,
 * and a later connect rebuilds all of them except signalingManager.
 */
package com.evnenor.collaboration

import com.evnenor.collaboration.signaling.SignalingManager
import com.evnenor.utility.RestUtility

import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.ws.RealWebSocket
import okhttp3.logging.HttpLoggingInterceptor

class WebSocket(val request: Request) : okhttp3.WebSocketListener() {
    private var client: OkHttpClient? = null
    var realSocket: okhttp3.internal.ws.RealWebSocket? = null
    private var stateListener: WebSocket.ISocketStateListener? = null
    var signalingManager: SignalingManager? = null
    var timeoutSeconds: Long = 0
    /**
     * Becomes true only in onOpen and false on close, closing, closed or failure; WebSocketClient
     * reads it before sending and before reconnecting.
     */
    val connected = AtomicBoolean(false)
    /**
     * Seconds; connect stores it, as it does timeoutSeconds, so WebSocketClient.reconnect can
     * reuse both for the replacement socket.
     */
    var pingInterval: Long = 5


    fun close(reason: String) {
        // Cleared first so WebSocketClient.sendMessage stops sending while the socket is being
        // torn down.
        connected.getAndSet(false)
        // 1000 is the RFC 6455 normal-closure code; any later onClosing or onClosed call may find
        // stateListener already cleared below.
        realSocket?.close(1000, reason)
        realSocket = null

        // The cast gives null when there is no client; shutdown lets the dispatcher threads finish
        // queued work and then end, with no new tasks accepted.
        val thread = client?.dispatcher?.executorService as ThreadPoolExecutor?
        thread?.shutdown()

        client = null
        stateListener = null
        signalingManager = null
    }

    override fun onClosing(
        webSocket: okhttp3.WebSocket,
        code: Int,
        reason: String
    ) {
        stateListener?.onClosing(code, reason)
        connected.getAndSet(false)
    }

    override fun onClosed(
        webSocket: okhttp3.WebSocket,
        code: Int,
        reason: String
    ) {
        stateListener?.onClosed(code, reason)
        connected.getAndSet(false)
    }

    override fun onFailure(
        webSocket: okhttp3.WebSocket,
        t: Throwable,
        response: Response?
    ) {
        // With no HTTP response, as when the connection cannot be made at all, the listener gets
        // -1.
        val code = response?.code ?: -1

        // A Throwable that is not an Exception, such as an Error, is wrapped so the listener
        // always receives an Exception.
        stateListener?.onFailure(code, t as? Exception ?: Exception(t))
        connected.getAndSet(false)
    }

    // Each text frame goes to the signaling manager attached after the socket opened.
    override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
        signalingManager?.handleIncoming(text)
    }

    override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) {
        connected.getAndSet(true)

        stateListener?.onOpen()
    }

    /**
     * Both durations are in seconds, and the timeout applies alike to connect, read and write; the
     * listener passed here replaces any earlier one.
     */
    fun connect(timeoutSeconds: Long, pingInterval: Long, listener: ISocketStateListener) {
        stateListener = listener
        this.timeoutSeconds = timeoutSeconds
        this.pingInterval = pingInterval

        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        // Keep the user token out of the logs
        logging.redactHeader("X-UserAuth")

        val b = RestUtility.createHttpClientBuilder(false)
        b.addInterceptor(logging)
        b.connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
        b.readTimeout(timeoutSeconds, TimeUnit.SECONDS)
        b.writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
        // OkHttp sends a ping at this interval and fails the socket when no pong comes back before
        // the next ping.
        b.pingInterval(pingInterval, TimeUnit.SECONDS)

        client = b.build()

        // OkHttp makes the upgrade call: HTTP/1.1 only, with event reporting disabled, the
        // standard handshake headers of RFC 6455 and permessage-deflate. A request that sets
        // Sec-WebSocket-Extensions itself fails at once without any network call.
        val webSocket = client!!.newWebSocket(request, this) as RealWebSocket

        // Kept so close can shut it and WebSocketClient.sendMessage can write to it.
        realSocket = webSocket
    }

    companion object

    /**
     * Codes are web socket close codes, except in onFailure, where the code is the HTTP status or
     * -1.
     */
    interface ISocketStateListener {
       fun onClosing(code: Int, reason : String)
       fun onOpen()
       fun onFailure(code: Int, t: Exception)
       fun onClosed(code: Int, reason : String)
    }

    interface IMessageListener
}
