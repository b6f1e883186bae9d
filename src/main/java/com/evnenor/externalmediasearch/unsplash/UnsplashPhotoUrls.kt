/*
 * Image links for one photo; either may be absent and stays null.
 */
package com.evnenor.externalmediasearch.unsplash

import kotlinx.serialization.Serializable

@Serializable
data class UnsplashPhotoUrls(
    val regular: String? = null,
    val small: String? = null,
) {}
