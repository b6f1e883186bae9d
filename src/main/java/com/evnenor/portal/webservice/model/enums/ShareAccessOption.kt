/*
 * Six serializable sharing access levels, each encoded by its constant name.
 */
package com.evnenor.portal.webservice.model.enums

import kotlinx.serialization.Serializable

@Serializable
enum class ShareAccessOption
{
    PUBLIC,
    PRIVATE,
    UNLISTED,
    ORG_LISTED,
    ORGANISATION,
    CUSTOM
}
