/*
 * Payload carrying one unique-id string; equality and hashing follow that string.
 */
package com.weltaren.whiteboard.sdk.api.notifications

data class UniqueIdValue(val uniqueId: String)
