package com.weltaren.animationscreen.prometheanengagementapps.model

import com.weltaren.animationscreen.prometheanengagementapps.enums.EngagementAppType

/**
 * Contains configuration information of engagement apps.
 */
class EngagementAppsParams(val appType: EngagementAppType,
                           val appUrl: String,
                           val accessToken: String,
                           val maxOpen: Int)
