/*
 * Treats only the Edit and Host permissions as allowing edits, so every other value returns false.
 */
package com.weltaren.whiteboard.sdk.api.collaboration

import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationPermission

fun CollaborationPermission.canEdit() =
    this == CollaborationPermission.Edit || this == CollaborationPermission.Host
