/*
 * A bar controller bound to one fixed view. It adds a background animation to the standard
 * configuration step.
 */
package com.evnenor.gui.activities

import android.view.View
import com.evnenor.utility.ViewUtility
import com.evnenor.workspaces.BarController
import com.evnenor.workspaces.IBaseToolbarConfiguration

internal class ToolbarBarController(
    private val view: View,
) : BarController() {
    override fun getView(): View {
        return view
    }

    override fun applyConfiguration(config: IBaseToolbarConfiguration, freezeState: Boolean) {
        // The base configuration runs first, then the configuration's background id is passed as
        // both the start and end argument, along with 300 and null.
        super.applyConfiguration(config, freezeState)
        val bgId: Int = config.getBackgroundId()
        ViewUtility.animateBackground(view, bgId, bgId, 300, null)
    }
}
