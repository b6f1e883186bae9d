/*
 * Immutable serializable body carrying a folder id, presentation name and quantity.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
data class DuplicatePresentationBodyObject(val folderId: Long, val presentationName: String, val quantity: Int)
