/*
 * Runs the Klipy search synchronously: execute blocks the calling thread, and the raw Response is
 * returned for the caller to check.
 */
package com.evnenor.externalmediasearch.klipy

import com.evnenor.portal.webservice.api.AbstractApiClient
import retrofit2.Response

class KlipyClient : AbstractApiClient() {

    fun search(searchText: String, perPage: Int, pos: String?) : Response<KlipySearchData> {
        return getV2Api(KlipyApi::class.java).searchGifs(searchText, perPage, pos).execute()
    }
}
