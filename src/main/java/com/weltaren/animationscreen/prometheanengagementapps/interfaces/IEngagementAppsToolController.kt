package com.weltaren.animationscreen.prometheanengagementapps.interfaces

/**
 * Base interface for engagement apps tool controllers.
 */
interface IEngagementAppsToolController
