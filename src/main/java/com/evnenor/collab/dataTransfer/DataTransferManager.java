/*
 * Routes collaboration messages in both directions. Incoming bytes are wrapped in a
 * ReceivedMessageTask and handed to the receive manager. An outgoing event becomes a
 * SerilizedEventData, goes through enqueue, and is later encoded by sendSerialized through
 * DataTransferMessageComposer before sendToChannel delivers it to one client. sendSerialized also
 * takes operation data and picks the message type from the operation flag.
 */
package com.evnenor.collab.dataTransfer;

import com.evnenor.collab.CollaborationController;
import com.evnenor.collab.EventDispatcher;
import com.evnenor.events.Event;
import com.evnenor.operations.OperationsHelper;
import com.evnenor.utility.MathUtility;

import java.util.Map;
import java.util.Objects;

public class DataTransferManager extends MessagesManager
{
    public static final int DEFAULT_FLAGS = 0;

    public final EventDispatcher eventDispatcher;

    public OperationsHelper operationsHelper;
    public CollaborationController collaborationController;

    public DataTransferManager(EventDispatcher eventDispatcher, MessageSendManager sendManager, MessageReceiveManager receiveManager)
    {
        super(receiveManager, sendManager);
        this.eventDispatcher = eventDispatcher;
    }

    //--------------------------------------------------------------------------
    //incoming

    @Override
    public final void onMessageReceived(String clientId, byte[] message)
    {
        // This method only submits the task, with this manager, the raw bytes and the sender id;
        // it never inspects the bytes itself.
        final ReceivedMessageTask task = new ReceivedMessageTask(this, message, clientId);
        getReceiveManager().submit(task);
    }

    //--------------------------------------------------------------------------
    //outgoing

    //---------------------------
    //events

    public final void sendEvent(final Event event, final String clientId)
    {
        final Map keyedMap = event.getMap(false);
        final Event.Type type = event.type;
        final MessageTypes.EventSubtype subtype = MessageTypes.EventSubtype.fromEventType(type);

        // Every event carries the same payload built from the int 1. Its byte length feeds the
        // three-bit length field in composeHeader.
        byte[] payload = MathUtility.intToBytes(1);

        SerilizedEventData eventData = new SerilizedEventData(keyedMap, payload, clientId);
        eventData.eventType = type;
        eventData.subtype = subtype;
        eventData.code = event.code;
        // A false flag makes sendSerialized cast this object to SerilizedEventData and encode it
        // as an Event message.
        eventData.operation = false;

        // Encoding is deferred until the queued lambda runs. The lambda returns kotlin.Unit, as a
        // Kotlin function returning Unit requires.
        enqueue(() -> {
            sendSerialized(eventData);
            return kotlin.Unit.INSTANCE;
        });
    }

    //---------------------------
    //common send

    public final void sendSerialized(SerializedData serializedData)
    {
        final String clientId = serializedData.recipient;
        // A message with no recipient is dropped; nothing is sent and no error is reported.
        if(clientId == null)
        {
            return;
        }

        final byte[] message;
        // The flag, not the runtime class, chooses the cast, so an object whose flag does not
        // match its subclass throws ClassCastException.
        if(serializedData.operation)
        {
            SerilizedOperationData operationData = (SerilizedOperationData)serializedData;
            Objects.toString(operationData.operationType);
            final MessageTypes.Type type = MessageTypes.Type.Operation;
            final MessageTypes.OperationSubtype subtype = operationData.subtype;
            Objects.toString(subtype);
            message = DataTransferMessageComposer.composeMessage(type, subtype, operationData.payload, operationData.map);
        }
        else
        {
            SerilizedEventData eventData = (SerilizedEventData)serializedData;
            Objects.toString(eventData.eventType);
            Objects.toString(eventData.code);
            final MessageTypes.Type type = MessageTypes.Type.Event;
            final MessageTypes.EventSubtype subtype = eventData.subtype;
            message = DataTransferMessageComposer.composeMessage(type, subtype, eventData.payload, eventData.map);
        }

        // composeMessage returns null when packing throws IOException, and such a message is
        // skipped.
        if(message != null)
        {
            sendToChannel(clientId, message, null);
        }
    }
}
