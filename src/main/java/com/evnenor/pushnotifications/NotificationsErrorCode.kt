/*
 * Reasons a push-notification code can fail: unsupported, invalid, or a network error.
 */
package com.evnenor.pushnotifications

enum class NotificationsErrorCode {
    CodeUnsupported,
    CodeInvalid,
    NetworkError
}
