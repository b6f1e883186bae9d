package com.weltaren.animationscreen.prometheanengagementapps.interfaces

import com.weltaren.animationscreen.prometheanengagementapps.model.EngagementAppsParams

/**
 * Base interface for engagement apps tool controllers.
 */
interface IEngagementAppsToolController {
    fun addController(params: EngagementAppsParams)

    fun release()
}
