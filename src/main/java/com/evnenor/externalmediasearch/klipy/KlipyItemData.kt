/*
 * Serializable Klipy result entry: gif, mp4 and tinygif must be present, while tinygifpreview may
 * be null.
 */
package com.evnenor.externalmediasearch.klipy

import kotlinx.serialization.Serializable

@Serializable
data class KlipyItemData(
    val description: String,
    val gif: KlipyMediaInfo,
    val mp4: KlipyMediaInfo,
    val tinygif: KlipyMediaInfo,
    val tinygifpreview: KlipyMediaInfo?
)
