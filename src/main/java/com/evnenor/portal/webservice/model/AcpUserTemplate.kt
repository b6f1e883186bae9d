package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

/**
 * A template the user saved to the portal. Only id is required; the other fields default so
 * payloads that omit them still deserialize.
 */
@Serializable
data class AcpUserTemplate(
    val id: String,
    val name: String = "",
    val slidesCount: Int? = null,
    val explainUrl: String? = null,
    val pngUrl: String? = null,
)
