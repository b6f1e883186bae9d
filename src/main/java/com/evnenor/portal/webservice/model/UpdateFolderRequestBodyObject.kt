/*
 * Serializable folder update body; isShared has no default and must be passed, though it may be
 * null, while name and parentId default to null.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class UpdateFolderRequestBodyObject(
    val isShared: Boolean?,
    val name: String? = null,
    val parentId: Long? = null
)
