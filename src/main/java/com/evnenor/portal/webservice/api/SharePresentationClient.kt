/*
 * Exposes SharePresentationApi as callback methods. Each obtains the interface from getV1Api or
 * getV2Api, builds a single Retrofit call and enqueues it, so results reach the caller's Callback
 * asynchronously. Only updateSpecificUsersPermissions and getPermissionsForPresentation use
 * getV2Api; the rest use getV1Api, and the relative paths resolve against whichever base that
 * getter supplies. uploadNewPresentation is the one method that keeps its Call, and it returns an
 * ICancellableRequest so the upload can be stopped later.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.CreateEmptyPresentationBody
import com.evnenor.portal.webservice.model.CreateSnapshotBody
import com.evnenor.portal.webservice.model.EmptyMyDrivePresentation
import com.evnenor.portal.webservice.model.InvitableUserObject
import com.evnenor.portal.webservice.model.PermissionBatchItem
import com.evnenor.portal.webservice.model.PresSharingOptionsObject
import com.evnenor.portal.webservice.model.PresentationPermissionObject
import com.evnenor.portal.webservice.model.PresentationPermissionResponseObjectData
import com.evnenor.portal.webservice.model.SnapshotCreationParametersObject
import com.evnenor.portal.webservice.model.SnapshotForUploadResponse
import com.evnenor.portal.webservice.model.SnapshotFragmentCreationParametersObject
import com.evnenor.portal.webservice.model.SnapshotObject
import com.evnenor.portal.webservice.model.UpdatedSnapshotObject
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Callback

class SharePresentationClient : AbstractApiClient() {
    fun updatePresentation(presentationId: Long, updatedInfo: PresSharingOptionsObject, callback: Callback<PresSharingOptionsObject>) {
        getV1Api(SharePresentationApi::class.java).updatePresentation(presentationId, updatedInfo)?.enqueue(callback)
    }

    fun getPresentationInfo(presentationId: String, callback: Callback<PresSharingOptionsObject>) {
        getV1Api(SharePresentationApi::class.java).getPresentationInfo(presentationId)?.enqueue(callback)
    }

    /**
     * The permission changes are posted as one list in a single request, built from getV2Api.
     */
    fun updateSpecificUsersPermissions(
            presentationId: Long,
            updatedPermissions: List<PermissionBatchItem>,
            callback: Callback<List<PresentationPermissionResponseObjectData>>
    ) {
        getV2Api(SharePresentationApi::class.java).
                updateSpecificUsersPermissions(presentationId, updatedPermissions)?.
                enqueue(callback)
    }

    fun getPermissionsForPresentation(presentationId: String, callback: Callback<PresentationPermissionObject>) {
        getV2Api(SharePresentationApi::class.java).getPermissionsForPresentation(presentationId)?.enqueue(callback)
    }

    /**
     * When filter is null it is dropped from the query string. query3CharsMin is forwarded without
     * any length check.
     */
    fun getUserByNameOrEmail(query3CharsMin: String, filter: String?, presentationId: Long, callback: Callback<List<InvitableUserObject>>) {
        getV1Api(SharePresentationApi::class.java)
                .getUserByNameOrEmail(query3CharsMin, filter, presentationId)
                ?.enqueue(callback)
    }

    /**
     * The call is kept in a local before enqueueing so that the returned handle can cancel the
     * same instance later.
     */
    fun uploadNewPresentation(uploadId: String, partMap: Map<String, RequestBody>, callback: Callback<ResponseBody>): ICancellableRequest {
        val request = getV1Api(SharePresentationApi::class.java).uploadNewPresentation(uploadId, partMap)
        request?.enqueue(callback)
        // The handle captures request. Cancelling a Retrofit call that is still running stops it,
        // and the callback then normally receives onFailure; cancelling after completion has no
        // effect.
        return object : ICancellableRequest {
            override fun cancel() {
                request?.cancel()
            }
        }
    }

    fun createEmptyPresentation(
            parameters: CreateEmptyPresentationBody,
            callback: Callback<EmptyMyDrivePresentation>
    ){
        getV1Api(SharePresentationApi::class.java).createEmptyPresentation(parameters)?.enqueue(callback)
    }

    /**
     * This method and createEmptyPresentationWithSnapshotFragment call the same snapshots endpoint
     * with different body types, and both return SnapshotForUploadResponse.
     */
    fun createEmptyPresentationWithSnapshot(
            parameters: SnapshotCreationParametersObject,
            callback: Callback<SnapshotForUploadResponse>
    ){
        getV1Api(SharePresentationApi::class.java).createEmptyPresentationWithSnapshot(parameters)?.enqueue(callback)
    }

    fun createEmptyPresentationWithSnapshotFragment(
            parameters: SnapshotFragmentCreationParametersObject,
            callback: Callback<SnapshotForUploadResponse>
    ){
        getV1Api(SharePresentationApi::class.java).createEmptyPresentationWithSnapshotFragment(parameters)?.enqueue(callback)
    }

    fun updateSnapshot(
            snapshotId: String,
            snapshot: UpdatedSnapshotObject,
            callback: Callback<ResponseBody>
    ){
        getV1Api(SharePresentationApi::class.java).updateSnapshot(snapshotId, snapshot)?.enqueue(callback)
    }

    fun createNewSnapshot(
            presentationId: String,
            body: CreateSnapshotBody,
            callback: Callback<SnapshotObject>
    ) {
        getV1Api(SharePresentationApi::class.java).createNewSnapshot(presentationId, body)?.enqueue(callback)
    }

    fun deletePresentation(
            presentationId: Long,
            callback: Callback<ResponseBody>
    ) {
        getV1Api(SharePresentationApi::class.java).deletePresentation(presentationId)?.enqueue(callback)
    }

    /**
     * snapshotId is an Int to match SharePresentationApi.deleteSnapshot, while updateSnapshot
     * takes a String.
     */
    fun deleteSnapshot(
            snapshotId: Int,
            callback: Callback<ResponseBody>
    ) {
        getV1Api(SharePresentationApi::class.java).deleteSnapshot(snapshotId)?.enqueue(callback)
    }

    /**
     * Only uploadNewPresentation returns this type; its single cancel() keeps the underlying
     * Retrofit Call hidden from callers.
     */
    interface ICancellableRequest {
        fun cancel()
    }
}
