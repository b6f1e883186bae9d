package com.evnenor.gui.events

/**
 * Declares no members.
 */
interface IOnFourCustomStateDecisionListener
