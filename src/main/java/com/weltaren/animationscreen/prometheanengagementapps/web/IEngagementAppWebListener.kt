/*
 * Callbacks that EngagementAppWebInterface calls for recognized page messages.
 */
package com.weltaren.animationscreen.prometheanengagementapps.web

interface IEngagementAppWebListener {
    fun onOpenNew()
    fun onAppReady()
    fun onAuthError()
}
