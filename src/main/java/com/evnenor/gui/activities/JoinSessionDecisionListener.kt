/*
 * Answers a two-option prompt about joining a live session. Only the first option acts.
 */
package com.evnenor.gui.activities

import com.evnenor.gui.ViewModels.HomeScreenViewModel
import com.evnenor.gui.events.IOnTwoStateDecisionListener

internal class JoinSessionDecisionListener(
    private val viewModel: HomeScreenViewModel,
    private val sessionId: String,
) : IOnTwoStateDecisionListener {
    override fun onFirstOption() {
        // The session id fills both of the first two arguments, and the flag is false.
        viewModel.joinLiveSession(
            sessionId,
            sessionId,
            false
        )
    }

    /**
     * Choosing the second option has no effect.
     */
    override fun onSecondOption() {
    }
}
