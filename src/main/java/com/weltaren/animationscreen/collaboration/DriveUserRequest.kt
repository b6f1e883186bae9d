/*
 * Fetches one drive user by id through UsersClient and hands it to a callback, with null for a
 * failed call or an unusable id, and only while cancelled is false.
 */
package com.weltaren.animationscreen.collaboration

import com.evnenor.portal.webservice.api.UsersClient
import com.evnenor.portal.webservice.model.UserObject
import com.evnenor.sources.rest.RestCallback
import retrofit2.Call
import retrofit2.Response

class DriveUserRequest(val driveId: Long?) {
    private var cancelled = false

    fun fetch(result: (UserObject?) -> Unit) {
        fetchFromServer(notifyIfNotCancelled(result))
    }

    /**
     * Wraps the callback so that an answer arriving after cancelled becomes true is dropped.
     */
    private fun notifyIfNotCancelled(result: (UserObject?) -> Unit) = fun(user: UserObject?) {
        if (!cancelled) result(user)
    }

    private fun fetchFromServer(result: (UserObject?) -> Unit) {
        // Null, 0 and -1 are answered with null right away, with no server call.
        if (driveId == null || driveId == 0L || driveId == -1L)
            return result(null)

        UsersClient().getUserShort(driveId, object : RestCallback<UserObject?>() {
            override fun onSuccess(call: Call<UserObject?>, response: Response<UserObject?>) {
                result(response.body())
            }

            override fun onFail(call: Call<UserObject?>, response: Response<UserObject?>) {
                // A failed call is reported the same way as a missing user.
                result(null)
            }
        })
    }
}
