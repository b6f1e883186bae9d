/*
 * Carries the scale step, event view model and project for ScaleZoomShortcutCommand.
 */
package com.evnenor.tools.zoomtool.shortcutcommand

import com.evnenor.core.interfaces.IProject
import com.evnenor.tools.zoomtool.viewmodels.IZoomViewModel

data class ShortcutZoomScaler(
    val step: Float,
    val viewModel: IZoomViewModel,
    val project: IProject
)
