/*
 * Serializable search page: its results plus an optional next-page cursor.
 */
package com.evnenor.externalmediasearch.klipy

import kotlinx.serialization.Serializable

@Serializable
data class KlipySearchData(
    val next: String?,
    val results: List<KlipyItemData>,
)
