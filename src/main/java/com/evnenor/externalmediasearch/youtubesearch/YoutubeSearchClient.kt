/*
 * Pages through YouTube video search results. Each search call fetches one page using the token
 * from the previous response, converts the items to YoutubeVideoSearchData and keeps the new
 * token. Because nextPageToken and hasMore persist between calls, repeated searches move forward
 * page by page. Calling close resets them so that the next search starts from the first page. Both
 * fetching methods declare IOException from the YouTube client.
 */
package com.evnenor.externalmediasearch.youtubesearch

import android.content.Intent

import com.evnenor.cloudservices.youtube.registerRecoveryReceiver
import com.evnenor.externalmediasearch.IExternalMediaSearchClient
import com.evnenor.externalmediasearch.MediaSearchData
import com.evnenor.sources.youtube.YoutubeClient
import com.evnenor.sources.youtube.interfaces.OnListVideosListener
import com.evnenor.sources.youtube.model.YoutubeSearchItemObject

import java.io.IOException

class YoutubeSearchClient : IExternalMediaSearchClient {

    companion object {}

    private var nextPageToken = null as String?

    private var hasMore = true

    private fun toVideoData(videos: List<YoutubeSearchItemObject>): List<YoutubeVideoSearchData> {
        val mediaItems = mutableListOf<YoutubeVideoSearchData>()
        for (video in videos) {
            mediaItems.add(
                YoutubeVideoSearchData(
                    videoId = video.videoId,
                    thumbnailUrl =  video.thumbnailUrl,
                    title = video.title,
                    duration =  video.duration,
                    thumbnailWidth = 320,
                    thumbnailHeight =  180
                )
            )
        }
        return mediaItems
    }

    @Throws(IOException::class)
    private fun loadMediaInternal(searchQuery: String): List<YoutubeVideoSearchData> {

        // If the API asks for sign-in, the intent is handed to registerRecoveryReceiver.
        val result = YoutubeClient.getInstance().searchVideos(searchQuery, nextPageToken, object : OnListVideosListener {
            override fun onAuthorizationRequired(intent: Intent) = registerRecoveryReceiver(intent)

        })
        // The stored token makes the next search request the following page.
        nextPageToken = result.nextPageToken

        // Only a final page that has items ends paging. An empty page with no token leaves hasMore
        // true.
        if (nextPageToken == null && result.objects.isNotEmpty()) {
            hasMore = false
        }

        return toVideoData(result.objects)
    }

    @Throws(IOException::class)
    override fun search(searchQuery: String): List<MediaSearchData> {
        if (!hasMore) {
            // After the last page, no further API call is made until close resets the state.
            return emptyList()
        }

        return loadMediaInternal(searchQuery);
    }

    override fun close() {
        hasMore = true
        nextPageToken = null
    }
}
