package com.evnenor.sources.youtube.interfaces

import android.content.Intent

interface OnListVideosListener
{
	// The search needs the user to authorize the app first; the intent asks for it.
	fun onAuthorizationRequired(intent: Intent)
}
