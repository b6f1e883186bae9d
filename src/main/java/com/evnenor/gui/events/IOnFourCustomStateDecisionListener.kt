package com.evnenor.gui.events

/**
 * Callbacks for the choice made in a recording decision dialog.
 */
interface IOnFourCustomStateDecisionListener {
    fun onFirstOption()

    fun onSecondOption()
}
