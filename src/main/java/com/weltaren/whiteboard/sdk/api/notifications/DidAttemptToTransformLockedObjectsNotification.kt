/*
 * Reports an Editor notification of type DidAttemptToTransformLockedObjects whose value carries
 * the unique ids. Only the value is passed in when it is built.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Applicable Value for [Notifications.EditorNotificationType.DidAttemptToTransformLockedObjects]
 * @property value [DidAttemptToTransformLockedObjectsValue]
 */
data class DidAttemptToTransformLockedObjectsNotification(
    override val value: DidAttemptToTransformLockedObjectsValue
) :
    EditorNotification<Notifications.EditorNotificationType, DidAttemptToTransformLockedObjectsValue>() {
    /**
     * Because type is a body property, the generated equals, hashCode, toString and copy use only
     * value.
     */
    override val type: Notifications.EditorNotificationType = Notifications.EditorNotificationType.DidAttemptToTransformLockedObjects
}
