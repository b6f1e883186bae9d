package com.evnenor.sources.youtube

import android.net.Uri

object YoutubeUtility
{
	private const val EMBED_PREFIX = "https://www.youtube.com/embed/"

	// The id is placed into the path exactly as given, with no escaping or validation.
	fun buildEmbedUrl(videoId: String): String
	{
		return "$EMBED_PREFIX$videoId"
	}

	/**
	 * A link to YouTube: host youtube.com (any subdomain, such as www. or m.) or youtu.be.
	 */
	@JvmStatic
	fun isYoutubeUrl(url: String?): Boolean
	{
		val host = url?.let { Uri.parse(it).host?.lowercase() } ?: return false
		return host == "youtube.com" || host.endsWith(".youtube.com") || host == "youtu.be"
	}

	/**
	 * A link in the embed form that buildEmbedUrl gives.
	 */
	@JvmStatic
	fun isEmbedUrl(url: String?): Boolean
	{
		return url != null && url.startsWith(EMBED_PREFIX)
	}

	/**
	 * The video id of a YouTube link: the v parameter of a watch link, or the path segment after
	 * youtu.be/, embed/ or shorts/; null when the link holds none.
	 */
	@JvmStatic
	fun extractVideoId(url: String?): String?
	{
		if (!isYoutubeUrl(url)) {
			return null
		}
		val uri = Uri.parse(url)
		uri.getQueryParameter("v")?.takeIf { it.isNotEmpty() }?.let { return it }
		val segments = uri.pathSegments
		if (uri.host.equals("youtu.be", ignoreCase = true)) {
			return segments.firstOrNull()
		}
		val index = segments.indexOfFirst { it == "embed" || it == "shorts" }
		return if (index != -1) segments.getOrNull(index + 1) else null
	}
}
