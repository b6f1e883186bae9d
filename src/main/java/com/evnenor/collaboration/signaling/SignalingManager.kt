/*
 * Runs signaling over a WebSocketClient. It parses incoming websocket text, keeps only messages
 * addressed to localId, builds the matching ISignalingMessage subclass and hands it to
 * messageListener. It also turns socket open, close and failure events into stateListener calls.
 * Outgoing messages pass through cmdFactory and sendOrQueue. The two directions are linked by
 * retryCount: reconnect raises it, which makes sendOrQueue buffer messages instead of sending
 * them, and onOpen resets it to zero and flushes the buffer. Once retryCount reaches
 * MAX_RETRY_COUNT, close and failure events report failed instead of reconnecting.
 */
package com.evnenor.collaboration.signaling

import com.evnenor.collaboration.CmdFactory
import com.evnenor.collaboration.WebSocket
import com.evnenor.collaboration.WebSocketClient
import java.util.LinkedList
import org.json.simple.JSONObject
import org.json.simple.JSONValue
import splitToolbarController.PendingTask

/**
 * Handles the signaling websocket.
 * Reports its state - opened, reconnecting, failed - and delivers parsed ISignalingMessages to its listener.
 */
class SignalingManager(private val localId: String): WebSocket.ISocketStateListener, WebSocket.IMessageListener
{
    val socketClient = WebSocketClient()
    var stateListener: ISignalingStateListener? = null
    var messageListener: ISignalingMessageListener? = null

    // reconnect attempts; outgoing messages are queued while reconnecting
    var retryCount = 0
    // Cancelled and cleared on every successful open.
    var pendingTask: PendingTask? = null
    // FIFO of serialized JSON strings, filled only while retryCount is above zero and drained by
    // onOpen.
    private val pendingMessages = LinkedList<String>()

    // Builds the outgoing JSON command for each message in sendMessage; while null, sendMessage
    // drops every message.
    var cmdFactory: CmdFactory? = null


    override fun onOpen()
    {
        // The reset comes before the flush, so sendOrQueue calls made from now on go straight to
        // the socket again.
        retryCount = 0
        socketClient.webSocket?.signalingManager = this

        // resend all pending messages
        while (pendingMessages.isEmpty().not())
        {
            // poll takes from the head, so queued messages go out in the order they were added.
            var message = pendingMessages.poll()
            socketClient.sendMessage(message)
        }
        // The listener hears opened only after the backlog has been sent.
        stateListener?.onOpened()
        pendingTask?.cancel()
        pendingTask = null
    }

    override fun onClosing(code: Int, reason: String)
    {
        // Below MAX_RETRY_COUNT a close reports reconnecting, at the limit it reports failed.
        if (retryCount < MAX_RETRY_COUNT)
            stateListener?.onReconnecting(code, reason)
        else
            stateListener?.onFailed(code, reason)
    }

    override fun onClosed(code: Int, reason: String)
    {
        // In this class only reconnect raises retryCount. After ten reconnect calls it equals
        // MAX_RETRY_COUNT (10), so 10 < 10 is false and the close reports failed.
        if (retryCount < MAX_RETRY_COUNT)
            stateListener?.onReconnecting(code, reason)
        else
            stateListener?.onFailed(code, reason)
    }

    // The exception's message is used as the reason and may be null.
    override fun onFailure(code: Int, e: Exception)
    {
        if (retryCount < MAX_RETRY_COUNT)
            stateListener?.onReconnecting(code, e.message)
        else
            stateListener?.onFailed(code, e.message)
    }

    // Expects an outer JSON object whose "msg" field holds a second JSON document as a string. If
    // the outer text does not parse to a JSON object, the cast throws.
    fun handleIncoming(data: String)
    {
        val json = JSONValue.parse(data) as JSONObject
        val messageContent = json[JsonFields.wss_msg]?.toString()
        // An absent or empty "msg" leaves msg null, and the whole message is then ignored.
        val msg = if ((messageContent != null) && (messageContent.isNotEmpty()))
            JSONValue.parse(messageContent) as JSONObject
        else
            null

        var signalingMessage:ISignalingMessage? = null
        // Only messages whose remoteId equals localId are handled; any other message is dropped
        // without notice. The inner JSON is parsed once for this check and again just below.
        if ((msg != null) && (SignalingMessageFactory.parseSignalingMessage(msg)?.remoteId == localId))
        {
            val base = SignalingMessageFactory.parseSignalingMessage(msg)
            if (base != null)
            {
                val type = base.type
                val remoteId = base.remoteId
                val clientName = base.clientName
                val clientId = base.clientId
                // The common four fields come from base, and type-specific fields are read from
                // the inner JSON.
                when (type)
                {
                    ISignalingMessage.Type.JoinRequest ->
                    {
                        signalingMessage = SignalingMessageJoinRequest(clientId, clientName, remoteId)
                    }

                    ISignalingMessage.Type.JoinResponse ->
                    {
                        val response = SignalingMessageJoinResponse(
                            clientId,
                            clientName,
                            remoteId
                        )
                        // valueOf throws if result is missing or is not the exact name of a Result
                        // constant. success is true only for OK.
                        val result =
                            SignalingMessageJoinResponse.Result.valueOf(msg[SignalingMessageJoinResponse.JsonFields.result] as String)
                        response.success = result == SignalingMessageJoinResponse.Result.OK
                        response.reason =
                            msg[SignalingMessageJoinResponse.JsonFields.reason] as String?

                        signalingMessage = response
                    }

                    ISignalingMessage.Type.Offer,
                    ISignalingMessage.Type.Answer ->
                    {
                        // A null Action is turned into a thrown NullPointerException, as with the
                        // candidate branch below.
                        val action = SignalingMessageOfferAnswer.Action.fromValue(type)
                        if (action == null)
                            throw NullPointerException("unsupported offer/answer action?")
                        val offerAnswer =
                            SignalingMessageOfferAnswer(action, clientId, clientName, remoteId)
                        offerAnswer.sdp =
                            msg[SignalingMessageOfferAnswer.JsonFields.sdp] as String?

                        signalingMessage = offerAnswer
                    }

                    ISignalingMessage.Type.Candidate,
                    ISignalingMessage.Type.RemoveCandidate ->
                    {
                        val candidateAction = SignalingMessageCandidate.Action.fromValue(type)
                        if (candidateAction == null)
                            throw NullPointerException("unsupported offer/answer type?")
                        val candidate = SignalingMessageCandidate(candidateAction, clientId, clientName, remoteId)
                        candidate.candidateId =
                            msg[SignalingMessageCandidate.JsonFields.id] as String?
                        candidate.candidate =
                            msg[SignalingMessageCandidate.JsonFields.candidate] as String?
                        candidate.label =
                            msg[SignalingMessageCandidate.JsonFields.label] as Long? ?: 0L

                        signalingMessage = candidate
                    }

                    ISignalingMessage.Type.Bye ->
                    {
                        // A missing or null reason leaves bye.reason at its default null.
                        var reason: String? = null
                        val reasonVal = msg[SignalingMessageBye.Companion.JsonFields.reason]
                        if (reasonVal != null)
                            reason = reasonVal as String?
                        val bye = SignalingMessageBye(clientId, clientName, remoteId)
                        if (reason != null)
                            bye.reason = reason

                        signalingMessage = bye
                    }

                    else -> throw UnsupportedOperationException("Unsupported signaling message type: $type, msg: ${JSONObject.toJSONString(msg)}")
                }
            }

            // Dispatch switches on the type a second time to call the listener method for that
            // kind; nothing happens if messageListener is null. JoinRequest and JoinResponse also
            // pass the inner JSON object.
            if (signalingMessage != null)
            {
                val ml = messageListener
                if (ml != null)
                {
                    when (signalingMessage.type)
                    {
                        ISignalingMessage.Type.JoinRequest ->
                        {
                            ml.onJoinRequest(signalingMessage as SignalingMessageJoinRequest, msg)
                        }
                        ISignalingMessage.Type.JoinResponse ->
                        {
                            ml.onJoinResponse(signalingMessage as SignalingMessageJoinResponse, msg)
                        }

                        ISignalingMessage.Type.Candidate ->
                        {
                            ml.onCandidate(signalingMessage as SignalingMessageCandidate)
                        }
                        ISignalingMessage.Type.RemoveCandidate ->
                        {
                            ml.onRemoveCandidate(signalingMessage as SignalingMessageCandidate)
                        }

                        ISignalingMessage.Type.Offer ->
                        {
                            ml.onOffer(signalingMessage as SignalingMessageOfferAnswer)
                        }
                        ISignalingMessage.Type.Answer ->
                        {
                            ml.onAnswer(signalingMessage as SignalingMessageOfferAnswer)
                        }

                        ISignalingMessage.Type.Bye ->
                        {
                            ml.onBye(signalingMessage as SignalingMessageBye)
                        }
                    }
                }
            }
        }
    }

    // Each reconnect counts as one retry, so messages sent meanwhile are queued until onOpen.
    fun reconnect()
    {
        retryCount++
        socketClient.reconnect(this)
    }

    fun sendOrQueue(jsonToSend: JSONObject)
    {
        val message = JSONObject.toJSONString(jsonToSend)
        // Any positive retryCount queues the message, including past MAX_RETRY_COUNT; only onOpen
        // empties the queue.
        if (retryCount > 0)
            pendingMessages.add(message)
        else
            socketClient.sendMessage(message)
    }

    fun sendMessage(msg: ISignalingMessage)
    {
        if (cmdFactory == null)
            return

        val cmd = cmdFactory!!.buildSendCommand(msg)
        sendOrQueue(cmd)
    }

    companion object
    {
        // At retryCount 10, state callbacks switch from reconnecting to failed.
        const val MAX_RETRY_COUNT = 10

        object JsonFields
        {
            // Envelope key whose value is the inner signaling message encoded as a JSON string.
            const val wss_msg = "msg"
        }
    }
}
