/*
 * Describes one user clipart entry, with stored paths, matching URLs, size and timestamps, as a
 * serializable value.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

/**
 * Property names serve as keys, and decoding fails without id, while any other absent key becomes
 * null.
 */
@Serializable
data class AcpUserClipart(
    val id: Int,
    val userId: Int? = null,
    val pngPath: String? = null,
    val explainPath: String? = null,
    val size: Int? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val explainUrl: String? = null,
    val pngUrl: String? = null,
)
