/*
 * Gives the whiteboard renderer the app's display density, capped at 2.
 */
package com.weltaren.homescreen.loadproject

import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.renderer.IDensityProvider
import kotlin.math.min

object DensityProvider : IDensityProvider {

    /**
     * Recomputed on each access: a density of 3.0 yields 2.0, while 1.5 stays 1.5.
     */
    val cappedDensity: Float
        get() = min(ExplainApplication.instance().resources.displayMetrics.density, 2f)

    override val density: Float get() = cappedDensity
}
