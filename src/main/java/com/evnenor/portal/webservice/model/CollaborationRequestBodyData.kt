/*
 * Serializable request body: nullable screen dimensions plus a folder id defaulting to null.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
data class CollaborationRequestBodyData(private val dimensions: CollaborationScreenSize?, private val folderId: Long? = null)
