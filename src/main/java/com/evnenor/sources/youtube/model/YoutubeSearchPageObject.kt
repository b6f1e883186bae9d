/*
 * One page of search results, plus the token used to request the next page.
 */
package com.evnenor.sources.youtube.model

class YoutubeSearchPageObject(
		val objects: List<YoutubeSearchItemObject>,
		val nextPageToken: String?)
