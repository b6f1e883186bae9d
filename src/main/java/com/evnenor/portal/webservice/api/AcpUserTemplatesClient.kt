/*
 * Builds the template upload parts and sends each AcpUserTemplatesApi call asynchronously through
 * the V2 API, reporting results to an ErrorFriendlyRestCallback.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.AcpUserTemplate
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

class AcpUserTemplatesClient : AbstractApiClient() {

    fun uploadUserTemplate(pngFile: File, explainFile: File, name: String, slidesCount: Int, callback: ErrorFriendlyRestCallback<ResponseBody?>) {
        // The file parts follow the same field names and media types as the clipart upload. Each
        // file is read only when the request body is written.
        val pngPart = MultipartBody.Part.createFormData("png", pngFile.name, pngFile.asRequestBody("image/png".toMediaType()))
        val explainPart = MultipartBody.Part.createFormData("explain", explainFile.name, explainFile.asRequestBody("application/octet-stream".toMediaType()))
        val nameBody = name.toRequestBody("text/plain".toMediaType())
        // The count is sent as its decimal text, so slidesCount 12 becomes the plain-text body
        // "12". Non-null parameters mean both fields are always included.
        val slidesCountBody = slidesCount.toString().toRequestBody("text/plain".toMediaType())

        getV2Api(AcpUserTemplatesApi::class.java).uploadUserTemplate(pngPart, explainPart, nameBody, slidesCountBody).enqueue(callback)
    }

    fun getUserTemplates(callback: ErrorFriendlyRestCallback<List<AcpUserTemplate>>) {
        getV2Api(AcpUserTemplatesApi::class.java).getUserTemplates().enqueue(callback)
    }

    fun deleteUserTemplate(templateId: String, callback: ErrorFriendlyRestCallback<ResponseBody?>) {
        // The templateId parameter is non-null here, so the Retrofit path value is never null.
        getV2Api(AcpUserTemplatesApi::class.java).deleteUserTemplate(templateId).enqueue(callback)
    }


}
