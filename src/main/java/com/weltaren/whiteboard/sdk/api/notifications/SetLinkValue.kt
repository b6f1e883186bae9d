package com.weltaren.whiteboard.sdk.api.notifications

/**
 * Gives a link for the item with uniqueId; the link may be null.
 */
data class SetLinkValue(val link: String?, val uniqueId: String)
