package com.evnenor.sources.youtube.interfaces

import android.content.Intent

interface OnListVideosListener
{
	// The listed videos arrive packed in an Intent rather than as typed objects.
	fun onVideosListed(data: Intent)
}
