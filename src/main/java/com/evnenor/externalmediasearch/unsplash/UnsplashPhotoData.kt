/*
 * One search result: its pixel size (0 when missing), image links and author.
 */
package com.evnenor.externalmediasearch.unsplash

import kotlinx.serialization.Serializable

@Serializable
data class UnsplashPhotoData(
    val width: Int = 0,
    val height: Int = 0,
    val urls: UnsplashPhotoUrls,
    val user: UnsplashUser,
) {}
