package com.evnenor.portal.webservice.model.enums

import kotlinx.serialization.Serializable

@Serializable
enum class Permission
{
    // Serialized by constant name, so spelling and case must match the names used by the service.
    CREATE, LIKE, DOWNLOAD, MARK_ERROR, ACTIVATE, DISLIKE,
    READ, UPDATE, DEACTIVATE, ADD_COMMENT, DELETE,
    // used in recordings
    VIEW, EDIT,
    // used for capture setups
    WATCH
}
