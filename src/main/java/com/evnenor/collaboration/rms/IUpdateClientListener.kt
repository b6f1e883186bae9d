/*
 * Reports a client update's success, or its failure with a code and message.
 */
package com.evnenor.collaboration.rms

interface IUpdateClientListener {
    fun onUpdated()
    fun onFailed(code: Int, exceptionMessage: String)
}
