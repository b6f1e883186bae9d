/*
 * Receives room details, which may be null, or an error message string.
 */
package com.weltaren.animationscreen.collaboration.rms

interface IRoomDetailsListener {
    fun onDetailsReceived(details: IRoomDetailsResponse?)
    fun onDetailsError(errorMsg: String)
}
