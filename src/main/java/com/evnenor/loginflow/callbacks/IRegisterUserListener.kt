/*
 * Callbacks that report whether registering a user succeeded or failed with an error text.
 */
package com.evnenor.loginflow.callbacks

interface IRegisterUserListener {

    fun onRegisterUserSuccess()

    fun onRegisterUserError(error: String)
}
