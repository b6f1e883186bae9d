/*
 * Integer-keyed paging source starting at page 0. Each load calls the search client with the
 * current query, turns the results into a page, and turns any exception into an error result. The
 * key only determines the neighbouring keys and is not passed to the client.
 */
package com.evnenor.externalmediasearch

import androidx.paging.PagingSource
import androidx.paging.PagingState

class MediaSearchingSource(
    internal var searchClient: IExternalMediaSearchClient,
    internal var searchQuery: String,
) : PagingSource<Int, MediaSearchData>() {

    /**
     * Uses the page closest to the anchor item position to find the page key.
     */
    override fun getRefreshKey(state: PagingState<Int, MediaSearchData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Example: a closest page with prevKey 2 gives refresh key 3; a first page with
            // prevKey null and nextKey 1 gives 0.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MediaSearchData> {
        // The initial load has no key and starts at page 0.
        val position = params.key ?: 0

        return try {
            val result = searchClient.search(searchQuery)

            // Page 0 has no previous page, and an empty result ends forward paging.
            LoadResult.Page(
                data = result,
                prevKey = if (position == 0) null else position - 1,
                nextKey = if (result.isNotEmpty()) position + 1 else null
            )
        } catch (e: Exception) {
            // Any failure, IOException included, becomes an error state for the pager instead of
            // an uncaught exception.
            LoadResult.Error(e)
        }
    }

    /**
     * The setters change the client and query used by later loads of this instance; pages already
     * loaded are not refreshed here.
     */
    fun setSearchClient(searchClient: IExternalMediaSearchClient) {
        this.searchClient = searchClient
    }

    fun setSearchQuery(searchQuery: String) {
        this.searchQuery = searchQuery
    }
}
