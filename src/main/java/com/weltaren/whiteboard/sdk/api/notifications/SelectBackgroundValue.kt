/*
 * Holds the x and y coordinates carried by a SelectBackground notification.
 */
package com.weltaren.whiteboard.sdk.api.notifications

data class SelectBackgroundValue(val x: Double, val y: Double)
