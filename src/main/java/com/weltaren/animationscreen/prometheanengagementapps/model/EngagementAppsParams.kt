package com.weltaren.animationscreen.prometheanengagementapps.model

import com.evnenor.tools.engagementapps.enums.EngagementAppType

/**
 * Contains configuration information of engagement apps.
 */
class EngagementAppsParams(val appType: EngagementAppType,
                           val appUrl: String,
                           val accessToken: String,
                           val maxOpen: Int)
