/*
 * Maps each workspace kind to the drawable resource used as its icon.
 */
package com.weltaren.animationscreen.workspaces

import com.evnenor.evnenor.R
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace

/**
 * Values other than the four listed fall back to Normal's icon.
 */
fun UserWorkspace.getWorkspaceIcon() =
    when (this) {
        UserWorkspace.Custom -> R.drawable.w1
        UserWorkspace.Presentation -> R.drawable.x1
        UserWorkspace.Simple -> R.drawable.y1
        UserWorkspace.Normal -> R.drawable.z1
        else -> R.drawable.z1
    }
