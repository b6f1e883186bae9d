/*
 * Serves as the room-management entry point: getService hands out the one RmsService held by the
 * Singleton object, and roomDetails sends a fetch through a new RmsClient per call, with
 * RoomDetailsRestCallback routing the reply to the caller's listener. JoinRoomResponseRestCallback
 * turns a join reply into IJoinRoomListener calls, decoding a structured error from 406 bodies and
 * deferring everything else to the base class.
 */
package com.weltaren.animationscreen.collaboration.rms

import com.evnenor.collab.rms.JoinRoomResponse
import com.evnenor.collab.rms.RmsClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.sources.json


import retrofit2.Call
import retrofit2.Response

class RmsService : IRmsService {
    companion object {
        fun getService():IRmsService {
            return Singleton.getService()
        }
    }

    override fun roomDetails(roomCode: String, listener: IRoomDetailsListener) {
        val rmsClient = RmsClient()
        rmsClient.fetchRoomDetails(roomCode, RoomDetailsRestCallback(listener))
    }

    internal class JoinRoomResponseRestCallback : ErrorFriendlyRestCallback<JoinRoomResponse>() {
        /**
         * Must be set before the request completes, since every callback path reads it.
         */
        lateinit var listener: IJoinRoomListener

        override fun onFail(code: Int, message: String) {
            listener.onJoinError(RmsJoinRoomError(code, -1, message))
        }

        /**
         * Example: a 406 whose body decodes becomes onJoinError with code forced to 406; a 406
         * with an unreadable body, or a 500, falls through to super.onResponse.
         */
        override fun onResponse(call: Call<JoinRoomResponse>, response: Response<JoinRoomResponse>) {
            if (!response.isSuccessful) {
                var error: RmsJoinRoomError? = null
                val errorCode = response.code()

                // a 406 response carries a RmsJoinRoomError in its body
                if (errorCode == 406) {
                    var errorBody = ""
                    try {
                        errorBody = response.errorBody()!!.string()
                        error = json.decodeFromString<RmsJoinRoomError>(errorBody)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (error != null) {
                        // Overwrites whatever code the body carried with the HTTP status.
                        error.code = errorCode
                        listener.onJoinError(error)
                        return
                    }
                }
            }
            super.onResponse(call, response)
        }

        override fun onSuccess(call: Call<JoinRoomResponse>, response: Response<JoinRoomResponse>) {
            listener.onJoinSuccess(response.body() as IJoinRoomResponse?)
        }
    }

    object Singleton {
        private val service = RmsService()
        fun getService() : RmsService{
            return service
        }
    }
}
