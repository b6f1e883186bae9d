/*
 * Room operations that report results only through listener callbacks; closeRoom and leaveRoom
 * take no listener.
 */
package com.evnenor.collaboration.rms

interface IRmsService {

    fun createRoom(listener: IJoinRoomListener?)

    fun closeRoom(roomId: String?)

    fun leaveRoom(roomId: String?, userToken: String?)

    fun joinRoomByCode(
        code: String?,
        userToken: String?,
        deviceId: String?,
        listener: IJoinRoomListener?
    )

    fun roomDetails(roomId: String?, listener: IRoomDetailsListener?)

    /**
     * Unlike the other listeners here, this one cannot be null.
     */
    fun updateClient(roomId: String?, userToken: String?, listener: IUpdateClientListener)
}
