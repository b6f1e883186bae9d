/*
 * Callbacks that tell apart network failures, other failures and cancelled requests, each with an
 * optional message.
 */
package com.evnenor.cloudservices

interface IRequestErrorListener {
    fun onNetworkError(message: String?)
    fun onOtherError(message: String?)
    fun onRequestCanceled(message: String?)
}
