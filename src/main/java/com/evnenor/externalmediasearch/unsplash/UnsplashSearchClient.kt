/*
 * Fetches Unsplash photo search results one page at a time and maps them to MediaSearchData. Each
 * search sends the current page, then processPage advances it and clears hasMore once the page
 * count from the x-total header is passed or that header is missing. While hasMore is false,
 * search returns an empty list without making a request. close resets page to 1 and hasMore to
 * true, so successive calls continue one query until close is called.
 */
package com.evnenor.externalmediasearch.unsplash

import com.evnenor.externalmediasearch.IExternalMediaSearchClient
import com.evnenor.externalmediasearch.MediaSearchData
import com.evnenor.sources.json as appJson
import com.evnenor.utility.RestUtility
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit

class UnsplashSearchClient:  IExternalMediaSearchClient {
    private val endpoints: UnsplashEndpoints = createEndpoints()
    private var page = 1
    private var hasMore = true

    @Throws(IOException::class)
    override fun search(searchQuery: String): List<MediaSearchData> {
        if(hasMore) {
            val response = endpoints.searchPhotos("YOUR_UNSPLASH_ACCESS_KEY", searchQuery,page, PAGE_SIZE).execute()

            // On a failed response neither field changes, so the next call asks for the same page
            // again.
            if (response.isSuccessful) {
                val unsplashSearchResponse = response.body()!!

                // "x-total" holds the total number of results
                val totalPages = response.headers().get("x-total")?.let { total -> (Integer.parseInt(total) + PAGE_SIZE - 1) / PAGE_SIZE }

                return processPage(unsplashSearchResponse.results, totalPages)
            }
        }

        return emptyList()
    }

    override fun close() {
        hasMore = true
        page = 1
    }

    private fun processPage(unsplashPhotoList:List<UnsplashPhotoData>, totalPages: Int?): List<MediaSearchData>{
        // The page is incremented before the check, so paging stops once the last page has been
        // fetched.
        page++

        if((totalPages != null && page > totalPages) || totalPages == null) {
            // Example: x-total 25 gives (25 + 9) / 10 = 3 pages; after page 3 the counter reaches
            // 4 and paging stops.
            hasMore = false
        }

        // Each link prefers the regular size, falling back to small.
        return unsplashPhotoList.map { photoData ->
            val url = photoData.urls.regular ?: photoData.urls.small
            val thumbUrl = photoData.urls.regular ?: photoData.urls.small
            MediaSearchData(url, thumbUrl, photoData.user.name, photoData.width, photoData.height)
        }
    }

    private fun createEndpoints(): UnsplashEndpoints {
        return createRetrofit().create(UnsplashEndpoints::class.java)
    }

    private fun createRetrofit(): Retrofit
    {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.unsplash.com/")
            .addConverterFactory(appJson.asConverterFactory(
                "application/json".toMediaType()
            ))
            .client(RestUtility.createHttpClientBuilder(false).build())
            .build()
        return retrofit
    }

    companion object {
        private const val PAGE_SIZE =  10
    }
}
