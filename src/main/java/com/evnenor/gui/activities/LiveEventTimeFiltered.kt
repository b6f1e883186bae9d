package com.evnenor.gui.activities

/**
 * Adds nothing to LiveEvent; it only gives the type its own name.
 */
class LiveEventTimeFiltered<T> : LiveEvent<T>()
