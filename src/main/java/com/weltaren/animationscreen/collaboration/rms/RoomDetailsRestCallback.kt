/*
 * Adapts a room-details REST reply to IRoomDetailsListener: failures pass on only the message,
 * dropping the code, and successes pass the body cast to IRoomDetailsResponse.
 */
package com.weltaren.animationscreen.collaboration.rms

import com.evnenor.collab.rms.RoomDetailsResponse
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback

import retrofit2.Call
import retrofit2.Response

class RoomDetailsRestCallback(private val listener: IRoomDetailsListener): ErrorFriendlyRestCallback<RoomDetailsResponse>() {
    override fun onFail(code: Int, message: String) {
        listener.onDetailsError(message)
    }

    override fun onSuccess(call: Call<RoomDetailsResponse>, response: Response<RoomDetailsResponse>) {
        // A null body stays null through the nullable cast.
        val res = response.body() as IRoomDetailsResponse?
        listener.onDetailsReceived(details = res)
    }

}
