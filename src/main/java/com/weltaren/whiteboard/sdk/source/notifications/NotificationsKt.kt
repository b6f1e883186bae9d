/*
 * Gives the wrapper's NotificationDomain type the short name nnotifications.
 */
package com.weltaren.whiteboard.sdk.source.notifications

typealias nnotifications = com.weltaren.whiteboard.sdk.source.wrappers.Notifications.NotificationDomain
