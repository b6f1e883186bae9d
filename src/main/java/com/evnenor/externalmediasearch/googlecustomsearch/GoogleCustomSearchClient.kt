/*
 * Runs paged image searches against the Google Custom Search API and turns each hit into
 * MediaSearchData. search stores the query and fetches one page starting at nextStartIndex, and
 * that page's nextPage metadata moves the index forward or clears hasMorePages. Repeated search
 * calls therefore keep paging until close resets the state. Every request passes through
 * configureRequest.
 */
package com.evnenor.externalmediasearch.googlecustomsearch

import com.evnenor.externalmediasearch.IExternalMediaSearchClient
import com.evnenor.externalmediasearch.MediaSearchData
import com.evnenor.sources.keys.getGoogleApiKey
import com.evnenor.utility.RestUtility
import com.evnenor.utility.countryCode
import com.evnenor.utility.languageCode
import com.evnenor.utility.getSigningData
import com.google.api.client.http.HttpBackOffIOExceptionHandler
import com.google.api.client.http.HttpBackOffUnsuccessfulResponseHandler
import com.google.api.client.http.HttpRequest
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.client.util.ExponentialBackOff
import com.google.api.services.customsearch.v1.CustomSearchAPI
import com.google.api.services.customsearch.v1.model.Search
import com.weltaren.common.ExplainApplication

class GoogleCustomSearchClient : IExternalMediaSearchClient {
    companion object {
        /**
         * Applied to each outgoing request: failed responses and IO exceptions are both retried
         * with exponential back-off, and signing headers built from the application's signing data
         * are attached.
         */
        private val configureRequest = { request: HttpRequest ->
            request.unsuccessfulResponseHandler = HttpBackOffUnsuccessfulResponseHandler(
                ExponentialBackOff()
            )
            request.ioExceptionHandler = HttpBackOffIOExceptionHandler(ExponentialBackOff())

            RestUtility.addSigningHeaders(request, getSigningData(ExplainApplication.getInstance()))
        }
    }

    private val searchApi: CustomSearchAPI =
        CustomSearchAPI.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), configureRequest).build()

    private var query = ""
    /**
     * This is the 1-based offset of the next page. It is set to -1 when the response has no next
     * page, and hasMorePages guards that case.
     */
    private var nextStartIndex = 1L
    private var hasMorePages = true
    private val language = languageCode
    private val country = "country" + countryCode

    override fun search(searchQuery: String): List<MediaSearchData> {
        query = searchQuery

        return searchPage()
    }

    /**
     * Resetting the offset to 1 and re-enabling paging makes the next search start from the first
     * page.
     */
    override fun close() {
        query = ""
        nextStartIndex = 1
        hasMorePages = true
    }

    private fun searchPage(): List<MediaSearchData> {
        if (!hasMorePages) return emptyList()

        // The count is capped so that nextStartIndex plus the count never exceeds 100. A start of
        // 95 asks for 5 items, and a start of 81 asks for the full 10.
        val numberOfItems = if (nextStartIndex + 10 > 100) {
            (100 - nextStartIndex).toInt()
        } else {
            10
        }

        val list: Search = searchApi.cse().list().run {
            setCx("YOUR_SEARCH_ENGINE_ID") //engine id
            setKey(getGoogleApiKey())
            setNum(numberOfItems)
            setQ(query)
            setSafe("active") //filter unsafe content
            setSearchType("image") //searchType
            setStart(nextStartIndex)
            setHl(language)
            setCr(country)
            execute()
        }

        val nextPage = list.queries.nextPage?.firstOrNull()
        val nextIndexFromPage = nextPage?.startIndex?.toLong() ?: -1
        nextStartIndex = nextIndexFromPage

        // Paging stops when there is no nextPage entry or it reports a null or zero count. Later
        // calls then return an empty list without making a request.
        if (nextIndexFromPage == -1L || nextPage?.count == null || nextPage.count == 0) {
            hasMorePages = false
        }

        val searchData = mutableListOf<MediaSearchData>()

        // Results whose link contains "x-raw-image" are dropped. The rest keep the full link plus
        // the thumbnail URL and size, with the third field left null.
        list.items.forEach { item ->
            if (!item.link.contains("x-raw-image")) {
                searchData += MediaSearchData(
                    item.link,
                    item.image.thumbnailLink,
                    null,
                    item.image.thumbnailWidth,
                    item.image.thumbnailHeight
                )
            }
        }

        return searchData
    }
}
