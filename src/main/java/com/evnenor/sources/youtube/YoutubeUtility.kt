package com.evnenor.sources.youtube

object YoutubeUtility
{
	// The id is placed into the path exactly as given, with no escaping or validation.
	fun buildEmbedUrl(videoId: String): String
	{
		return "https://www.youtube.com/embed/$videoId"
	}
}
