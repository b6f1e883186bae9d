/*
 * Decodes one raw message received from a client and passes it on. The first byte gives the
 * payload length, the message type and the subtype. The payload bytes are copied out and the
 * msgpack map after them is unpacked. Operation messages are deserialized and dispatched by the
 * operations helper with their subtype. Event messages are rebuilt as an Event with its type,
 * code, user info, status and sender id, then handed to the event dispatcher. If the map cannot be
 * read, nothing is dispatched.
 */
package com.evnenor.collab.dataTransfer;

import com.evnenor.collab.clients.Client;
import com.evnenor.collab.clients.ClientSynchronisationReason;
import com.evnenor.events.AddUnavailableOperationsUserInfo;
import com.evnenor.events.CancelOperationUserInfo;
import com.evnenor.events.CustomUserInfo;
import com.evnenor.events.Event;
import com.evnenor.events.GetAssetUserInfo;
import com.evnenor.events.GetDrawingSnapshotUserInfo;
import com.evnenor.events.GetPlaceholderUserInfo;
import com.evnenor.events.HandleJoiningProjectRejectionUserInfo;
import com.evnenor.events.IUserInfo;
import com.evnenor.events.MarkUnavailableOperationsUserInfo;
import com.evnenor.events.PostNotificationUserInfo;
import com.evnenor.events.PrimaryUserInterfaceOptionsUserInfo;
import com.evnenor.events.RestrictedUserInterfaceOptionsUserInfo;
import com.evnenor.events.ResumeWorkUserInfo;
import com.evnenor.events.SetMediaTrackEnabledUserInfo;
import com.evnenor.events.SetProjectTitleUserInfo;
import com.evnenor.events.SetRecordingModeUserInfo;
import com.evnenor.events.SetScreenGeometryUserInfo;
import com.evnenor.events.StartPlayingUserInfo;
import com.evnenor.events.StartRecordingUserInfo;
import com.evnenor.events.StopPlayingUserInfo;
import com.evnenor.events.StopRecordingUserInfo;
import com.evnenor.events.SuspendWorkUserInfo;
import com.evnenor.events.SynchroniseConfigurationUserInfo;
import com.evnenor.events.SynchroniseLimitsUserInfo;
import com.evnenor.events.SynchroniseMultimediaUserInfo;
import com.evnenor.events.SynchroniseRecordingUserInfo;
import com.evnenor.events.SynchroniseTimeUserInfo;
import com.evnenor.events.UserInfoDeserializer;
import com.evnenor.events.clients.AddClientUserInfo;
import com.evnenor.events.clients.RemoveClientUserInfo;
import com.evnenor.events.clients.SetClientPermissionUserInfo;
import com.evnenor.events.clients.SynchroniseClientsUserInfo;
import com.evnenor.events.clients.UpdateClientFollowingStateUserInfo;
import com.evnenor.events.clients.UpdateClientIdentityUserInfo;
import com.evnenor.events.clients.UpdateClientMediaTrackUserInfo;
import com.evnenor.operations.Operation;
import com.evnenor.operations.OperationsDeserializer;
import com.evnenor.utility.MessagePackExtractor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;
import org.msgpack.value.Value;

/**
 * Reads a message written by DataTransferMessageComposer.composeMessage: the header byte, the
 * payload, then the msgpack map; operations go to the operations helper, events to the
 * dispatcher.
 */
public class ReceivedMessageTask implements Runnable
{
    /**
     * Gives access to the operations helper and the event dispatcher that receive the decoded
     * message.
     */
    private final DataTransferManager manager;
    /**
     * The whole message as received: the header byte, the payload and then the msgpack body.
     */
    private final byte[] message;
    /**
     * Becomes the sender id of every event rebuilt from this message.
     */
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
        // The top three bits hold the payload length minus one, so a payload is 1 to 8 bytes. For
        // example, header 0x4A has 0x4A >> 5 = 2, which gives 3 bytes copied from indexes 1 to 3.
        // Arrays.copyOfRange pads with zeros if the message is shorter than that.
        final byte[] payload = Arrays.copyOfRange(message, 1, 1 + (header >> 5) + 1);
        // The type comes from bits 3 and 4 and the subtype from the low three bits. For 0x4A that
        // gives type (0x4A >> 3) & 3 = 1 and subtype 0x4A & 7 = 2.
        final MessageHeader messageHeader = new MessageHeader((header >> 3) & 3, header & 7, payload);

        final Map<Value, Value> map;
        // The unpacker starts at offset messageHeader.length and reads to the end of the message.
        // Try-with-resources closes it on both paths.
        try (MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(message, messageHeader.length, message.length - messageHeader.length))
        {
            // The top-level msgpack value has to be a map. asMapValue throws for any other value
            // type, and that exception is not caught here.
            map = unpacker.unpackValue().asMapValue().map();
        }
        catch (IOException e)
        {
            // Only IOException is caught. The trace is printed and the task ends without
            // dispatching anything.
            e.printStackTrace();
            return;
        }

        switch (messageHeader.type)
        {
            case Operation:
            {
                // The header payload is passed along with the map, so deserializing an operation
                // can use both.
                final Operation operation = manager.operationsHelper.deserializeOperation(map, payload);
                // An operation that cannot be read back is dropped.
                if (operation != null)
                {
                    // The operation's own payload is extracted from the same map the operation was
                    // read from.
                    Operation.Payload operationPayload = OperationsDeserializer.extractPayload(operation, map);
                    // For operation messages, the header subtype is cast to an OperationSubtype
                    // before dispatch.
                    manager.operationsHelper.dispatchOperation((MessageTypes.OperationSubtype)messageHeader.subtype, operationPayload, operation);
                }
                break;
            }
            case Event:
            {
                final MessagePackExtractor extractor = UserInfoDeserializer.messagePackExtractor;
                // Type and code are sent as enum ordinals and used as array indexes. Unlike
                // status, both must be present and in range, or this line throws.
                final Event.Type type = Event.Type.values()[extractor.getInteger(Event.JSON_KEY_TYPE, map).intValue()];
                final Event.Code code = Event.Code.values()[extractor.getInteger(Event.JSON_KEY_CODE, map).intValue()];
                // The user info is read back by the reader of the class that the code's sender writes.
                final Map<Value, Value> userInfoMap = extractor.getMap(Event.JSON_KEY_USER_INFO, map);
                // An event without a user info map is still dispatched, with null user info.
                final IUserInfo userInfo = userInfoMap != null ? readUserInfo(type, code, userInfoMap) : null;
                final Event event = new Event(type, code, userInfo);
                // Status is optional. When it is absent, the event keeps whatever status the Event
                // constructor gives it.
                final Long status = extractor.getInteger(Event.JSON_KEY_STATUS, map);
                if (status != null)
                {
                    event.status = Event.Status.values()[status.intValue()];
                }
                // Set before dispatch so that handlers know which client sent the event.
                event.senderId = clientId;
                manager.eventDispatcher.dispatchEvent(event);
                break;
            }
            // Any other header type is dropped without being dispatched.
            default:
                break;
        }
    }

    /**
     * The user info of an event with the given code, read back from the map its getMap wrote. Codes
     * whose user info no receiver reads (HandleJoiningProject, a GetPlaceholder response) give null,
     * as does SetCloudStorageSettings, whose user info has no map to read (its getMap throws).
     */
    private static IUserInfo readUserInfo(Event.Type type, Event.Code code, Map<Value, Value> map)
    {
        // Each code maps to exactly one reader, chosen by the switch. The two client-sync codes go
        // through helpers because their class depends on what the map contains.
        switch (code)
        {
            case SuspendWork:
                return SuspendWorkUserInfo.fromMap(map);
            case ResumeWork:
                return ResumeWorkUserInfo.fromMap(map);
            case StartRecording:
                return StartRecordingUserInfo.fromMap(map);
            case StopRecording:
                return StopRecordingUserInfo.fromMap(map);
            case StartPlaying:
                return StartPlayingUserInfo.fromMap(map);
            case StopPlaying:
                return StopPlayingUserInfo.fromMap(map);
            case SetRecordingMode:
                return SetRecordingModeUserInfo.fromMap(map);
            case SynchroniseTime:
                return SynchroniseTimeUserInfo.fromMap(map);
            case SynchroniseRecording:
                return SynchroniseRecordingUserInfo.fromMap(map);
            case SynchroniseMultimedia:
                return SynchroniseMultimediaUserInfo.fromMap(map);
            case SynchroniseClients:
                return readSynchroniseClientsUserInfo(map);
            case SynchroniseClient:
                return readSynchroniseClientUserInfo(map);
            case HandleJoiningProjectRejection:
                return HandleJoiningProjectRejectionUserInfo.fromMap(map);
            case GetAsset:
                return GetAssetUserInfo.fromMap(map);
            case Custom:
                return CustomUserInfo.fromMap(map);
            case CancelOperation:
                return CancelOperationUserInfo.fromMap(map);
            case AddUnavailableOperations:
                return AddUnavailableOperationsUserInfo.fromMap(map);
            case MarkUnavailableOperations:
                return MarkUnavailableOperationsUserInfo.fromMap(map);
            case GetDrawingSnapshot:
                return GetDrawingSnapshotUserInfo.fromMap(map);
            case GetPlaceholder:
                // A response carries the placeholder's data instead of the request's keys.
                return type == Event.Type.Request ? GetPlaceholderUserInfo.fromMap(map) : null;
            case PostNotification:
                return PostNotificationUserInfo.fromMap(map);
            case SetMediaTrackEnabled:
                return SetMediaTrackEnabledUserInfo.fromMap(map);
            case SetPrimaryUserInterfaceOptions:
                return PrimaryUserInterfaceOptionsUserInfo.fromMap(map);
            case SetRestrictedUserInterfaceOptions:
                return RestrictedUserInterfaceOptionsUserInfo.fromMap(map);
            case SetProjectTitle:
                return SetProjectTitleUserInfo.fromMap(map);
            case SetScreenGeometry:
                return SetScreenGeometryUserInfo.fromMap(map);
            case SynchroniseConfiguration:
                return SynchroniseConfigurationUserInfo.fromMap(map);
            case SynchroniseLimits:
                return SynchroniseLimitsUserInfo.fromMap(map);
            // Every code not listed here gets null user info. This includes HandleJoiningProject
            // and SetCloudStorageSettings.
            default:
                return null;
        }
    }

    /**
     * One client change: the "Reason" key picks the class. An identity update and a media track
     * update share the Update reason; only the media track update writes the track flags.
     */
    private static IUserInfo readSynchroniseClientUserInfo(Map<Value, Value> map)
    {
        final MessagePackExtractor extractor = UserInfoDeserializer.messagePackExtractor;
        // The Reason integer is turned into a ClientSynchronisationReason, and that value picks
        // the reader. Reason must be present, because its value is unboxed here.
        switch (ClientSynchronisationReason.fromValue(extractor.getInteger("Reason", map).intValue()))
        {
            case Add:
                return AddClientUserInfo.fromMap(map);
            case Remove:
                return RemoveClientUserInfo.fromMap(map);
            case UpdateFollowingState:
                return UpdateClientFollowingStateUserInfo.fromMap(map);
            case SetPermission:
                return SetClientPermissionUserInfo.fromMap(map);
            default:
                // The default branch covers the Update reason and any other reason not listed
                // above. A Client map holding AudioTrackEnabled is read as a media track update. A
                // Client map without that key, or no Client map at all, is read as an identity
                // update.
                final Map<Value, Value> client = extractor.getMap("Client", map);
                return client != null && extractor.getBoolean("AudioTrackEnabled", client) != null
                        ? UpdateClientMediaTrackUserInfo.fromMap(map) : UpdateClientIdentityUserInfo.fromMap(map);
        }
    }

    /**
     * The participants, each a client map, read back through the shared client deserializer. It
     * stands here rather than in SynchroniseClientsUserInfo, which is in the build while the client
     * deserializer waits with the tangle.
     */
    private static SynchroniseClientsUserInfo readSynchroniseClientsUserInfo(Map<Value, Value> map)
    {
        final ArrayList<Client> participants = new ArrayList<>();
        // Participants must be present as an array value. Each element is one serialized client.
        for (Value participant : UserInfoDeserializer.messagePackExtractor.getValue("Participants", map).asArrayValue())
        {
            // Clients are deserialized one at a time and kept in the order they were received.
            participants.add(UserInfoDeserializer.clientDeserializer.deserialize(participant));
        }
        // The list is built here and passed to the user info once it is complete.
        return new SynchroniseClientsUserInfo(participants);
    }
}
