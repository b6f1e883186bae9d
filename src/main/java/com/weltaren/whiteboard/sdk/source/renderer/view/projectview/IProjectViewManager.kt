/*
 * Contract for the holder of a project FrameLayout that also supplies density, size and surface
 * access, and can detach its child views.
 */
package com.weltaren.whiteboard.sdk.source.renderer.view.projectview

import android.widget.FrameLayout
import com.weltaren.whiteboard.sdk.api.renderer.IDensityProvider
import com.weltaren.whiteboard.sdk.api.renderer.ISizeProvider
import com.weltaren.whiteboard.sdk.source.renderer.view.surface.ISurfaceView

interface IProjectViewManager : IDensityProvider, ISizeProvider, ISurfaceView {
    val projectView: FrameLayout
    fun detachViews()
}
