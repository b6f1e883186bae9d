/*
 * Serializable data for one changelog item, with an optional link.
 */
package com.evnenor.whatsnew

import kotlinx.serialization.Serializable

@Serializable
data class WhatsNewItemData(
    val title: String,
    val thumbnailUrl: String,
    val excerpt: String,
    val link: String? = null
)
