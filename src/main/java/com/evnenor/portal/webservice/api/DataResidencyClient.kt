/*
 * Fetches data residency info through the v3 US API as a raw body and decodes it here, so that an
 * empty, blank or literal "null" body reaches the caller as a null result rather than a decode
 * error. Failures and unsuccessful responses go to the caller's ErrorFriendlyRestCallback
 * unchanged, with their call and response cast to the target type. A successful body is decoded
 * with appJson and then rewrapped in a new Response that keeps the original headers.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.DataResidencyInfoObject
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.sources.appJson
import kotlinx.serialization.decodeFromString
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DataResidencyClient : AbstractApiClient() {
    fun getDataResidencyInfo(
        userNameHash: String?,
        domain: String?,
        accountDomain: String?,
        code: String?,
        callback: ErrorFriendlyRestCallback<DataResidencyInfoObject?>
    ) {
        getV3ApiUs(DataResidencyApi::class.java)
            .getDataResidencyInfo(userNameHash, domain, accountDomain, code)
            .enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    callback.onFailure(call as Call<DataResidencyInfoObject?>, t)
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (!response.isSuccessful) {
                        // The unchecked cast holds at runtime because generics are erased, and an
                        // unsuccessful Retrofit response has a null body(), with the payload in
                        // errorBody().
                        callback.onResponse(call as Call<DataResidencyInfoObject?>, response as Response<DataResidencyInfoObject?>)
                        return
                    }

                    // An empty, blank or literal "null" body is passed on as a null result
                    val dataResidencyInfoObject =
                        response.body()?.string()?.takeIf { it.isNotBlank() && it != "null" }
                            ?.let{appJson().decodeFromString<DataResidencyInfoObject?>(it)}

                    // Response.success builds a fresh 200 response, so only the headers of the
                    // server reply carry over, not its status line.
                    val wrappedResponse = Response.success(
                        dataResidencyInfoObject,
                        response.headers()
                    )

                    callback.onResponse(call as Call<DataResidencyInfoObject?>, wrappedResponse)
                }

            })
    }
}
