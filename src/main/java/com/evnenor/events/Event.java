package com.evnenor.events;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A collaboration message: a request or a response with one code, its user info and, for a
 * response, a status. senderId is the peer it came from, null for events made here.
 */
public class Event implements IMapObject
{
    public static final String JSON_KEY_TYPE = "Type";
    public static final String JSON_KEY_CODE = "Code";
    public static final String JSON_KEY_STATUS = "Status";
    public static final String JSON_KEY_USER_INFO = "UserInfo";

    /**
     * Ordinals serve as wire values, so constants must not be reordered.
     */
    public enum Type
    {
        Request,
        Response;

        public int getValue() {
            return ordinal();
        }
    }

    /**
     * Ordinals serve as wire values, so constants must not be reordered.
     */
    public enum Status
    {
        Success,
        Failure;

        public int getValue() {
            return ordinal();
        }
    }

    /**
     * Ordinals serve as wire values, so constants must not be reordered; new codes go at the end.
     */
    public enum Code
    {
        Unknown,
        SuspendWork,
        ResumeWork,
        StartRecording,
        StopRecording,
        StartPlaying,
        StopPlaying,
        SetRecordingMode,
        SynchroniseTime,
        SynchroniseRecording,
        SynchroniseMultimedia,
        SynchroniseClients,
        SynchroniseClient,
        HandleJoiningProject,
        HandleJoiningProjectRejection,
        GetAsset,
        Custom,
        CancelOperation,
        ResetOperations,
        AddUnavailableOperations,
        MarkUnavailableOperations,
        GetDrawingSnapshot,
        GetPlaceholder,
        PostNotification,
        SetCloudStorageSettings,
        SetMediaTrackEnabled,
        SetPrimaryUserInterfaceOptions,
        SetRestrictedUserInterfaceOptions,
        SetProjectTitle,
        SetScreenGeometry,
        SynchroniseConfiguration,
        SynchroniseLimits;

        public int getValue() {
            return ordinal();
        }
    }

    public final Type type;
    public final Code code;
    public final IUserInfo userInfo;
    public Status status = null;
    public String senderId = null;

    public Event(Type type, Code code, IUserInfo userInfo)
    {
        this.type = type;
        this.code = code;
        this.userInfo = userInfo;
    }

    /**
     * The reply to event: a response with the same code, the given status and user info.
     */
    public static Event copyWithStatus(Event event, Status status, IUserInfo userInfo)
    {
        Event response = new Event(Type.Response, event.code, userInfo);
        response.status = status;
        return response;
    }

    public static Event createResponse(Event event, Status status, IUserInfo userInfo)
    {
        return copyWithStatus(event, status, userInfo);
    }

    /**
     * The status is written only when set, the user info only when there is one.
     */
    @Override
    public Map<Object, Object> getMap(boolean shortMap)
    {
        Map<Object, Object> map = new HashMap<>();
        map.put(JSON_KEY_TYPE, type.getValue());
        map.put(JSON_KEY_CODE, code.getValue());
        if (status != null) {
            map.put(JSON_KEY_STATUS, status.getValue());
        }
        if (userInfo != null) {
            map.put(JSON_KEY_USER_INFO, userInfo.getMap(shortMap));
        }
        return map;
    }
}
