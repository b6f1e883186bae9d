/*
 * Push-notification registration outcome: none yet, registered, or rejected.
 */
package com.evnenor.pushnotifications

enum class NotificationsRegistrationStatus {
    None,
    Registered,
    Rejected
}
