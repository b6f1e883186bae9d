/*
 * Searches external media for a query, may throw IOException, and can be closed.
 */
package com.evnenor.externalmediasearch

import java.io.IOException

interface IExternalMediaSearchClient {

    @Throws(IOException::class)
    fun search(searchQuery: String): List<MediaSearchData>

    fun close()
}
