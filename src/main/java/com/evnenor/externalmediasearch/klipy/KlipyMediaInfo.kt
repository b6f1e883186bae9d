/*
 * Serializable media rendition: a URL plus sizes, read as width then height.
 */
package com.evnenor.externalmediasearch.klipy

import kotlinx.serialization.Serializable

@Serializable
data class KlipyMediaInfo(
    val sizes: List<Int>,
    val url: String,
)
