package com.weltaren.whiteboard.sdk.api.sdk

/**
 * Inline value class: a bare Int at runtime but its own type at compile time, so a raw number
 * cannot be passed where a start error code is expected.
 */
@JvmInline
value class StartErrorCode(val code: Int) {
    /**
     * Codes run from 0 to 15 with no gaps; a new code should take the next free number, since
     * reusing one would make two errors equal.
     */
    companion object {
        /**
         * Code 0, used when no more specific code applies.
         */
        val Generic = StartErrorCode(0)

        /**
         * Returned when starting was cancelled.
         */
        val Cancelled = StartErrorCode(1)
        val FileNotSupported = StartErrorCode(2)
        val FileCorrupted = StartErrorCode(3)
        val FailedToConvertProject = StartErrorCode(4)
        val FailedToUnarchiveProject = StartErrorCode(5)
        val FailedToCreateProject = StartErrorCode(6)
        val FailedToReadProject = StartErrorCode(7)

        /**
         * Will be returned, when an error occurred while trying to
         * load the context for the session.
         */
        val FailedToLoadContext = StartErrorCode(8)

        /**
         * This error code will be returned when connecting to a room fails due to
         * reasons, that are not specified by any other error code.
         */
        val CantJoinRoom_Generic = StartErrorCode(9)

        /**
         * Will be returned, when the room does not exist.
         */
        val CantJoinRoom_NotFound = StartErrorCode(10)

        /**
         * Will be returned, when the room is currently being recorded and thus cannot be joined.
         */
        val CantJoinRoom_Recording = StartErrorCode(11)

        /**
         * The user does not have the permissions to join this room.
         */
        val CantJoinRoom_Permissions = StartErrorCode(12)

        /**
         * Will be returned, when the room exceeds the maximum members count and is full.
         */
        val CantJoinRoom_Full = StartErrorCode(13)

        /**
         * Will be returned, when trying to open a new room and there is already another room opened.
         */
        val CantJoinRoom_TooManyOpenRooms = StartErrorCode(14)

        /**
         * Code 15, the last; it follows the room-joining codes 9 to 14.
         */
        val FailedToEstablishConnection = StartErrorCode(15)
    }
}
