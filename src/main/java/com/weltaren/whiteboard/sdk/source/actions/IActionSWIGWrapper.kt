/*
 * Adds an isEnabled flag to IDeletable, and IAction builds on it.
 */
package com.weltaren.whiteboard.sdk.source.actions

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable

internal interface IActionSWIGWrapper : IDeletable {
    val isEnabled: Boolean
}
