/*
 * Bundles a pan direction with the project whose view PanZoomShortcutCommand moves.
 */
package com.evnenor.tools.zoomtool.shortcutcommand

import com.evnenor.core.interfaces.IProject

data class ShortcutZoomPanner(
    val panDirection: PanDirection,
    val project: IProject
)
