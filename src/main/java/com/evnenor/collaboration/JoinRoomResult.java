/*
 * Possible outcomes of a room join; SlaveSession.onJoinRoomResult proceeds only on SUCCESS and
 * fails the session on the other two.
 */
package com.evnenor.collaboration;

public enum JoinRoomResult {

    SUCCESS,
    INVALID_CLIENT,
    INVALID_ROOM
}
