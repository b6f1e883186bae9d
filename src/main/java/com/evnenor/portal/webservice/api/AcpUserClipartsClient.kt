/*
 * Turns local files into multipart parts and sends each AcpUserClipartsApi call asynchronously
 * through the V2 API, handing results to an ErrorFriendlyRestCallback. Every method returns at
 * once, and the callback is driven by Retrofit's enqueue.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.AcpUserClipart
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

class AcpUserClipartsClient : AbstractApiClient() {

    fun uploadUserClipart(pngFile: File, explainFile: File, callback: ErrorFriendlyRestCallback<ResponseBody>) {
        // The form fields are named "png" and "explain", with each file's own name as the
        // filename. asRequestBody reads the file only when the request is written, so the file
        // must still exist then.
        val pngPart = MultipartBody.Part.createFormData("png", pngFile.name, pngFile.asRequestBody("image/png".toMediaType()))
        val explainPart = MultipartBody.Part.createFormData("explain", explainFile.name, explainFile.asRequestBody("application/octet-stream".toMediaType()))

        getV2Api(AcpUserClipartsApi::class.java).uploadUserClipart(pngPart, explainPart).enqueue(callback)
    }

    fun getUserCliparts(callback: ErrorFriendlyRestCallback<List<AcpUserClipart>>) {
        getV2Api(AcpUserClipartsApi::class.java).getUserCliparts().enqueue(callback)
    }

    /**
     * The URL is passed through unchanged, and the V2 client's configuration is used even when it
     * points elsewhere.
     */
    fun downloadClipartFile(explainFileUrl: String, callback: ErrorFriendlyRestCallback<ResponseBody>) {
        getV2Api(AcpUserClipartsApi::class.java).downloadClipartFile(explainFileUrl).enqueue(callback)
    }

    fun deleteUserClipart(clipId: Int, callback: ErrorFriendlyRestCallback<ResponseBody>) {
        getV2Api(AcpUserClipartsApi::class.java).deleteUserClipart(clipId).enqueue(callback)
    }


}
