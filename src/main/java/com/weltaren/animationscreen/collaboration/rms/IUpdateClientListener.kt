/*
 * Callback pair for a client update: success with no data, or an error code and message.
 */
package com.weltaren.animationscreen.collaboration.rms

interface IUpdateClientListener {
    fun onUpdateSuccess()
    fun onUpdateError(code: Int, message: String)
}
