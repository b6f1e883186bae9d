/*
 * Implements the login hook by passing the activity and the communication manager's flow to
 * observeMockPasLogin, but only when the mock PAS debug preference is on. Otherwise observeLogin
 * does nothing.
 */
package com.weltaren.common.pas.controller

import androidx.appcompat.app.AppCompatActivity
import com.valteTra.DebugPreferences
import com.weltaren.common.pas.observeMockPasLogin
import com.weltaren.common.pas.communication.IPasCommunicationManager

internal class PasCommunicationController(
    private val communicationManager: IPasCommunicationManager,
) : IPasCommunicationController {
    override fun observeLogin(activity: AppCompatActivity) {
        attachMockLoginObserver(activity)
    }

    private fun attachMockLoginObserver(activity: AppCompatActivity) {
        if (DebugPreferences.isMockPasEnabled()) {
            observeMockPasLogin(activity, communicationManager.flow)
        }
    }
}
