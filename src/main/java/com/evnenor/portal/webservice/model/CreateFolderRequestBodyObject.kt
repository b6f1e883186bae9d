/*
 * Serializable request body carrying a new folder's name and optional parent id.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class CreateFolderRequestBodyObject(
    val name: String,
    val parentId: Long?
)
