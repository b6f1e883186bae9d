/*
 * Translates connection error codes into the analytics KnownError values used for reporting.
 */
package com.evnenor.collab;

import com.evnenor.analytics.KnownError;
import com.evnenor.collaboration.ConnectionErrorCode;

public class CollaborationErrorCodeParser
{
    /**
     * The constructor is private because the class offers only a static mapping.
     */
    private CollaborationErrorCodeParser()
    {
    }

    public static KnownError toKnownError(ConnectionErrorCode errorCode)
    {
        // A null errorCode throws NullPointerException at the switch.
        switch (errorCode)
        {
            // ReconnectNeeded is not a reportable error, so it is rejected with
            // IllegalArgumentException instead of being mapped.
            case ReconnectNeeded:
                throw new IllegalArgumentException("this error should not be reported!");
            case ProtocolIncompatible:
                return KnownError.CollaborationProtocolIncompatible;
            case TooManyOpenRooms:
                return KnownError.CollaborationTooManyOpenRooms;
            // Both participant limits map to the same too-many-clients error.
            case MaxFreeUsersLimit:
            case TooManyClients:
                return KnownError.CollaborationJoinTooManyClients;
            case RejectedDuringRecording:
                return KnownError.CantJoinDuringRecording;
            case ProjectDownloadFail:
                return KnownError.SourceDownloadFailed;
            case ProjectOpenFail:
                return KnownError.InvalidProject;
            case NotEnoughStorage:
                return KnownError.NotEnoughFreeSpace;
            case Timeout:
                return KnownError.CollaborationTimeout;
            case RoomDetailsFail:
                return KnownError.CollaborationRoomDetailsFail;
            case JoinRoomFail:
                return KnownError.CollaborationJoinRoomFail;
            case SessionTimeoutLimit:
                return KnownError.SessionTimeoutLimit;
            // Any code not listed above is reported as a plain disconnect.
            default:
                return KnownError.CollaborationDisconnected;
        }
    }
}
