/*
 * Serializable HTTP verbs for write requests, which do not include GET.
 */
package com.evnenor.portal.webservice.model.enums

import kotlinx.serialization.Serializable

@Serializable
enum class RestMethod {POST, PUT, DELETE}
