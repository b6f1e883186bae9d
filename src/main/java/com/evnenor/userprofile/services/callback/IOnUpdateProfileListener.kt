/*
 * Callbacks that report how a profile update ended: success with a message id, a failure with
 * status code and text, or a network error.
 */
package com.evnenor.userprofile.services.callback

interface IOnUpdateProfileListener {
    fun onUpdateSucceeded(messageId : Int)
    fun onUpdateFailed(statusCode: Int, message: String)
    fun onNetworkError(errorMessage: String?)
}
