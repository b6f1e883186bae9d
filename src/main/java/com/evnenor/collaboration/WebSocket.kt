package com.evnenor.collaboration

import com.evnenor.collaboration.signaling.SignalingManager
import com.evnenor.utility.RestUtility

import java.net.ProtocolException
import java.util.Collections
import java.util.Random
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal._UtilJvmKt
import okhttp3.internal.ws.RealWebSocket
import okhttp3.logging.HttpLoggingInterceptor

class WebSocket(val request: Request) : okhttp3.WebSocketListener() {
    private var client: OkHttpClient? = null
    var realSocket: okhttp3.internal.ws.RealWebSocket? = null
    private var stateListener: WebSocket.ISocketStateListener? = null
    private var signalingManager: SignalingManager? = null
    var timeoutSeconds: Long = 0
    val connected = AtomicBoolean(false)
    var pingInterval: Long = 5


    /**
     * Order matters: the flag drops first so senders stop queueing, then the socket closes with
     * normal code 1000, then the dispatcher threads stop. Listeners are cleared, so later
     * callbacks reach no one.
     */
    fun close(reason: String) {
        connected.getAndSet(false)
        realSocket?.close(1000, reason)
        realSocket = null

        val thread = client?.dispatcher?.executorService as ThreadPoolExecutor?
        thread?.shutdown()

        client = null
        stateListener = null
        signalingManager = null
    }

    override fun onClosing(
        webSocket: okhttp3.internal.ws.RealWebSocket,
        code: Int,
        reason: String
    ) {
        stateListener?.onClosing(code, reason)
        connected.getAndSet(false)
    }

    override fun onClosed(
        webSocket: okhttp3.internal.ws.RealWebSocket,
        code: Int,
        reason: String
    ) {
        stateListener?.onClosed(code, reason)
        connected.getAndSet(false)
    }

    override fun onFailure(
        webSocket: okhttp3.internal.ws.RealWebSocket,
        t: Exception,
        response: Response?
    ) {
        // -1 means no HTTP response was received, for example a network failure before the
        // handshake.
        val code = response?.code ?: -1

        stateListener?.onFailure(code, t)
        connected.getAndSet(false)
    }

    override fun onOpen(webSocket: okhttp3.WebSocket?, response: Response) {
        // Set before notifying, so a listener that sends at once is not dropped by the connected
        // check.
        connected.getAndSet(true)

        stateListener?.onOpen()
    }

    fun connect(timeoutSeconds: Long, pingInterval: Long, listener: ISocketStateListener) {
        stateListener = listener
        this.timeoutSeconds = timeoutSeconds
        this.pingInterval = pingInterval

        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        // Keep the user token out of the logs
        logging.redactHeader("X-UserAuth")

        val b = RestUtility.createHttpClientBuilder()
        b.a(logging)
        b.b(timeoutSeconds, TimeUnit.SECONDS)
        b.c(timeoutSeconds, TimeUnit.SECONDS)
        b.d(timeoutSeconds, TimeUnit.SECONDS)
        // Ping interval is in seconds; the client sends pings at this period to keep the socket
        // alive.
        b.A = _UtilJvmKt.b("interval", pingInterval, TimeUnit.SECONDS)

        client = OkHttpClient(b)

        val request = request
        val webSocket =
            okhttp3.internal.ws.RealWebSocket(
                client!!.D, request, this, Random(),
                client!!.z, client!!.B , client!!.A
            )

        // Callers may not set extensions themselves, because permessage-deflate is added below;
        // such a request fails at once without any network call.
        if (request.headers["Sec-WebSocket-Extensions"] != null) {
            webSocket.failWebSocket(
                ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"),
                null
            )
        } else {
            val builder = this.client!!.newBuilder()
            // The upgrade call runs with event reporting disabled, on a copy of the client so the
            // original keeps its settings.
            builder.e = EventListener.Factory { EventListener.NONE }

            // Validate and apply the web socket protocols to the copied client
            val protocols = RealWebSocket.x.toMutableList()
            // These checks mirror the library builder's own protocol rules, since the list is
            // assigned to the builder field directly and bypasses them.
            require(protocols.contains(Protocol.H2_PRIOR_KNOWLEDGE) || protocols.contains(Protocol.HTTP_1_1)) {
                "protocols must contain h2_prior_knowledge or http/1.1: $protocols"
            }
            require(!protocols.contains(Protocol.H2_PRIOR_KNOWLEDGE) || protocols.size <= 1) {
                "protocols containing h2_prior_knowledge cannot use other protocols: $protocols"
            }
            require(!protocols.contains(Protocol.HTTP_1_0)) {
                "protocols must not contain http/1.0: $protocols"
            }
            require(null !in (protocols as List<Protocol?>)) {
                "protocols must not contain null"
            }
            protocols.remove(Protocol.SPDY_3)
            // A changed protocol list drops the cached field so the rebuilt client does not reuse
            // state made for other protocols.
            if (protocols != builder.t) {
                builder.D = null
            }
            builder.t = Collections.unmodifiableList(protocols)
            val client = OkHttpClient(builder)

            // Standard handshake headers per RFC 6455; the key comes from the socket so the
            // response accept value can be checked against it.
            val request1 = request.newBuilder().b("Upgrade", "websocket").b("Connection", "Upgrade")
                .b("Sec-WebSocket-Key", webSocket.g)
                .b("Sec-WebSocket-Version", "13")
                .b("Sec-WebSocket-Extensions", "permessage-deflate").build()
            // The boolean marks this as a web socket call, so the connection is kept for framing
            // after the upgrade.
            val call = okhttp3.internal.connection.RealCall(client, request1, true)
            webSocket.h = call
            call.enqueue(
                okhttp3.internal.ws.`RealWebSocket$connect$1`(
                    webSocket,
                    request1
                )
            )
        }

        // Set even when the handshake failed early, so close() still reaches this socket.
        realSocket = webSocket
    }

    companion object

    interface ISocketStateListener {
       fun onClosing(code: Int, reason : String)
       fun onOpen()
       fun onFailure(code: Int, t: Exception)
       fun onClosed(code: Int, reason : String)
    }

    interface IMessageListener
}
