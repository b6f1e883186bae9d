/*
 * One search result, with every field nullable; only duration can change after construction.
 */
package com.evnenor.sources.youtube.model

class YoutubeSearchItemObject(
		val videoId: String?,
		val title: String?,
		val thumbnailUrl: String?,
		var duration: String?
)
