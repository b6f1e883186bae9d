/*
 * Fetches Klipy results ten at a time, carrying a cursor and a more-pages flag across search
 * calls; close resets both so searching restarts from the first page.
 */
package com.evnenor.externalmediasearch.klipy

import com.evnenor.externalmediasearch.IExternalMediaSearchClient
import com.evnenor.externalmediasearch.MediaSearchData

internal class KlipySearchClient : IExternalMediaSearchClient {

    private var nextCursor: String? = null
    private var hasMore: Boolean = true

    override fun search(searchQuery: String): List<MediaSearchData> {
        if (!hasMore) return emptyList()
        return fetchPage(query = searchQuery)
    }

    override fun close() {
        hasMore = true
        nextCursor =  null
    }

    private fun fetchPage(query: String): List<MediaSearchData> {
        // The saved cursor, null at first, picks which page to fetch.
        val response = KlipyClient().search(searchText = query, perPage = 10, pos = nextCursor)
        val data = response.body()

        // A missing body stops all further searches until close.
        if (data == null) {
            hasMore = false
            return emptyList()
        }

        nextCursor = data.next
        // An empty page without a cursor leaves paging open.
        if (nextCursor == null && data.results.isNotEmpty()) {
            hasMore = false
        }
        return data.results.toMediaItems()
    }

    /**
     * Thumbnail sizes need at least two entries, width then height.
     */
    private fun List<KlipyItemData>.toMediaItems(): List<MediaSearchData> = map { gif -> MediaSearchData(
        mediaUrlOrId = gif.mp4.url,
        thumbnailUrl = gif.tinygif.url,
        thumbnailWidth = gif.tinygif.sizes[0],
        thumbnailHeight = gif.tinygif.sizes[1],
    ) }

    companion object
}
