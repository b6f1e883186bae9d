/*
 * Serializable request body holding only the target folder ID, as a Long.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class MovePresentationRequestBodyObject(
    val folderId: Long,
)
