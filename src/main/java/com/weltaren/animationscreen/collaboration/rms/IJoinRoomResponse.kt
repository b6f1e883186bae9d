/*
 * Empty marker type for a join reply, nesting an empty IIceServer marker.
 */
package com.weltaren.animationscreen.collaboration.rms

interface IJoinRoomResponse {
    interface IIceServer
}
