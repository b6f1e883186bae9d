/*
 * Runs a single tintable image as a bar, and resizes it to the configured floating width each time
 * a configuration is applied.
 */
package com.weltaren.animationscreen.workspaces.controller

import android.view.View

import com.evnenor.gui.views.TintableImageView
import com.evnenor.utility.ViewUtility
import com.evnenor.workspaces.BarController
import com.evnenor.workspaces.IBaseToolbarConfiguration

open class RedoBarController(tintableImageView: TintableImageView) : BarController<IBaseToolbarConfiguration>() {

    private val view: View = tintableImageView

    init {
        // The size animation in applyConfiguration targets rootView, so rootView is pointed at the
        // image here.
        rootView = view
    }

    override fun applyConfiguration(configuration: IBaseToolbarConfiguration, inViewOnlyMode: Boolean) {
        super.applyConfiguration(configuration, inViewOnlyMode)
        val size: Int = configuration.floatingWidth
        // Width and height both come from floatingWidth, so the view stays square; a value of 48
        // animates it to 48 by 48.
        ViewUtility.animateSize(rootView, size, size, 300)
    }
}
