package com.evnenor.utility

/**
 * Marker for lambda/function objects that
 * are sent as function parameters.
 */
fun interface Lambda {
    fun invoke()
}
