/*
 * Uploads a file for PDF conversion, choosing which API credentials to use from the user's feature
 * tier and device, and returns the raw response body to the callback.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.pdfconverter.ProgressRequestBody
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.common.featureaccess.FeatureAccess
import com.weltaren.common.featureaccess.FeatureTier
import okhttp3.ResponseBody

class PdfConverterClient : AbstractApiClient() {

    fun convert(sourceFileExtension: String, requestBody: ProgressRequestBody,
                callback: ErrorFriendlyRestCallback<ResponseBody>) {
        // Basic-tier users on a supported device are authorised with Cyvenor credentials;
        // everyone else uses the regular user token.
        val api = if (FeatureAccess.platformState.tier == FeatureTier.Basic && DeviceContext.isNotPlayStoreTablet()) {
            getCyvenorCredentialsV2Api(PdfConverterApi::class.java)
        } else {
            getV2Api(PdfConverterApi::class.java)
        }

        // The ProgressRequestBody goes where the interface expects an OkHttp RequestBody, and the
        // extension becomes the sourceFileType query value.
        api.convert(sourceFileExtension, requestBody).enqueue(callback)
    }
}
