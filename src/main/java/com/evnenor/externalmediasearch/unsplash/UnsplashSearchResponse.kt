/*
 * Search reply body; a missing results list decodes as an empty list.
 */
package com.evnenor.externalmediasearch.unsplash

import kotlinx.serialization.Serializable

@Serializable
data class UnsplashSearchResponse(
    val results: List<UnsplashPhotoData> = emptyList(),
) {}
