package com.evnenor.collab.dataTransfer;

import com.evnenor.events.Event;
import com.evnenor.operations.Operation;
import com.evnenor.operations.OperationsDeserializer;
import com.evnenor.utility.MessagePackExtractor;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;
import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

/**
 * Reads a message written by DataTransferMessageComposer.composeMessage: the header byte, the
 * payload, then the msgpack map; operations go to the operations helper, events to the
 * dispatcher.
 */
public class ReceivedMessageTask implements Runnable
{
    private final DataTransferManager manager;
    private final byte[] message;
    private final String clientId;

    public ReceivedMessageTask(DataTransferManager manager, byte[] message, String clientId)
    {
        this.manager = manager;
        this.message = message;
        this.clientId = clientId;
    }

    @Override
    public void run()
    {
        //| payload length - 1 |  type  |   subtype   |  payload  |
        //| 3b                 |  2b    |      3b     |           |
        final int header = message[0] & 0xFF;
        final byte[] payload = Arrays.copyOfRange(message, 1, 1 + (header >> 5) + 1);
        final MessageHeader messageHeader = new MessageHeader((header >> 3) & 3, header & 7, payload);

        final Map<Value, Value> map;
        try (MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(message, messageHeader.length, message.length - messageHeader.length))
        {
            map = unpacker.unpackValue().asMapValue().map();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return;
        }

        switch (messageHeader.type)
        {
            case Operation:
            {
                final Operation operation = manager.operationsHelper.deserializeOperation(map, payload);
                // An operation that cannot be read back is dropped.
                if (operation != null)
                {
                    Operation.Payload operationPayload = OperationsDeserializer.extractPayload(operation, map);
                    manager.operationsHelper.dispatchOperation((MessageTypes.OperationSubtype)messageHeader.subtype, operationPayload, operation);
                }
                break;
            }
            case Event:
            {
                final MessagePackExtractor extractor = new MessagePackExtractor();
                final Event.Type type = Event.Type.values()[extractor.getInteger(Event.JSON_KEY_TYPE, map).intValue()];
                final Event.Code code = Event.Code.values()[extractor.getInteger(Event.JSON_KEY_CODE, map).intValue()];
                // No reader of a user info map exists yet, so only events sent without one are read back.
                if (map.containsKey(ValueFactory.newString(Event.JSON_KEY_USER_INFO)))
                {
                    break;
                }
                final Event event = new Event(type, code, null);
                final Long status = extractor.getInteger(Event.JSON_KEY_STATUS, map);
                if (status != null)
                {
                    event.status = Event.Status.values()[status.intValue()];
                }
                event.senderId = clientId;
                manager.eventDispatcher.dispatchEvent(event);
                break;
            }
            default:
                break;
        }
    }
}
