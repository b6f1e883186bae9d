/*
 * Payload carrying one Android View; equality defers to that View's equals.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import android.view.View

data class ViewValue(val view: View)
