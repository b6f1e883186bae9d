/*
 * Payload of an open-link notification: the link, plus a uniqueId that may be null.
 */
package com.weltaren.whiteboard.sdk.api.notifications

public data class OpenLinkValue(
    val link: String,
    val uniqueId: String?
)
