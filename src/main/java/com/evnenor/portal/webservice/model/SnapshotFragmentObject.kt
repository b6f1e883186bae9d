/*
 * Slide reference with integer duration and offset.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

/**
 * All keys required when decoding.
 */
@Serializable
class SnapshotFragmentObject(
    val slideId: String,
    val duration: Int,
    val offset: Int,
)
