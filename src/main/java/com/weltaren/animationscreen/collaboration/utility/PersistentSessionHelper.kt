/*
 * Joins or creates a persistent collaboration session through PresentationsClient and reports room
 * and presentation codes, or errors, to an IConnectionListener. A logged-in user joins the live
 * presentation directly. A guest first asks for extended permissions to learn whether the session
 * can be joined without login. The isJoining flag makes joinSession refuse a second call while a
 * request is pending, and each callback's atFinally clears it. createProject reuses the same
 * success handling but neither checks nor sets isJoining.
 */
package com.weltaren.animationscreen.collaboration.utility

import android.text.TextUtils
import com.evnenor.portal.webservice.api.PresentationsClient
import com.evnenor.portal.webservice.model.CollaborationRequestBodyData
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.PermissionObject
import com.evnenor.portal.webservice.model.PersistentCollabObject
import com.evnenor.sources.rest.RestCallback
import retrofit2.Call
import retrofit2.Response

class PersistentSessionHelper {

    /**
     * True from the moment joinSession sends a request until that request's atFinally runs.
     */
    private var isJoining = false

    interface IConnectionListener {
        fun onRoomReady(roomCode: String?, presCode: String?, askForLogin: Boolean)

        fun onConnectionError(code: Int, errorMessage: String)
        fun onNetworkError()
    }

    fun joinSession(
        isLogged: Boolean,
        presId: Long?,
        presCode: String,
        callBack: IConnectionListener?,
        createFromTemplateBody: CollaborationRequestBodyData?
    ): Boolean {

        // A refused call returns false and never reaches the listener; true means a request was
        // sent.
        if (isJoining) return false

        if (isLogged) {
            joinLiveSession(presId, presCode, callBack, createFromTemplateBody)
        } else {
            requestInviteCodeNotLogged(presCode, callBack)

        }

        isJoining = true
        return true
    }

    fun createProject(
        templateId: Long?,
        callBack: IConnectionListener?,
        myProjectCreationParams: CollaborationRequestBodyData
    ) {
        val client = PresentationsClient()
        // With no template the project starts blank; otherwise it is built from templateId.
        if (templateId == null) {
            client.joinNewBlankProject(
                getLiveSessionCallback(callBack),
                myProjectCreationParams
            )
        } else {
            client.joinNewProject(
                templateId, myProjectCreationParams, getLiveSessionCallback(callBack)
            )
        }
    }


    private fun joinLiveSession(
        presId: Long?,
        presCode: String,
        callBack: IConnectionListener?,
        createFromTemplateBody: CollaborationRequestBodyData?
    ) {
        val client = PresentationsClient()

        // A non-empty presentation code wins over the id. For example, presCode "" with presId 42
        // sends "42".
        client.joinLivePresentation(
            presCode.takeIf { !TextUtils.isEmpty(it) } ?: presId.toString(),
            createFromTemplateBody, getLiveSessionCallback(callBack)

        )
    }

    private fun getLiveSessionCallback(callBack: IConnectionListener?): RestCallback<PersistentCollabObject> {
        return object : ErrorFriendlyRestCallback<PersistentCollabObject>() {
            override fun onSuccess(
                call: Call<PersistentCollabObject>,
                response: Response<PersistentCollabObject>
            ) {

                // A success without a body is reported as connection error -1. This path never
                // asks for login.
                response.body()?.let { result ->
                    callBack?.onRoomReady(result.roomInviteCode, result.presentationCode, false)
                } ?: callBack?.onConnectionError(
                    -1, "Response body is null"
                )
            }

            override fun onNetworkError(errorMessage: String?) {
                callBack?.onNetworkError()
            }

            override fun onFail(failCode: Int, errorMessage: String) {
                callBack?.onConnectionError(failCode, errorMessage)
            }

            override fun atFinally(call: Call<PersistentCollabObject>) {
                isJoining = false

            }
        }
    }

    private fun requestInviteCodeNotLogged(presCode: String, callBack: IConnectionListener?) {
        val client = PresentationsClient()

        client.getUserExtendedPermission(
            presCode.toString(),
            "0",
            object : ErrorFriendlyRestCallback<PermissionObject>() {
                override fun onSuccess(
                    call: Call<PermissionObject>,
                    response: Response<PermissionObject>
                ) {
                    val body = response.body()
                    // Only a joinable answer with a non-empty room code yields a room. Any other
                    // answer, including a null body, reports presCode with askForLogin set to
                    // true.
                    if (body != null && body.isJoinable && !TextUtils.isEmpty(body.roomCode)) {
                        callBack?.onRoomReady(body?.roomCode, presCode, false)
                    } else {
                        // if its requires log in - then we are here
                        callBack?.onRoomReady(null, presCode, true)
                    }

                }

                override fun onFail(failCode: Int, errorMessage: String) {
                    callBack?.onConnectionError(failCode, errorMessage)
                }

                // Runs for this request whatever its outcome, so the next joinSession call is
                // accepted.
                override fun atFinally(call: Call<PermissionObject>) {
                    isJoining = false
                }
            }
        )

    }

}
