/*
 * Empty marker type to which RoomDetailsRestCallback casts the room-details body.
 */
package com.weltaren.animationscreen.collaboration.rms

interface IRoomDetailsResponse {
}
