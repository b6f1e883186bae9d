/*
 * Listener for the email-and-password flow that adds message display and GDPR dialog requests to
 * the profile update callbacks.
 */
package com.evnenor.userprofile.services.callback

interface IOnSetEmailAndPasswordListener : IOnUpdateProfileListener {
    fun onShowMessage(messageId : Int)
    fun onShowGdprDialog()
}
