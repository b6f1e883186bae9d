/*
 * Wraps each presentation and snapshot endpoint of PresentationsApi in a method that builds a
 * Retrofit call and enqueues it, so every result arrives asynchronously through the caller's
 * Callback rather than as a return value. Each method fetches the interface from getV1Api or
 * getV2Api afresh and creates a new Call, since a Retrofit Call can be enqueued only once. Most
 * methods pass their arguments straight through. joinLivePresentation picks between two endpoints,
 * and the two access-log senders fall back to DUMMY_CALLBACK when the caller gives none. The class
 * keeps no state between calls apart from that one callback.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.AccessLogObject
import com.evnenor.portal.webservice.ActionType
import com.evnenor.portal.webservice.model.CollaborationRequestBodyData
import com.evnenor.portal.webservice.model.DuplicatePresentationBodyObject
import com.evnenor.portal.webservice.model.DuplicatePresentationStatusBodyObject
import com.evnenor.portal.webservice.model.MovePresentationRequestBodyObject
import com.evnenor.portal.webservice.model.PermissionObject
import com.evnenor.portal.webservice.model.PersistentCollabObject
import com.evnenor.portal.webservice.model.PresentationObject
import com.evnenor.portal.webservice.model.SnapshotObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PresentationsClient : AbstractApiClient() {

    /**
     * There are two overloads: this one sends no filter, while the overload taking searchText
     * forwards it to the API.
     */
    fun getPresentations(callback: Callback<List<PresentationObject>>) {
        getV1Api(PresentationsApi::class.java).getPresentations()
                .enqueue(callback)
    }

    fun deletePresentation(presentationId: Long, callback: Callback<Void>) {
        getV1Api(PresentationsApi::class.java).deletePresentation(presentationId)
                .enqueue(callback)
    }

    fun deleteSnapshot(snaphotId: Long, callback: Callback<Void>) {
        getV1Api(PresentationsApi::class.java).deleteSnapshot(snaphotId)
                .enqueue(callback)
    }

    /**
     * Only success or failure comes back here, since the body is Void. duplicatePresentationStatus
     * is the method in this class that returns a body about a duplicate, keyed by the same
     * presentationId.
     */
    fun duplicatePresentation(presentationId: Long, bodyObject: DuplicatePresentationBodyObject, callback: Callback<Void>) {
        getV2Api(PresentationsApi::class.java).duplicatePresentation(presentationId, bodyObject)
                .enqueue(callback)
    }

    fun duplicatePresentationStatus(presentationId: Long, callback: Callback<DuplicatePresentationStatusBodyObject>) {
        getV2Api(PresentationsApi::class.java).duplicatePresentationStatus(presentationId)
                .enqueue(callback)
    }

    fun getPresentation(code: String, callback: Callback<PresentationObject>) {
        getV2Api(PresentationsApi::class.java).getPresentation(code)
                .enqueue(callback)
    }

    fun getPresentationSnapshots(presentationAccessString: String, callback: Callback<List<SnapshotObject>>) {
        getV1Api(PresentationsApi::class.java).getPresentationSnapshots(presentationAccessString)
                .enqueue(callback)
    }

    fun getPresentations(searchText: String, callback: Callback<List<PresentationObject>>) {
        getV1Api(PresentationsApi::class.java).getPresentations(searchText)
                .enqueue(callback)
    }

    fun getSharedWithOrganisationProjects(pageNumber: Int, callback: Callback<List<PresentationObject>>) {
        getV2Api(PresentationsApi::class.java).getSharedWithOrganisationProjects(pageNumber)
                .enqueue(callback)
    }

    fun getSnapshot(snapshotCode: String, callback: Callback<SnapshotObject>) {
        getV1Api(PresentationsApi::class.java).getSnapshot(snapshotCode)
                .enqueue(callback)
    }

    fun getUserExtendedPermission(code: String, userId: String, callback: Callback<PermissionObject>) {
        getV2Api(PresentationsApi::class.java).getUserExtendedPermission(code, userId)
                .enqueue(callback)
    }

    /**
     * The endpoint is chosen by createFromTemplateBody. A non-null body is sent to
     * joinLivePresentationFromTemplate, while null calls joinLivePresentation with only the access
     * string. Both paths end in a PersistentCollabObject for the same callback.
     */
    fun joinLivePresentation(presentationAccessString: String, createFromTemplateBody: CollaborationRequestBodyData?, callback: Callback<PersistentCollabObject>) {
        val presentationsApi = getV1Api(PresentationsApi::class.java)
        val persistentCollabCall = if(createFromTemplateBody != null) {
            presentationsApi.joinLivePresentationFromTemplate(presentationAccessString, createFromTemplateBody)
        } else {
            presentationsApi.joinLivePresentation(presentationAccessString)
        }

        // If the chosen API method yields null, nothing is enqueued and the callback is never
        // invoked.
        persistentCollabCall?.enqueue(callback)
    }

    /**
     * Here the callback comes first, unlike the other methods. The body goes to
     * joinNewProjectBlankTemplate with no template id, whereas joinNewProject below also sends
     * templateId.
     */
    fun joinNewBlankProject(callback: Callback<PersistentCollabObject>, blankProjectBody: CollaborationRequestBodyData) {
        getV1Api(PresentationsApi::class.java).joinNewProjectBlankTemplate(blankProjectBody).enqueue(callback)
    }

    fun joinNewProject(templateId: Long, projectBodyData: CollaborationRequestBodyData, callback: Callback<PersistentCollabObject>) {
        getV1Api(PresentationsApi::class.java).joinNewProject(templateId, projectBodyData).enqueue(callback)
    }

    fun movePresentation(code: String, body: MovePresentationRequestBodyObject, callback: Callback<Void>) {
        getV2Api(PresentationsApi::class.java).movePresentation(code, body)
                .enqueue(callback)
    }

    /**
     * The callback is optional. Null is replaced by DUMMY_CALLBACK because Retrofit's enqueue
     * needs a non-null callback. The action is wrapped in an AccessLogObject and sent as the
     * request body.
     */
    fun sendPresentationAccessLog(presentationIdentifier: String, action: ActionType, callback: Callback<Void>?) {
        getV1Api(PresentationsApi::class.java).sendPresentationAccessLog(presentationIdentifier, AccessLogObject(action))
                .enqueue(callback ?: DUMMY_CALLBACK)
    }

    /**
     * Works like sendPresentationAccessLog but calls the snapshot log endpoint; the parameter
     * keeps the name presentationIdentifier.
     */
    fun sendSnapshotAccessLog(presentationIdentifier: String, action: ActionType, callback: Callback<Void>?) {
        getV1Api(PresentationsApi::class.java).sendSnapshotAccessLog(presentationIdentifier, AccessLogObject(action))
                .enqueue(callback ?: DUMMY_CALLBACK)
    }

    /**
     * The full PresentationObject is sent as the update body, and the server's PresentationObject
     * is handed back to the callback.
     */
    fun updatePresentation(code: String, presentationUpdateBodyData: PresentationObject, callback: Callback<PresentationObject>) {
        getV2Api(PresentationsApi::class.java).updatePresentation(code, presentationUpdateBodyData)
                .enqueue(callback)
    }

    companion object {
        // Used for access-log calls when the caller passes no callback
        @JvmField
        val DUMMY_CALLBACK = object : Callback<Void> {
            // Both overrides ignore their arguments, so the outcome of an access-log call made
            // without a callback is dropped silently.
            override fun onFailure(call: Call<Void?>, t: Throwable) {
                // nothing
            }

            override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                // nothing
            }

        }
    }

}
