/*
 * Holds the uniqueIds payload, and equality compares the two lists element by element.
 */
package com.weltaren.whiteboard.sdk.api.notifications

data class DidAttemptToTransformLockedObjectsValue(val uniqueIds: List<String>)
